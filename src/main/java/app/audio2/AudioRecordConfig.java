package app.audio2;

import android.media.AudioDeviceInfo;

import java.util.LinkedHashMap;

/**
 * Mutable sampleRate, channelMask and bitRate can change after construction; the other fields are
 * fixed.
 */
public final class AudioRecordConfig {
    public final String name;
    public int sampleRate;

    public int channelMask ;
    public int bitRate;
    public final AudioDeviceInfo deviceInfo;
    public final boolean echoCancel;
    public final boolean noiseSuppress ;
    public final boolean autoGainControl;
    public final boolean voiceRecognition;
    public final boolean muteOnPause;
    public final boolean lowLatency ;
    public final int bufferSize ;
    public final boolean preferStereo;
    public final int frameCount ;
    public final AudioCodec codec;
    public final PauseMode recordMode ;
    public final Integer sessionId;
    public final LinkedHashMap extras;

    /**
     * recordMode is a code from 0 to 2; codec is matched against AudioCodec.codecName.
     */
    public AudioRecordConfig(
            final String name,
            final String codec,
            final int bitRate,
            final int sampleRate,
            final int channelMask,
            final AudioDeviceInfo deviceInfo,
            final boolean autoGainControl,
            final boolean echoCancel,
            final boolean noiseSuppress,
            final boolean voiceRecognition,
            final boolean muteOnPause,
            final boolean lowLatency,
            final int bufferSize,
            final boolean preferStereo,
            final int frameCount,
            final int recordMode,
            final Integer sessionId,
            final LinkedHashMap extras
    ) {
        this.name = name;
        this.sampleRate = sampleRate;
        this.channelMask = channelMask;
        this.bitRate = bitRate;

        this.deviceInfo = deviceInfo;
        this.echoCancel = echoCancel;
        this.noiseSuppress = noiseSuppress;

        this.autoGainControl = autoGainControl;
        this.voiceRecognition = voiceRecognition;
        this.muteOnPause = muteOnPause;

        this.lowLatency = lowLatency;
        this.bufferSize = bufferSize;

        this.preferStereo = preferStereo;
        this.frameCount = frameCount;

        this.sessionId = sessionId;
        this.extras = extras;

        // Codes outside 0 to 2 fall back to PAUSE, same as code 1.
        PauseMode pauseMode = PauseMode.PAUSE;
        switch (recordMode) {
            case 0:
                pauseMode = PauseMode.NONE;
                break;
            case 1:
                pauseMode = PauseMode.PAUSE;
                break;
            case 2:
                pauseMode = PauseMode.PAUSE_RESUME;
                break;
        }
        this.recordMode = pauseMode;

        // First entry whose codecName equals codec wins; a null or unknown name yields AacLc.
        AudioCodec foundObj = null;
        final db.a_2 values = AudioCodec.entries;
        values.getClass();
        final kb.a_2 tIterator = new kb.a_2(values);

        boolean foundFlag = false;
        while (tIterator.hasNext()) {
            Object temp = tIterator.next();
            if (((AudioCodec) temp).codecName.equals(codec)) {
                foundObj = (AudioCodec) temp;
                foundFlag = true;
                break; // 找到后立即停止遍历
            }
        }
        this.codec = foundFlag ? foundObj : AudioCodec.AacLc;
    }

    /**
     * extras, deviceInfo and sessionId are passed as the same references, so the copy shares the
     * map.
     */
    public final AudioRecordConfig copy() {
        return new AudioRecordConfig(
                name,
                codec.codecName,
                bitRate,
                sampleRate,
                channelMask,

                deviceInfo,
                autoGainControl,
                echoCancel,

                noiseSuppress,
                voiceRecognition,
                muteOnPause,

                lowLatency,
                bufferSize,

                preferStereo,
                frameCount,

                recordMode.ordinal(),
                sessionId,
                extras
        );
    }
}
