// Stand-in for audioplayers' MediaPlayer completion listener (the app names it app.player.CompletionListener): hands the
// event on to its player.
package app.player;

import android.media.MediaPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    private final PlayerHost host;

    public CompletionListener(PlayerHost host) {
        this.host = host;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        host.onCompletion();
    }
}
