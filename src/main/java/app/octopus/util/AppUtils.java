package app.octopus.util;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import app.audio2.AudioRecordConfig;

import com.heytap.msp.push.mode.DataMessage;

import java.io.File;

/**
 * Base of the product stock states (EmptyTask is the stateless one), and the image compression,
 * audio-encoder check and push statistics helpers under this name; each helper hands on to
 * util.AppUtils, which holds them.
 */
public class AppUtils {
    /** Compresses image bytes to at most maxBytes; see util.AppUtils.compressImageBytes. */
    public static byte[] compress(int maxBytes, byte[] data) {
        return util.AppUtils.compressImageBytes(maxBytes, data);
    }

    public static byte[] compressImageBytes(int maxBytes, byte[] data) {
        return util.AppUtils.compressImageBytes(maxBytes, data);
    }

    public static byte[] compressImageFile(File file, int maxBytes) {
        return util.AppUtils.compressImageFile(file, maxBytes);
    }

    /** Whether the encoder supports the recording's format; see util.AppUtils.applyAudioCapabilities. */
    public static boolean isSupported(MediaCodecInfo.CodecCapabilities capabilities, AudioRecordConfig config, MediaFormat format) {
        return util.AppUtils.applyAudioCapabilities(capabilities, config, format);
    }

    public static void sendMessageStat(Context context, String event, DataMessage message) {
        util.AppUtils.sendMessageStat(context, event, message);
    }
}
