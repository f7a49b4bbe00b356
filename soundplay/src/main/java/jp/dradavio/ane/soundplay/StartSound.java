/*
 * Plays a sound on loop from the URI string in the first argument, with a volume taken from the
 * second, on the player shared through the extension. Any exception is printed and the call still
 * returns null.
 */
package jp.dradavio.ane.soundplay;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/** SDK 追加フレームワーク */
public class StartSound implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            // オーディオマネージャー
            AudioManager audioManager = (AudioManager) context.getActivity().getSystemService(Context.AUDIO_SERVICE);

            // メディアプレイヤー
            if (SoundPlayExtension.mediaPlayer == null) {
                // The player is null before the first start and after each stop, so a fresh one is
                // made here.
                SoundPlayExtension.mediaPlayer = new MediaPlayer();
            }
            // A playing or failed player takes a new source only after reset.
            SoundPlayExtension.mediaPlayer.reset();

            // 音比設定
            SoundPlayExtension.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // 音源指定
            Uri uri = Uri.parse(args[0].getAsString());
            if (uri != null) {
                SoundPlayExtension.mediaPlayer.setDataSource(context.getActivity(), uri);
            }

            // 音量設定(0 ～ 5)
            int nVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The second argument, on a 0 to 5 scale, is mapped onto the stream's range and
            // truncated; with a maximum of 15, an argument of 2.5 gives 7.5 and sets 7. This
            // changes the volume of the whole music stream.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (args[1].getAsDouble() * nVolume / 5.0), 0);

            // ループ再生(true)
            SoundPlayExtension.mediaPlayer.setLooping(true);

            // 再生準備
            SoundPlayExtension.mediaPlayer.prepare();

            // 再生開始
            SoundPlayExtension.mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 返値(null : なし)
        return null;
    }
}
