/*
 * Reports to AIR, as a Boolean, whether the device has a vibrator. A missing vibrator service
 * counts as unsupported, and a failure to wrap the value returns null.
 */
package jp.pelvaro.sample;

import android.app.Activity;
import android.os.Vibrator;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class IsSupported implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Vibrator vib = (Vibrator) context.getActivity().getSystemService(Activity.VIBRATOR_SERVICE);
		// Support means the device has a vibrator.
		boolean supported = vib != null && vib.hasVibrator();
		FREObject result = null;
		try
		{
			result = FREObject.newObject(supported);
		}
		catch(Exception e)
		{}
		return result;
	}

}
