package app.sound;

import android.media.MediaPlayer;

/**
 * Frees a one-shot sound's player once it has played to the end.
 */
public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer player) {
        player.release();
    }
}
