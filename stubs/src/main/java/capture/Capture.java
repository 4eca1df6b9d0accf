// Stand-in for the record plugin's recorder interface (the common type of capture.RecordingCapture and
// capture.RecognitionCapture): what task.InputEngine asks of the recorder it holds.
package capture;

import app.audio2.AudioRecordConfig;

import java.util.Map;

public interface Capture {
    void start(AudioRecordConfig config) throws Exception;

    /** Stops and returns the output path (null when recording to a stream). */
    String stop();

    void cancel();

    void pause();

    void resume();

    boolean isRecording();

    boolean isPaused();

    /** "current" and "max" in dBFS. */
    Map<String, Object> getAmplitude();

    void dispose();
}
