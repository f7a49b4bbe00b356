// Stands in for the AIR runtime's interface of this name (FlashRuntimeExtensions.jar), which no registry serves.
package com.adobe.fre;

/** What the runtime loads by class name from an extension. */
public interface FREExtension {
    void initialize();

    FREContext createContext(String contextType);

    void dispose();
}
