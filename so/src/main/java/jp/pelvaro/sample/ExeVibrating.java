/*
 * Vibrates the device for the number of milliseconds given as the first AIR argument. Errors
 * inside the try are silently ignored, and the call always returns null.
 */
package jp.pelvaro.sample;

import android.app.Activity;
import android.os.Vibrator;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ExeVibrating implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Vibrator vib = (Vibrator) context.getActivity().getSystemService(Activity.VIBRATOR_SERVICE);
		try{
			int duration = args[0].getAsInt();			
			vib.vibrate(duration);
		}
		catch(Exception e)
		{}
		return null;
	}

}
