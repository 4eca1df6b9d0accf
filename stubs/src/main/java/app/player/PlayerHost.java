// Stand-in for audioplayers' WrappedPlayer (the app names it app.player.PlayerHost): one player of the
// plugin with its audio context, rate and source, playing through app.media.MediaHub's MediaPlayer wrapper
// (kind 15) and reporting its events to the Dart side on the player's event sink.
package app.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import app.media.MediaHub;
import app.playback.AudioContext;
import io.flutter.plugin.common.EventChannel;

import java.util.HashMap;
import java.util.Map;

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
    /** The Dart side's event sink of this player, set when it listens. */
    public volatile EventChannel.EventSink events;
    private final Handler main = new Handler(Looper.getMainLooper());

    public PlayerHost(Owner owner, String playerId, AudioContext audioContext) {
        this.owner = owner;
        this.playerId = playerId;
        this.audioContext = audioContext;
    }

    /** Sets the source and prepares the player. */
    public void setSource(String url) throws java.io.IOException {
        if (player != null) {
            ((MediaPlayer) player.secondary).release();
        }
        this.url = url;
        prepared = false;
        player = new MediaHub(this);
        MediaPlayer mediaPlayer = (MediaPlayer) player.secondary;
        mediaPlayer.setDataSource(url);
        mediaPlayer.setVolume(volume, volume);
        mediaPlayer.setLooping(looping);
        mediaPlayer.prepareAsync();
    }

    public void resume() {
        playing = true;
        if (prepared) {
            player.start();
        }
    }

    public void pause() {
        playing = false;
        if (prepared) {
            ((MediaPlayer) player.secondary).pause();
        }
    }

    public void stop() {
        playing = false;
        if (prepared) {
            MediaPlayer mediaPlayer = (MediaPlayer) player.secondary;
            mediaPlayer.pause();
            mediaPlayer.seekTo(0);
        }
    }

    public void release() {
        playing = false;
        prepared = false;
        if (player != null) {
            ((MediaPlayer) player.secondary).release();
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
            if (events != null) {
                events.error("AndroidAudioError", message, null);
            }
        });
        return false;
    }

    private void send(String event, String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put("event", event);
        map.put(key, value);
        main.post(() -> {
            if (events != null) {
                events.success(map);
            }
        });
    }

    /** The plugin instance the players belong to: the application context. */
    public static class Owner {
        public final Context context;

        public Owner(Context context) {
            this.context = context;
        }
    }
}
