package jp.pelvaro.sample;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class IsSupported implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Activity activity = context.getActivity();

		Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);

		FREObject ret = null;

		try {
			// True when the device has a vibrator; if building the result fails, null reaches the
			// caller.
			ret = FREObject.newObject(vib != null && vib.hasVibrator());
		} catch (Exception e) {}

		return ret;
	}

}
