// Stands in for the AIR runtime's class of this name (FlashRuntimeExtensions.jar), which no registry serves.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

/** A context's activity is the one its host gives it, and its status events go to that host. */
public abstract class FREContext {
    AirHost host;

    public Activity getActivity() {
        return host.getActivity();
    }

    public void dispatchStatusEventAsync(String code, String level) {
        host.dispatch(code, level);
    }

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();
}
