/*
 * Releases the current message-sound player on any playback error. It returns true so that
 * MediaPlayer does not also invoke the completion listener.
 */
package app.bridge3;

import android.media.MediaPlayer;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public PlaybackErrorListener() {
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        if (NotificationHelper.player == mediaPlayer) {
            NotificationHelper.releasePlayer();
        }
        return true;
    }
}
