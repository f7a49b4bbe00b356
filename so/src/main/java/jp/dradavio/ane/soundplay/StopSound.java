/*
 * Stops and releases the shared player that StartSound creates, then clears the field so the next
 * StartSound builds a new one; when there is no player, nothing happens.
 */
package jp.dradavio.ane.soundplay;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class StopSound implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try{
			if (SoundPlayExtension.mediaPlayer != null) {
				SoundPlayExtension.mediaPlayer.stop();
				SoundPlayExtension.mediaPlayer.release();
				SoundPlayExtension.mediaPlayer = null;
	         }
		}
		catch (Exception e) {
	        e.printStackTrace();
	    }
		return null;
	}

}
