// Stand-in for the record plugin's AMR-NB / AMR-WB / FLAC / Opus format module (the app names it app.codecs.ConfigCodec; kind picks the
// format: 0 AMR-NB, 1 AMR-WB, 2 FLAC, 3 Opus). A FormatModule (of the app's merged app.octopus.util.OctopusUtils), whose record-codec part
// (getMimeType, toMediaFormat) it fills in.
package app.codecs;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import app.audio2.AudioRecordConfig;

public class ConfigCodec extends FormatModule {
    public ConfigCodec(int kind) {
        super(kind);
    }

    @Override
    public String getMimeType() {
        switch (kind) {
            case 0:
                return MediaFormat.MIMETYPE_AUDIO_AMR_NB;
            case 1:
                return MediaFormat.MIMETYPE_AUDIO_AMR_WB;
            case 2:
                return MediaFormat.MIMETYPE_AUDIO_FLAC;
            default:
                return MediaFormat.MIMETYPE_AUDIO_OPUS;
        }
    }

    @Override
    public MediaFormat toMediaFormat(AudioRecordConfig config) {
        MediaFormat format = MediaFormat.createAudioFormat(getMimeType(), kind == 0 ? 8000 : kind == 1 ? 16000 : kind == 3 ? 48000 : config.sampleRate, kind < 2 ? 1 : config.channelMask);
        if (kind == 2) {
            format.setInteger(MediaFormat.KEY_FLAC_COMPRESSION_LEVEL, 8);
        } else {
            format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate);
        }
        return format;
    }
}
