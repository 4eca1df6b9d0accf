// Stand-in for audioplayers' MediaPlayer prepared listener (the app names it app.player.PreparedListener): hands the
// event on to its player.
package app.player;

import android.media.MediaPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    private final PlayerHost host;

    public PreparedListener(PlayerHost host) {
        this.host = host;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        host.onPrepared();
    }
}
