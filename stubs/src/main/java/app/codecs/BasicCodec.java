// Stand-in for the record plugin's AAC / PCM / WAV format module (the app names it app.codecs.BasicCodec; kind picks the
// format: 0 AAC, 1 PCM 16-bit, 2 WAV). A FormatModule (of the app's merged app.octopus.util.OctopusUtils), whose record-codec part
// (getMimeType, toMediaFormat) it fills in.
package app.codecs;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import app.audio2.AudioRecordConfig;

public class BasicCodec extends FormatModule {
    public BasicCodec(int kind) {
        super(kind);
    }

    @Override
    public String getMimeType() {
        return kind == 0 ? MediaFormat.MIMETYPE_AUDIO_AAC : MediaFormat.MIMETYPE_AUDIO_RAW;
    }

    @Override
    public MediaFormat toMediaFormat(AudioRecordConfig config) {
        MediaFormat format = MediaFormat.createAudioFormat(getMimeType(), config.sampleRate, config.channelMask);
        if (kind == 0) {
            int profile;
            switch (config.codec) {
                case AacEld:
                    profile = MediaCodecInfo.CodecProfileLevel.AACObjectELD;
                    break;
                case AacHe:
                    profile = MediaCodecInfo.CodecProfileLevel.AACObjectHE;
                    break;
                default:
                    profile = MediaCodecInfo.CodecProfileLevel.AACObjectLC;
                    break;
            }
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, profile);
            format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate);
        } else {
            format.setInteger(MediaFormat.KEY_PCM_ENCODING, android.media.AudioFormat.ENCODING_PCM_16BIT);
        }
        return format;
    }
}
