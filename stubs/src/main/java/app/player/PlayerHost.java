// Stand-in for audioplayers' WrappedPlayer (the app names it app.player.PlayerHost): one player of the
// plugin with its audio context, rate and source, playing through app.media.MediaHub's MediaPlayer wrapper
// (kind 15) and reporting its events to the Dart side through MediaHub's event handler (logEvent).
package app.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.media.MediaHub;
import app.playback.AudioContext;
import app.source.Attachable;
import io.flutter.plugin.common.EventChannel;

import java.util.HashMap;

public class PlayerHost {
    public final Owner owner;
    public final String playerId;
    public AudioContext audioContext;
    public float rate = 1.0f;
    public float volume = 1.0f;
    public boolean looping;
    public boolean prepared;
    public boolean playing;
    public String url;
    public MediaHub player;
    /** The event handler of this player: MediaHub's setListener/onCancel keep the Dart side's sink. */
    public final MediaHub events = new MediaHub(23, false);
    private final Handler main = new Handler(Looper.getMainLooper());

    public PlayerHost(Owner owner, String playerId, AudioContext audioContext) {
        this.owner = owner;
        this.playerId = playerId;
        this.audioContext = audioContext;
    }

    /** Sets the source and prepares the player. */
    public void setSource(String url) {
        if (player != null) {
            player.release();
        }
        this.url = url;
        prepared = false;
        player = new MediaHub(this);
        player.attachTo(new Attachable(url));
        player.setVolume(volume, volume);
        player.setLooping(looping);
        player.prepare();
    }

    public void resume() {
        playing = true;
        if (prepared) {
            player.start();
        }
    }

    public void pause() {
        playing = false;
        if (prepared && player != null) {
            player.pause();
        }
    }

    public void stop() {
        playing = false;
        if (prepared && player != null) {
            player.pause();
            player.seekTo(0);
        }
    }

    public void release() {
        playing = false;
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void onPrepared() {
        prepared = true;
        // MediaHub's duration is null when the source has none (a live stream): the event says 0
        Integer duration = player.getDuration();
        send("audio.onDuration", "value", duration == null ? 0 : duration);
        send("audio.onPrepared", "value", true);
        if (playing) {
            player.start();
        }
    }

    public void onCompletion() {
        if (!looping) {
            playing = false;
        }
        send("audio.onComplete", "value", true);
    }

    public void onSeekComplete() {
        send("audio.onSeekComplete", "value", true);
    }

    public boolean onError(int what, int extra) {
        String message = "MediaPlayer error what=" + what + " extra=" + extra;
        prepared = false;
        main.post(() -> {
            EventChannel.EventSink sink = (EventChannel.EventSink) events.secondary;
            if (sink != null) {
                sink.error("AndroidAudioError", message, null);
            }
        });
        return false;
    }

    public void send(String event, String key, Object value) {
        HashMap<String, Object> extras = new HashMap<>();
        extras.put(key, value);
        main.post(() -> events.logEvent(event, extras));
    }

    /** The plugin instance the players belong to: the application context. */
    public static class Owner {
        public final Context context;

        public Owner(Context context) {
            this.context = context;
        }
    }
}
