// Stand-in for audioplayers' MediaPlayer buffering listener (the app names it
// app.player.BufferingListener): the plugin reports no buffering progress, so updates are dropped.
package app.player;

import android.media.MediaPlayer;

public final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // audioplayers does not forward buffering progress to Dart
    }
}
