/*
 * Runs the sound and vibration functions through AirHost on a Robolectric device. The sound test
 * starts a looping sound at three fifths of the music stream's maximum, starts a second source
 * over the playing one, then expects stopSound to clear the shared static player. The vibration
 * test expects IsSupported to be true and ExeVibrating to pass its milliseconds to the system
 * vibrator.
 */
package jp.dradavio.ane.soundplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Vibrator;

import com.adobe.fre.AirHost;
import com.adobe.fre.FREContext;

import jp.pelvaro.sample.NativeVibrating;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Inside the app the parts' extensions register the app's own StartSound, StopSound, IsSupported and ExeVibrating. */
@RunWith(RobolectricTestRunner.class)
public class AppSoundAndVibrationTest {
	@Test
	public void startSoundLoopsAtItsShareOfTheVolumeAndTakesANewSourceUntilStopSound() throws Exception {
		AirHost host = new AirHost(null);
		FREContext sound = host.load(SoundPlayExtension.class.getName(), null);
		AudioManager audio = (AudioManager) host.getActivity().getSystemService(Context.AUDIO_SERVICE);

		host.call(sound, "startSound", "file:///sdcard/alarm.mp3", 3);
		assertTrue(SoundPlayExtension.mediaPlayer.isPlaying());
		assertTrue(SoundPlayExtension.mediaPlayer.isLooping());
		// The integer 3 reaches StartSound as 3.0, and integer division truncates just as its int
		// cast does, so both sides agree for any maximum; with 15, 15 * 3 / 5 is 9.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 3 / 5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// A device refuses a new source while the player plays; EMULATE makes the shadow do the same.
		shadowOf(SoundPlayExtension.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		host.call(sound, "startSound", "file:///sdcard/other.mp3", 3);
		// The shadow holding the second source shows StartSound's reset let the playing player
		// take a new one.
		assertEquals(DataSource.toDataSource(host.getActivity(), Uri.parse("file:///sdcard/other.mp3")), shadowOf(SoundPlayExtension.mediaPlayer).getDataSource());
		assertTrue(SoundPlayExtension.mediaPlayer.isPlaying());
		host.call(sound, "stopSound");
		// With the field null, a later startSound would build a new player.
		assertNull(SoundPlayExtension.mediaPlayer);
	}

	@Test
	public void exeVibratingVibratesOnADeviceThatCan() throws Exception {
		AirHost host = new AirHost(null);
		FREContext vibrating = host.load(NativeVibrating.class.getName(), null);
		Vibrator vibrator = (Vibrator) host.getActivity().getSystemService(Context.VIBRATOR_SERVICE);

		// The test expects Robolectric's default vibrator to count as present.
		assertTrue(host.call(vibrating, "IsSupported").getAsBool());
		host.call(vibrating, "ExeVibrating", 300);
		// getMilliseconds reads the duration of the last vibration the shadow recorded.
		assertEquals(300, shadowOf(vibrator).getMilliseconds());
	}
}
