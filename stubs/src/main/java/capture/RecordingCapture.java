// Stand-in for the record plugin's AudioRecord-based recorder (the app names it capture.RecordingCapture):
// runs an app.capture.RecordLoop for each recording, with the state and bytes streams of the plugin, and
// writes the encoded audio to the config's path or, without a path, to the bytes stream.
package capture;

import android.content.Context;
import android.media.AudioManager;

import app.audio2.AudioRecordConfig;
import app.capture.RecordLoop;
import app.capture.RecordSession;
import cache.Cache;

import java.util.HashMap;
import java.util.Map;

public final class RecordingCapture implements Capture {
    private final Cache state;
    private final Cache stream;
    private final Context context;
    private RecordLoop loop;
    private String path;
    private double maxAmplitude = -160.0;

    public RecordingCapture(Cache state, Cache stream, Context context) {
        this.state = state;
        this.stream = stream;
        this.context = context;
    }

    @Override
    public void start(AudioRecordConfig config) throws Exception {
        stop();
        // The config's preferStereo slot holds the Dart side's speakerphone flag and frameCount its
        // audio manager mode (see util3.AppUtils.createRecordConfig).
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMode(config.frameCount);
            audioManager.setSpeakerphoneOn(config.preferStereo);
        }
        path = config.name;
        maxAmplitude = -160.0;
        loop = new RecordLoop(config, new RecordLoop.Listener(state.sink, stream.sink));
        loop.start();
        if (loop.session == null) {
            // the reader or the encoder could not be set up; the error went to the state stream
            loop = null;
            throw new Exception("Failed to start recording.");
        }
    }

    @Override
    public String stop() {
        RecordLoop current = loop;
        if (current == null) {
            return path;
        }
        loop = null;
        current.stop();
        current.awaitEnd();
        return path;
    }

    @Override
    public void pause() {
        if (loop != null) {
            loop.pause();
        }
    }

    @Override
    public void resume() {
        if (loop != null) {
            loop.resume();
        }
    }

    @Override
    public boolean isRecording() {
        return loop != null && loop.isRecording();
    }

    @Override
    public boolean isPaused() {
        return loop != null && loop.paused.get();
    }

    @Override
    public Map<String, Object> getAmplitude() {
        RecordSession session = loop != null ? loop.session : null;
        double current = session != null ? session.amplitude : -160.0;
        if (current > maxAmplitude) {
            maxAmplitude = current;
        }
        Map<String, Object> amplitude = new HashMap<>();
        amplitude.put("current", current);
        amplitude.put("max", maxAmplitude);
        return amplitude;
    }
}
