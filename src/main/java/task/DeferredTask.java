package task;

import android.content.Context;

import app.audio2.AudioRecordConfig;

import cache.Cache;

import capture.RecognitionCapture;
import capture.RecordingCapture;

import io.flutter.plugin.common.MethodChannel;

public final class DeferredTask implements jb.a_2, app.functions.Callback0 {

    public final int kind;
    public final InputEngine engine;
    public final AudioRecordConfig request;
    public final MethodChannel.Result callback;

    public DeferredTask(InputEngine engine, AudioRecordConfig request, MethodChannel.Result callback, int kind) {
        this.kind = kind;
        this.engine = engine;
        this.request = request;
        this.callback = callback;
    }

    // Kind 0 first sets up the engine's capture for the request; every kind then starts the engine.
    @Override public final Object b() {
        switch (this.kind) {
        case 0: {
            InputEngine inputEngine = engine;
            Cache cache = inputEngine.cache;
            Context context = inputEngine.context;
            AudioRecordConfig audioConfig = request;
            // The capture is replaced before start runs, so start always sees the capture matching
            // this request's recognition setting.
            if (false != audioConfig.voiceRecognition) {
                inputEngine.capture = new RecognitionCapture(context, cache);
            } else {
                inputEngine.capture = new RecordingCapture(cache, inputEngine.recordingOptions, context);
            }
            inputEngine.start(audioConfig, callback);
            break;
        }
        // These kinds start the engine without touching its capture, so the engine keeps whatever
        // capture it already holds.
        case 1: {
            AudioRecordConfig config = request;
            MethodChannel.Result result = callback;
            engine.start(config, result);
            break;
        }
        default: {
            AudioRecordConfig config = request;
            MethodChannel.Result result = callback;
            engine.start(config, result);
            break;
        }
        }
        return wa.k_2.a;
    }
}
