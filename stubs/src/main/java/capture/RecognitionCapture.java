// Stand-in for the record plugin's legacy MediaRecorder-based recorder (the app names it
// capture.RecognitionCapture; chosen when the Dart side asks for the legacy recorder): records to the
// config's path and reports its states on the plugin's state stream.
package capture;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;

import app.audio.AudioCompat;
import app.audio2.AudioRecordConfig;
import app.audio2.RecordMode;
import cache.Cache;

import java.util.HashMap;
import java.util.Map;

public final class RecognitionCapture implements Capture {
    private final Context context;
    private final Cache state;
    private MediaRecorder recorder;
    private String path;
    private boolean paused;
    private double maxAmplitude = -160.0;

    public RecognitionCapture(Context context, Cache state) {
        this.context = context;
        this.state = state;
    }

    @Override
    public void start(AudioRecordConfig config) throws Exception {
        stop();
        if (config.name == null) {
            throw new Exception("The legacy recorder writes to a file only.");
        }
        MediaRecorder r = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? AudioCompat.createMediaRecorder(context) : new MediaRecorder();
        try {
            // The config's bufferSize slot holds the Dart side's audio source (see util3.AppUtils.createRecordConfig).
            r.setAudioSource(config.bufferSize);
            switch (config.codec) {
                case AacLc:
                case AacEld:
                case AacHe:
                    r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    r.setAudioEncoder(config.codec == app.audio2.AudioCodec.AacEld ? MediaRecorder.AudioEncoder.AAC_ELD
                            : config.codec == app.audio2.AudioCodec.AacHe ? MediaRecorder.AudioEncoder.HE_AAC : MediaRecorder.AudioEncoder.AAC);
                    break;
                case AmrNb:
                    r.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                    r.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                    break;
                case AmrWb:
                    r.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                    r.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
                    break;
                case Opus:
                    r.setOutputFormat(MediaRecorder.OutputFormat.OGG);
                    r.setAudioEncoder(MediaRecorder.AudioEncoder.OPUS);
                    break;
                default:
                    throw new Exception(config.codec.codecName + " is not supported by the legacy recorder.");
            }
            r.setAudioEncodingBitRate(config.bitRate);
            r.setAudioSamplingRate(config.sampleRate);
            r.setAudioChannels(config.channelMask);
            if (config.deviceInfo != null) {
                r.setPreferredDevice(config.deviceInfo);
            }
            r.setOutputFile(config.name);
            r.prepare();
            r.start();
        } catch (Exception e) {
            r.release();
            throw e;
        }
        recorder = r;
        path = config.name;
        paused = false;
        maxAmplitude = -160.0;
        state.sink.emit(RecordMode.RECORD);
    }

    @Override
    public String stop() {
        MediaRecorder r = recorder;
        if (r == null) {
            return path;
        }
        recorder = null;
        try {
            r.stop();
        } catch (RuntimeException e) {
            // stopped before any audio was written
        }
        r.release();
        paused = false;
        state.sink.emit(RecordMode.STOP);
        return path;
    }

    @Override
    public void pause() {
        if (recorder != null && !paused) {
            recorder.pause();
            paused = true;
            state.sink.emit(RecordMode.PAUSE);
        }
    }

    @Override
    public void resume() {
        if (recorder != null && paused) {
            recorder.resume();
            paused = false;
            state.sink.emit(RecordMode.RECORD);
        }
    }

    @Override
    public boolean isRecording() {
        return recorder != null;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public Map<String, Object> getAmplitude() {
        double current = -160.0;
        if (recorder != null) {
            int level = recorder.getMaxAmplitude();
            if (level > 0) {
                current = 20 * Math.log10(Math.min(level, 32767) / 32767.0);
            }
        }
        if (current > maxAmplitude) {
            maxAmplitude = current;
        }
        Map<String, Object> amplitude = new HashMap<>();
        amplitude.put("current", current);
        amplitude.put("max", maxAmplitude);
        return amplitude;
    }
}
