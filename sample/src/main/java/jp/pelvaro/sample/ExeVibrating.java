/*
 * Vibrates the device for the time given as the first argument, returning null to the caller
 * whatever happens.
 */
package jp.pelvaro.sample;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ExeVibrating implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Activity activity = context.getActivity();

		Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);

		try {
			// Milliseconds; a missing or unreadable argument is caught below, so nothing vibrates.
			int time = args[0].getAsInt();
			vib.vibrate(time);
		} catch (Exception e) {}

		return null;
	}

}
