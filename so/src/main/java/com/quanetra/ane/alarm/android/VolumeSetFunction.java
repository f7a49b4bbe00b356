/*
 * Sets the music stream volume from a fraction of its maximum, then the ringer mode from a code: 0
 * silent, 1 vibrate, 2 normal. Any other code leaves the ringer mode unchanged.
 */
package com.quanetra.ane.alarm.android;

import android.content.Context;
import android.media.AudioManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class VolumeSetFunction implements FREFunction {

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		AudioManager aManager = (AudioManager)ctx.getActivity().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		ctx.getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		try {
			double per = args[0].getAsDouble();
			int audioMaxVol = aManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// The product is truncated; for example 0.5 of a maximum of 15 is 7.5 and is set as 7.
			// Flag 0 shows no volume UI.
			aManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)(audioMaxVol*per), 0);
			
			// The volume is already applied when this argument is read, so a bad mode argument
			// still leaves the new volume in place.
			int mode = args[1].getAsInt();
			
			switch (mode) {
			//マナーモード
			case 0:
				aManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
				break;
				//バイブレーションモード
			case 1:
				aManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
				break;
				//通常モード
			case 2:
				aManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
				break;
			default:
				break;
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
		// Always returns null, including after a caught exception.
		return null;
	}

}
