/*
 * Grants the microphone permission and gives ShadowAudioRecord a source that sleeps 20 ms on each
 * read. It then starts a 16 kHz mono pcm16bits stream through the record plugin's channel. The
 * Dart side of the recorder's event channel is replaced by a handler that decodes each message.
 * The test waits up to five seconds for the first event and expects it to be a non-empty byte
 * array.
 */
package app.recorder;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.StandardMethodCodec;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioRecord;
import testsupport.Host;

/** The record plugin's bytes stream: a stream recording sends its audio to the Dart listener (KeyboardPanel keeps the sink, TaskRunnable 17 sends). */
@RunWith(RobolectricTestRunner.class)
public class RecordStreamJobTest {
    private static final String CHANNEL = "com.llfbandit.record/messages";

    @Test
    public void streamRecordingSendsBytesToTheListener() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // a microphone that delivers its silence in real time (20 ms a read), as a device does
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                return paced(size);
            }

            @Override
            public int readInDirectBuffer(java.nio.ByteBuffer buffer, int size, boolean blocking) {
                return paced(size);
            }
        });
        DartExecutor dart = Host.dart(Host.startMain());
        Host.call(dart, CHANNEL, "create", Map.of("recorderId", "s1"));
        String stream = "com.llfbandit.record/eventsRecord/s1";
        // The handler writes to this list while the polling below reads it, so a concurrent list
        // keeps both sides consistent.
        List<Object> events = new CopyOnWriteArrayList<>();
        dart.setDartMessageHandler(stream, (message, reply) -> events.add(StandardMethodCodec.INSTANCE.decodeEnvelope(message)));
        // The listener is subscribed before startStream, so the first audio chunk already has
        // somewhere to go.
        Host.call(dart, stream, "listen", null);
        Host.call(dart, CHANNEL, "startStream", Map.of("recorderId", "s1", "encoder", "pcm16bits", "sampleRate", 16000, "numChannels", 1));
        assertTrue(Host.settle(5000, () -> !events.isEmpty()));
        Host.call(dart, CHANNEL, "stop", Map.of("recorderId", "s1"));
        // Only the first event is checked, and only after stop; later events are not looked at.
        assertTrue(String.valueOf(events.get(0)), events.get(0) instanceof byte[] && ((byte[]) events.get(0)).length > 0);
    }

    /**
     * Each read takes at least 20 ms and reports every requested byte as read, leaving the
     * buffer's contents as they are. On interrupt the flag is restored, so the reading thread
     * still sees it.
     */
    private static int paced(int size) {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return size;
    }
}
