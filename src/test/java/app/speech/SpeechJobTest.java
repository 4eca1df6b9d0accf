package app.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import testsupport.Host;

/** Speech to text over com.ralvevia.octopus/speech, with the device's recognizer. */
@RunWith(RobolectricTestRunner.class)
public class SpeechJobTest {
    private static final String SPEECH = "com.ralvevia.octopus/speech";

    private static Host.Reply start(DartExecutor dart, int id) {
        ShadowSpeechRecognizer.setIsOnDeviceRecognitionAvailable(true);
        Host.Reply reply = Host.send(dart, SPEECH, "start", Map.of("id", id));
        Host.settle(100, () -> false);
        return reply;
    }

    private static Bundle heard(String text) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(text)));
        return bundle;
    }

    private static List<Map<?, ?>> events(DartExecutor dart) {
        List<Map<?, ?>> events = new ArrayList<>();
        for (DartExecutor.SentMessage sent : dart.getSentMessages()) {
            if (sent.channel.equals(SPEECH)) {
                MethodCall call = StandardMethodCodec.INSTANCE.decodeMethodCall(sent.message.duplicate());
                assertEquals("onSpeech", call.method);
                events.add((Map<?, ?>) call.arguments);
            }
        }
        return events;
    }

    @Test
    public void recognizedTextGoesBackAsRevisionsThenFinal() {
        DartExecutor dart = Host.dart(Host.startMain());
        Host.Reply reply = start(dart, 7);
        ShadowSpeechRecognizer recognizer = Shadows.shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertEquals("free_form", recognizer.getLastRecognizerIntent().getStringExtra("android.speech.extra.LANGUAGE_MODEL"));
        recognizer.triggerOnReadyForSpeech(new Bundle());
        Host.settle(2000, reply::answered);
        assertEquals("started", reply.get());
        recognizer.triggerOnPartialResults(heard("今天"));
        recognizer.triggerOnResults(heard("今天开会"));
        Host.settle(200, () -> events(dart).size() == 2);
        List<Map<?, ?>> events = events(dart);
        assertEquals(Map.of("id", 7, "type", "revision", "text", "今天"), events.get(0));
        assertEquals(Map.of("id", 7, "type", "final", "text", "今天开会"), events.get(1));
        assertTrue("final ends the recognition", recognizer.isDestroyed());
    }

    @Test
    public void permissionErrorBeforeStartAnswersDenied() {
        DartExecutor dart = Host.dart(Host.startMain());
        Host.Reply reply = start(dart, 3);
        Shadows.shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS);
        Host.settle(2000, reply::answered);
        assertEquals("denied", reply.get());
        assertTrue(events(dart).isEmpty());
    }

    @Test
    public void startNoRecognizerAnswersIn4sIsUnavailable() {
        DartExecutor dart = Host.dart(Host.startMain());
        Host.Reply reply = start(dart, 5);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Host.settle(2000, reply::answered);
        assertEquals("unavailable", reply.get());
        assertTrue(Shadows.shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).isDestroyed());
    }

    @Test
    public void silenceEndsAsFinalAndAStaleIdIsIgnored() {
        DartExecutor dart = Host.dart(Host.startMain());
        start(dart, 4);
        ShadowSpeechRecognizer recognizer = Shadows.shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        recognizer.triggerOnReadyForSpeech(new Bundle());
        Host.call(dart, SPEECH, "cancel", Map.of("id", 3));
        assertTrue("a stale id leaves the recognition running", !recognizer.isDestroyed());
        recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        Host.settle(200, () -> !events(dart).isEmpty());
        Map<?, ?> event = events(dart).get(0);
        assertEquals("final", event.get("type"));
        assertEquals(null, event.get("text"));
    }
}
