// Stand-in for the record plugin's PCM reader (the app names it app.capture.RecordSession): an
// AudioRecord set up from the record config and the encoder's format, with the platform's echo
// canceller, noise suppressor and gain control switched on as the config asks.
package app.capture;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaFormat;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

import app.audio2.AudioRecordConfig;

public class RecordSession {
    public final AudioRecord recorder;
    private final byte[] buffer;
    /** Level of the last chunk read, in dBFS (-160 for silence). */
    public volatile double amplitude = -160.0;

    @SuppressLint("MissingPermission")
    public RecordSession(AudioRecordConfig config, MediaFormat format) throws Exception {
        int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        int channelMask = channels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        int minSize = AudioRecord.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
        if (minSize <= 0) {
            throw new Exception("Unsupported audio format: " + sampleRate + " Hz, " + channels + " channel(s)");
        }
        // The config's bufferSize slot holds the Dart side's audio source (see util3.AppUtils.createRecordConfig).
        recorder = new AudioRecord(config.bufferSize, sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT,
                minSize * 2);
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            recorder.release();
            throw new Exception("Unable to initialize the audio recorder.");
        }
        if (config.deviceInfo != null) {
            recorder.setPreferredDevice(config.deviceInfo);
        }
        int session = recorder.getAudioSessionId();
        if (config.echoCancel && AcousticEchoCanceler.isAvailable()) {
            AcousticEchoCanceler.create(session).setEnabled(true);
        }
        if (config.noiseSuppress && NoiseSuppressor.isAvailable()) {
            NoiseSuppressor.create(session).setEnabled(true);
        }
        if (config.autoGainControl && AutomaticGainControl.isAvailable()) {
            AutomaticGainControl.create(session).setEnabled(true);
        }
        buffer = new byte[minSize];
    }

    /** Reads the next PCM chunk; empty when nothing could be read. */
    public byte[] read() {
        int count = recorder.read(buffer, 0, buffer.length);
        if (count <= 0) {
            return new byte[0];
        }
        byte[] chunk = new byte[count];
        System.arraycopy(buffer, 0, chunk, 0, count);
        int peak = 0;
        for (int i = 0; i + 1 < count; i += 2) {
            int sample = Math.abs((short) ((chunk[i] & 0xff) | (chunk[i + 1] << 8)));
            peak = Math.max(peak, sample);
        }
        amplitude = peak == 0 ? -160.0 : 20 * Math.log10(Math.min(peak, 32767) / 32767.0);
        return chunk;
    }

    public void release() {
        try {
            recorder.stop();
        } catch (IllegalStateException ignored) {
            // never started
        }
        recorder.release();
    }
}
