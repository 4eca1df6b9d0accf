// Stand-in for the record plugin's audio setup (the app names it app.audio.AudioSetup): the encoder for a
// recording loop, handed on to app.compat.CompatUtils.createAudioEncoder, and the audio manager that
// app.recorder.TaskRunnable kind 15 stores.
package app.audio;

import app.tuples.Pair2;

public class AudioSetup {
    public static java.lang.Object audioManager;

    /** The encoder (first) and the PCM format it takes (second). */
    public static app.result.ValuePair createEncoder(app.audio2.AudioRecordConfig config, app.capture.RecordLoop loop)
            throws Exception {
        Pair2 created = app.compat.CompatUtils.createAudioEncoder(config, loop);
        return new app.result.ValuePair(created.first, created.second);
    }
}
