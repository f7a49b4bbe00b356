// Stands in for the AIR runtime's own activity, the app's launcher, which no registry serves.
package com.adobe.air;

import android.app.Activity;

public class AppEntry extends Activity {
}
