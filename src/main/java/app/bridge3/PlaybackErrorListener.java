package app.bridge3;

import android.media.MediaPlayer;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public PlaybackErrorListener() {
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call the completion
     * listener.
     */
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        if (NotificationHelper2.player == mediaPlayer) {
            NotificationHelper2.stop();
        }
        return true;
    }
}
