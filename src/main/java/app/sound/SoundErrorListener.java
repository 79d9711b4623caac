package app.sound;

import android.media.MediaPlayer;

/**
 * Frees a one-shot sound's player when playback fails; the error is handled here.
 */
public final class SoundErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        player.reset();
        player.release();
        return true;
    }
}
