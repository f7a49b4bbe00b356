/*
 * Returns the current ringer mode as an AudioManager integer: 0 silent, 1 vibrate, 2 normal. These
 * are the same codes VolumeSetFunction accepts as its mode argument.
 */
package com.quanetra.ane.alarm.android;

import android.content.Context;
import android.media.AudioManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class GetRingerModeFunction implements FREFunction {

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		AudioManager aManager = (AudioManager)ctx.getActivity().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		
		// If the result object cannot be created on this thread, the caller receives null.
		FREObject return_object = null;
		try {
			return_object = FREObject.newObject(aManager.getRingerMode());
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return return_object;
	}

}
