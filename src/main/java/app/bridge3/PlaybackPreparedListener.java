/*
 * Starts the shared message-sound player once it is prepared, but only if it is still the current
 * player and the URI it was built for still passes the Intrinsics.a check against
 * getNotificationSoundUri. If either check fails, or if starting throws, the player is released
 * instead.
 */
package app.bridge3;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import kb.Intrinsics;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    public final Uri uri;
    public final Context context;

    public PlaybackPreparedListener(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        if (NotificationHelper.player != mediaPlayer) {
            return;
        }
        try {
            // The sound may have changed while the player was preparing.
            if (!Intrinsics.a(NotificationHelper.getNotificationSoundUri(context), uri)) {
                NotificationHelper.releasePlayer();
                return;
            }
            mediaPlayer.start();
        } catch (Exception e) {
            NotificationHelper.releasePlayer();
        }
    }
}
