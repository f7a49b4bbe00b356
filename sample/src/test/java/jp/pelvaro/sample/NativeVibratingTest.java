/*
 * Tests the NativeVibrating extension through AirHost under Robolectric. Each test loads the
 * extension, takes the vibrator service from the host's activity, calls functions by name and then
 * checks Robolectric's shadow of that vibrator. Each test builds its own host, so no state carries
 * over between them.
 */
package jp.pelvaro.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.adobe.fre.AirHost;
import com.adobe.fre.FREContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeVibratingTest {
	@Test
	public void exeVibratingVibratesForTheGivenTime() throws Exception {
		AirHost host = new AirHost(null);
		FREContext context = host.load(NativeVibrating.class.getName(), null);
		Vibrator vibrator = (Vibrator) host.getActivity().getSystemService(Context.VIBRATOR_SERVICE);

		assertTrue(host.call(context, "IsSupported").getAsBool());
		// ExeVibrating gives back null, so the shadow, not the result, shows that the int 500
		// started a 500 ms vibration.
		assertNull(host.call(context, "ExeVibrating", 500));
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(500, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void exeVibratingWithTextForTheTimeDoesNothing() throws Exception {
		AirHost host = new AirHost(null);
		FREContext context = host.load(NativeVibrating.class.getName(), null);
		Vibrator vibrator = (Vibrator) host.getActivity().getSystemService(Context.VIBRATOR_SERVICE);

		// When the time is passed as the string "500", it is not taken as a duration, and the
		// vibrator stays still.
		assertNull(host.call(context, "ExeVibrating", "500"));
		assertFalse(shadowOf(vibrator).isVibrating());
	}
}
