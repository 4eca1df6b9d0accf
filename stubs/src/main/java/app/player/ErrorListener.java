// Stand-in for audioplayers' MediaPlayer error listener (the app names it app.player.ErrorListener): hands the
// event on to its player.
package app.player;

import android.media.MediaPlayer;

public final class ErrorListener implements MediaPlayer.OnErrorListener {
    private final PlayerHost host;

    public ErrorListener(PlayerHost host) {
        this.host = host;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return host.onError(what, extra);
    }
}
