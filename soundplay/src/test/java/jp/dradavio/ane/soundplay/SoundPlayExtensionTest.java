/*
 * Tests the sound extension's startSound and stopSound through AirHost on a Robolectric device
 * whose media player accepts any source. One test checks looping playback, the volume set from a 0
 * to 5 scale, a second source taken while the player plays, and that stopSound clears the shared
 * static player. The other passes a number as the source and expects nothing to play.
 */
package jp.dradavio.ane.soundplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;

import com.adobe.fre.AirHost;
import com.adobe.fre.FREContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayExtensionTest {
    @Test
    public void startSoundLoopsAtItsShareOfTheVolumeAndTakesANewSourceUntilStopSound() throws Exception {
        AirHost host = new AirHost(null);
        FREContext context = host.load(SoundPlayExtension.class.getName(), null);
        AudioManager audio = (AudioManager) host.getActivity().getSystemService(Context.AUDIO_SERVICE);

        // A fractional share is passed as a Double, which getAsDouble reads directly.
        assertNull(host.call(context, "startSound", "file:///sdcard/alarm.mp3", 2.5));
        assertTrue(SoundPlayExtension.mediaPlayer.isPlaying());
        assertTrue(SoundPlayExtension.mediaPlayer.isLooping());
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The expected value repeats StartSound's formula, so it holds for whatever maximum the
        // shadow reports.
        assertEquals((int) (2.5 * max / 5.0), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // A device refuses a new source while the player plays; EMULATE makes the shadow do the same.
        shadowOf(SoundPlayExtension.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        host.call(context, "startSound", "file:///sdcard/other.mp3", 2.5);
        // The shadow now holds other.mp3, so the player was reset before it took the new source.
        assertEquals(DataSource.toDataSource(host.getActivity(), Uri.parse("file:///sdcard/other.mp3")), shadowOf(SoundPlayExtension.mediaPlayer).getDataSource());
        assertTrue(SoundPlayExtension.mediaPlayer.isPlaying());
        host.call(context, "stopSound");
        assertNull(SoundPlayExtension.mediaPlayer);
    }

    @Test
    public void startSoundWithANumberForTheSourcePlaysNothing() throws Exception {
        AirHost host = new AirHost(null);
        FREContext context = host.load(SoundPlayExtension.class.getName(), null);

        // The number reaches getAsString as an Integer, which throws a type mismatch. StartSound
        // catches it after its reset, so the player exists but never starts.
        assertNull(host.call(context, "startSound", 5, 3));
        assertFalse(SoundPlayExtension.mediaPlayer.isPlaying());
        host.call(context, "stopSound");
    }
}
