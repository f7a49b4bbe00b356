/*
 * Checks through AirHost under Robolectric that the extension's getMountSd function returns the
 * external storage path, and then null once the shadowed storage state is set to unmounted.
 */
package jp.dradavio.ane.sdcardmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Environment;

import com.adobe.fre.AirHost;
import com.adobe.fre.FREContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdcardManagerExtensionTest {
  @Test
  public void getMountSdGivesThePathOnlyWhileMounted() throws Exception {
    AirHost host = new AirHost(null);
    FREContext context = host.load(SdcardManagerExtension.class.getName(), null);
    // This assertion relies on Robolectric's starting storage state counting as mounted.
    assertEquals(Environment.getExternalStorageDirectory().getPath(), host.call(context, "getMountSd").getAsString());

    // The state changes on the shadow, so the next call reads it afresh.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
    assertNull(host.call(context, "getMountSd"));
  }
}
