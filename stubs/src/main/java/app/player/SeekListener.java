// Stand-in for audioplayers' MediaPlayer seek-complete listener (the app names it app.player.SeekListener): hands the
// event on to its player.
package app.player;

import android.media.MediaPlayer;

public final class SeekListener implements MediaPlayer.OnSeekCompleteListener {
    private final PlayerHost host;

    public SeekListener(PlayerHost host) {
        this.host = host;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        host.onSeekComplete();
    }
}
