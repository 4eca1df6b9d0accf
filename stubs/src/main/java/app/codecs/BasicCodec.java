// Stand-in for the record plugin's AAC / PCM / WAV format module (the app names it app.codecs.BasicCodec; kind picks the
// format: 0 AAC, 1 PCM 16-bit, 2 WAV). A subclass of the app's merged app.octopus.util.OctopusUtils, whose record-codec part
// (getMimeType, toMediaFormat) it fills in.
package app.codecs;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import app.audio2.AudioRecordConfig;
import app.octopus.util.OctopusUtils;
import codec.MediaDecoder;

import java.util.ArrayList;
import java.util.List;

public class BasicCodec extends OctopusUtils {
    public final int kind;

    public BasicCodec(int kind) {
        this.kind = kind;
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

    /** Keeps the candidate encoder names that serve this module's MIME type. */
    @Override
    public List filterCandidates(String mimeType, List candidates) {
        return getMimeType().equals(mimeType) ? candidates : new ArrayList();
    }

    /** A format module encodes only; it has no decoder. */
    @Override
    public MediaDecoder createDecoder(MediaFormat mediaFormat, String name) throws IllegalAccessException {
        throw new IllegalAccessException("The " + getMimeType() + " record format has no decoder.");
    }

    /** A format module is not a pseudo-random function. */
    @Override
    public byte[] compute(int outputLengthBytes, byte[] input) {
        throw new UnsupportedOperationException("not a PRF");
    }
}
