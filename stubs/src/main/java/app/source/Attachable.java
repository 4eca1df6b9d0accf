// Stand-in for audioplayers' Source: something a MediaPlayer can play (a URL or a file path).
package app.source;

import android.media.MediaPlayer;
import java.io.IOException;

public final class Attachable {
    public final String url;

    public Attachable(String url) {
        this.url = url;
    }

    public void applyTo(MediaPlayer player) {
        try {
            player.setDataSource(url);
        } catch (IOException e) {
            throw new IllegalStateException("Unable to set data source " + url, e);
        }
    }
}
