package app.speech;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.bridge2.ChannelHandler;
import app.state.DispatchTask;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/**
 * Speech to text over "com.ralvevia.octopus/speech". One recognition runs at a time, named by the
 * id Dart passes to start. start is answered "started" once the recognizer is ready, "denied"
 * without the microphone permission, or "unavailable" when no recognizer starts within 4 s.
 * Recognized text goes back as "onSpeech" calls {id, type: revision|final|error, text}.
 */
public final class SpeechSession {
    public final Object context;
    public final MethodChannel channel;
    public final Object handler = new Handler(Looper.getMainLooper());
    public final Object timeoutTask = new DispatchTask(10, this);
    public Object activeId;
    public Object pendingResult;
    public Object recognizer;

    public SpeechSession(Context context, BinaryMessenger messenger) {
        this.context = context;
        this.channel = new MethodChannel(messenger, "com.ralvevia.octopus/speech");
        this.channel.setMethodCallHandler(new ChannelHandler(17, this));
    }

    /** The recognizer is listening: answers the pending start. */
    public static void onSpeechStarted(SpeechSession session, int id) {
        Integer active = (Integer) session.activeId;
        if (active == null || active != id) {
            return;
        }
        ((Handler) session.handler).removeCallbacks((DispatchTask) session.timeoutTask);
        MethodChannel.Result result = (MethodChannel.Result) session.pendingResult;
        session.pendingResult = null;
        if (result != null) {
            result.success("started");
        }
    }

    /** Sends a result of the active recognition to Dart; final and error end it. */
    public static void deliver(SpeechSession session, int id, String type, Bundle bundle) {
        Integer active = (Integer) session.activeId;
        if (active == null || active != id) {
            return;
        }
        onSpeechStarted(session, id);
        String text = null;
        if (bundle != null) {
            ArrayList<String> texts = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (texts != null && !texts.isEmpty()) {
                text = texts.get(0);
            }
        }
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("id", id);
        event.put("type", type);
        event.put("text", text);
        if (!"revision".equals(type)) {
            session.reset();
        }
        session.channel.invokeMethod("onSpeech", event);
    }

    /** The start timed out while still unanswered. */
    public void finish() {
        reset();
    }

    /** Ends the recognition; an unanswered start gets "unavailable". */
    public void reset() {
        ((Handler) handler).removeCallbacks((DispatchTask) timeoutTask);
        SpeechRecognizer current = (SpeechRecognizer) recognizer;
        recognizer = null;
        activeId = null;
        if (current != null) {
            try {
                current.destroy();
            } catch (RuntimeException ignored) {
            }
        }
        MethodChannel.Result result = (MethodChannel.Result) pendingResult;
        pendingResult = null;
        if (result != null) {
            result.success("unavailable");
        }
    }
}
