/*
 * Releases the shared message-sound player when it finishes playing, ignoring completions from any
 * player that is no longer the current one.
 */
package app.bridge3;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public PlaybackCompletionListener() {
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        if (NotificationHelper.player == mediaPlayer) {
            NotificationHelper.releasePlayer();
        }
    }
}
