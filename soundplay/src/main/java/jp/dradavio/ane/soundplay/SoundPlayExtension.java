/*
 * Registers the startSound and stopSound native functions with the AIR runtime; both share the one
 * static MediaPlayer kept here, which start creates when absent and stop releases and clears.
 */
package jp.dradavio.ane.soundplay;

import android.media.MediaPlayer;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class SoundPlayExtension implements FREExtension {
    /** メディアプレイヤー */
    public static MediaPlayer mediaPlayer = null;

    @Override
    public void initialize() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public FREContext createContext(String contextType) {
        return new FREContext() {
            @Override public void dispose() {
            }

            @Override public Map<String, FREFunction> getFunctions() {
                // Each call builds a new map and new function objects, so playback state lives
                // only in the static player.
                Map<String, FREFunction> result = new HashMap<String, FREFunction>();

                // 関数を登録
                result.put("startSound", new StartSound());
                result.put("stopSound", new StopSound());

                return result;
            }
        };
    }
}
