package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.SoundPool;
import app.audiopool.SoundHolder;
import com.ralvevia.cockpit_mobile.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.StandardMethodCodec;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import testsupport.Host;
import xyz.luan.audioplayers.AudioplayersPlugin;

/** audioplayers plays a file (its events reach Dart) and, in low-latency mode, plays through a sound pool. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AudioPlayerJobTest.ShadowPlaybackParams.class)
public class AudioPlayerJobTest {
    /** Robolectric's MediaPlayer with playback parameters: a non-zero speed starts playback, as on a device. */
    @Implements(MediaPlayer.class)
    public static class ShadowPlaybackParams extends ShadowMediaPlayer {
        private PlaybackParams params = new PlaybackParams();

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            this.params = params;
            if (params.getSpeed() > 0) {
                start();
            }
        }
    }

    private static final String CHANNEL = "xyz.luan/audioplayers";

    /** The events the player sent to Dart so far. */
    private static List<Object> events(DartExecutor dart, String playerId) {
        List<Object> events = new ArrayList<>();
        for (DartExecutor.SentMessage sent : dart.getSentMessages()) {
            if (sent.channel.equals("xyz.luan/audioplayers/events/" + playerId)) {
                events.add(((Map<?, ?>) StandardMethodCodec.INSTANCE.decodeEnvelope(sent.message.duplicate())).get("event"));
            }
        }
        return events;
    }

    @Test
    public void playsAFileToItsEnd() {
        String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ding.mp3").getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1500, 0));
        DartExecutor dart = Host.dart(Host.startMain());
        Host.call(dart, CHANNEL, "create", Map.of("playerId", "p1"));
        Host.call(dart, "xyz.luan/audioplayers/events/p1", "listen", null);
        Host.call(dart, CHANNEL, "setSourceUrl", Map.of("playerId", "p1", "url", path, "isLocal", true));
        Host.call(dart, CHANNEL, "resume", Map.of("playerId", "p1"));
        Host.settle(200, () -> false);
        assertEquals(1500, Host.call(dart, CHANNEL, "getDuration", Map.of("playerId", "p1")));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Host.settle(200, () -> false);
        assertEquals(List.of("audio.onDuration", "audio.onPrepared", "audio.onComplete"), events(dart, "p1"));
    }

    @Test
    public void aNewDartPlayerInitsThenPlaysPausesAndStops() {
        String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tone.mp3").getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        DartExecutor dart = Host.dart(Host.startMain());
        Host.call(dart, CHANNEL, "create", Map.of("playerId", "old"));
        // Dart's AudioPlayer inits the global scope first, which drops an earlier Dart run's players
        Host.call(dart, "xyz.luan/audioplayers.global", "init", Map.of());
        assertThrows(FlutterException.class, () -> Host.call(dart, CHANNEL, "getDuration", Map.of("playerId", "old")));
        Host.call(dart, CHANNEL, "create", Map.of("playerId", "p3"));
        Host.call(dart, CHANNEL, "setSourceUrl", Map.of("playerId", "p3", "url", path, "isLocal", true));
        Host.call(dart, CHANNEL, "resume", Map.of("playerId", "p3"));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Host.call(dart, CHANNEL, "pause", Map.of("playerId", "p3"));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1000, Host.call(dart, CHANNEL, "getCurrentPosition", Map.of("playerId", "p3")));
        Host.call(dart, CHANNEL, "stop", Map.of("playerId", "p3"));
        assertEquals(0, Host.call(dart, CHANNEL, "getCurrentPosition", Map.of("playerId", "p3")));
    }

    @Test
    public void aLiveStreamHasNoDuration() {
        String url = "http://127.0.0.1:1/live.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(-1, 0));
        DartExecutor dart = Host.dart(Host.startMain());
        Host.call(dart, CHANNEL, "create", Map.of("playerId", "p4"));
        Host.call(dart, "xyz.luan/audioplayers/events/p4", "listen", null);
        Host.call(dart, CHANNEL, "setSourceUrl", Map.of("playerId", "p4", "url", url, "isLocal", false));
        Host.settle(200, () -> false);
        // MediaPlayer says -1; Dart hears no duration (null) and an onDuration of 0, not -1 ms
        assertEquals(null, Host.call(dart, CHANNEL, "getDuration", Map.of("playerId", "p4")));
        List<Object> durations = new ArrayList<>();
        for (DartExecutor.SentMessage sent : dart.getSentMessages()) {
            Map<?, ?> event = (Map<?, ?>) StandardMethodCodec.INSTANCE.decodeEnvelope(sent.message.duplicate());
            if (sent.channel.equals("xyz.luan/audioplayers/events/p4") && "audio.onDuration".equals(event.get("event"))) {
                durations.add(event.get("value"));
            }
        }
        assertEquals(List.of(0), durations);
    }

    @Test
    public void aLowLatencyPlayerPlaysThroughASoundPool() {
        String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "click.wav").getPath();
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        Host.call(dart, CHANNEL, "create", Map.of("playerId", "p2"));
        Host.call(dart, "xyz.luan/audioplayers/events/p2", "listen", null);
        Host.call(dart, CHANNEL, "setPlayerMode", Map.of("playerId", "p2", "playerMode", "PlayerMode.lowLatency"));
        Host.call(dart, CHANNEL, "setSourceUrl", Map.of("playerId", "p2", "url", path, "isLocal", true));
        // the pool made for the player's audio context reports the load; Dart's setSource, which waits for
        // onPrepared, returns and its play resumes the player
        AudioplayersPlugin plugin = (AudioplayersPlugin) main.get().getFlutterEngine().getPlugins().get(AudioplayersPlugin.class);
        SoundPool pool = ((SoundHolder) ((Map<?, ?>) plugin.soundPools.secondaryState).values().iterator().next()).pool;
        Shadows.shadowOf(pool).notifyPathLoaded(path, true);
        assertTrue(Host.settle(2000, () -> events(dart, "p2").contains("audio.onPrepared")));
        Host.call(dart, CHANNEL, "resume", Map.of("playerId", "p2"));
        assertTrue(Shadows.shadowOf(pool).wasPathPlayed(path));
        // pause and resume go on with the same sound; stop answers
        Host.call(dart, CHANNEL, "pause", Map.of("playerId", "p2"));
        Host.call(dart, CHANNEL, "resume", Map.of("playerId", "p2"));
        assertEquals(1, Shadows.shadowOf(pool).getPathPlaybacks(path).size());
        Host.call(dart, CHANNEL, "stop", Map.of("playerId", "p2"));
    }
}
