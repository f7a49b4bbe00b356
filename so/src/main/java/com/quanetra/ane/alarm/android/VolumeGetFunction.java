/*
 * Returns the music stream volume as a fraction of its maximum, for example 9 of 15 gives 0.6. It
 * also makes the volume keys control that stream for this activity.
 */
package com.quanetra.ane.alarm.android;

import android.content.Context;
import android.media.AudioManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class VolumeGetFunction implements FREFunction {

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		AudioManager aManager = (AudioManager)ctx.getActivity().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		ctx.getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		//最大音量を取得
		int audioMaxVol = aManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		//現在のボリュームを取得
		int audioCurVol = aManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		//ボリュームを設定
		aManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioCurVol, 0);
		
		// Casting before dividing avoids integer division, which would give 0 for any volume below
		// the maximum.
		double per = (double)audioCurVol/audioMaxVol;

		FREObject return_object = null;
		try {
			return_object = FREObject.newObject(per);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return return_object;
	}

}
