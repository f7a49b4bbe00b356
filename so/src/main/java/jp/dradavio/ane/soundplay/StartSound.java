/*
 * Starts looping playback of a sound URI passed from AIR, on a media player kept in a static field
 * of SoundPlayExtension that StopSound later stops and releases. The player is created lazily and
 * reset, then gets its source. The music stream volume is set next, and the player is prepared and
 * started synchronously. Any failure is printed, and the call returns null either way.
 */
package jp.dradavio.ane.soundplay;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class StartSound implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		 try {
             AudioManager manager
                 = (AudioManager)context.getActivity()
                     .getSystemService(Context.AUDIO_SERVICE);
             if (SoundPlayExtension.mediaPlayer == null) {
            	 SoundPlayExtension.mediaPlayer = new MediaPlayer();
             }
             // A playing or failed player takes a new source only after reset.
             SoundPlayExtension.mediaPlayer.reset();
             SoundPlayExtension.mediaPlayer
                  .setAudioStreamType(AudioManager.STREAM_MUSIC);
             Uri uri
                  = Uri.parse(args[0].getAsString());
             if (uri != null) {
            	 SoundPlayExtension.mediaPlayer.setDataSource(context.getActivity(), uri);
             }
             int nVolume = manager.getStreamMaxVolume(
                                       AudioManager.STREAM_MUSIC);
             // The second argument is scaled against a range of 0 to 5, and the cast truncates:
             // with a stream maximum of 15 and an argument of 2.5, the volume becomes
             // (int)(37.5/5) = 7.
             manager.setStreamVolume(AudioManager.STREAM_MUSIC,
                                       (int)(nVolume*args[1].getAsDouble()/5),
                                            0);
             SoundPlayExtension.mediaPlayer.setLooping(true);
             // prepare blocks until the source is ready, which start needs.
             SoundPlayExtension.mediaPlayer.prepare();
             SoundPlayExtension.mediaPlayer.start();
         } catch (Exception e) {
             e.printStackTrace();
         }		
		return null;
	}
	
}
