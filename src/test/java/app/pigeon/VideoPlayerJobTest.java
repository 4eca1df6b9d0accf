package app.pigeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.flutter.embedding.engine.dart.DartExecutor;
import java.io.File;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import testsupport.Host;
import testsupport.Pigeon;

/** The video player API as Dart calls it: each call on its pigeon channel, answered with {"result": …} or {"error": …}. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerJobTest {
    private static final String API = "dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.";
    private static final Pigeon CODEC = new Pigeon();

    private static Map<?, ?> call(DartExecutor dart, String method, Object argument) {
        AtomicReference<Map<?, ?>> reply = new AtomicReference<>();
        assertTrue(method, dart.handleMessageFromDart(API + method, CODEC.encodeMessage(java.util.Arrays.asList(argument)), answer -> {
            answer.rewind();
            reply.set((Map<?, ?>) CODEC.decodeMessage(answer));
        }));
        assertTrue(method + ": no reply", Host.settle(5000, () -> reply.get() != null));
        return reply.get();
    }

    private static Object result(DartExecutor dart, String method, Object argument) {
        Map<?, ?> reply = call(dart, method, argument);
        assertTrue(method + " failed: " + reply, reply.containsKey("result"));
        return reply.get("result");
    }

    @Test
    public void playsALocalFile() throws Exception {
        DartExecutor dart = Host.dart(Host.startMain());
        File video = File.createTempFile("clip", ".mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(8000, 0));

        Pigeon.Data created = (Pigeon.Data) result(dart, "create", new Pigeon.Data(129, video.getPath()));
        assertEquals(video.getPath(), created.fields.get(0));
        long id = ((Number) created.fields.get(1)).longValue();
        assertEquals(1L, result(dart, "playerCount", null));

        result(dart, "play", new Pigeon.Data(136, id, false));
        result(dart, "seekTo", new Pigeon.Data(131, id, 3000));
        assertEquals(3000L, ((Number) ((Pigeon.Data) result(dart, "position", new Pigeon.Data(132, id))).fields.get(1)).longValue());
        assertEquals(8000L, ((Number) ((Pigeon.Data) result(dart, "duration", new Pigeon.Data(132, id))).fields.get(1)).longValue());
        Map<?, ?> state = (Map<?, ?>) result(dart, "getState", new Pigeon.Data(134, id));
        assertEquals("3000", state.get("position"));
        assertEquals("8000", state.get("duration"));
        assertEquals(id, ((Number) ((Pigeon.Data) result(dart, "getVideoSize", new Pigeon.Data(135, id))).fields.get(0)).longValue());
        result(dart, "setSize", new Pigeon.Data(130, id, 320, 180));
        result(dart, "pause", new Pigeon.Data(133, id));
        result(dart, "dispose", new Pigeon.Data(133, id));
        assertEquals(0L, result(dart, "playerCount", null));
    }

    @Test
    public void unknownPlayerOrMissingArgumentIsAnErrorReply() {
        DartExecutor dart = Host.dart(Host.startMain());
        Map<?, ?> unknown = call(dart, "seekTo", new Pigeon.Data(131, 99, 0));
        assertTrue(String.valueOf(unknown), unknown.get("error") instanceof Map);
        Map<?, ?> missing = call(dart, "pause", null);
        assertTrue(String.valueOf(missing), missing.get("error") instanceof Map);
        Map<?, ?> failed = call(dart, "create", new Pigeon.Data(129, "/no/such/clip.mp4"));
        assertTrue(String.valueOf(failed), failed.get("error") instanceof Map);
        assertEquals(0L, result(dart, "playerCount", null));
    }
}
