// Stand-in for the record plugin's recorder interface (the common type of capture.RecordingCapture and
// capture.RecognitionCapture): what task.InputEngine asks of the recorder it holds.
package capture;

import app.audio2.AudioRecordConfig;

import java.io.File;
import java.util.Map;

public interface Capture {
    void start(AudioRecordConfig config) throws Exception;

    /** Stops and returns the output path (null when recording to a stream). */
    String stop();

    /** Stops and deletes what was recorded. */
    default void cancel() {
        String out = stop();
        if (out != null) {
            new File(out).delete();
        }
    }

    void pause();

    void resume();

    boolean isRecording();

    boolean isPaused();

    /** "current" and "max" in dBFS. */
    Map<String, Object> getAmplitude();

    default void dispose() {
        stop();
    }
}
