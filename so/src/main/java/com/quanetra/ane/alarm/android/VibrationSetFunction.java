/*
 * Starts or stops a repeating vibration from ActionScript, with args[0] read as an int switch. It
 * returns null both after a normal finish and after a caught exception.
 */
package com.quanetra.ane.alarm.android;

import android.content.Context;
import android.os.Vibrator;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class VibrationSetFunction implements FREFunction {

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		Vibrator vib = (Vibrator)ctx.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
		
		try {
			// Values other than 0 and 1 leave the vibrator as it is.
			int flg = args[0].getAsInt();
			
			// 1 vibrates one second in two until 0 stops it.
			if (flg == 1) {
				// The pattern waits 0 ms, vibrates 1000 ms and pauses 1000 ms. Repeat index 0
				// loops it from the start.
				vib.vibrate(new long[] {0, 1000, 1000}, 0);
			} else if (flg == 0) {
				vib.cancel();
			}
			
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return null;
	}

}
