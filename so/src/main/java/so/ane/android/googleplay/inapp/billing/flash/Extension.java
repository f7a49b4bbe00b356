/*
 * Entry point of the billing extension: each createContext call builds a new Context from the
 * requested type string, and initialize and dispose do nothing.
 */
package so.ane.android.googleplay.inapp.billing.flash;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class Extension implements FREExtension {

    @Override
    public FREContext createContext(String contextType) {
        return new Context(contextType);
    }

    @Override
    public void dispose() {
    }

    @Override
    public void initialize() {
    }

}
