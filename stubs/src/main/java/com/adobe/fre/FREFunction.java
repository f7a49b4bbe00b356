// Stands in for the AIR runtime's interface of this name (FlashRuntimeExtensions.jar), which no registry serves.
package com.adobe.fre;

public interface FREFunction {
    FREObject call(FREContext context, FREObject[] args);
}
