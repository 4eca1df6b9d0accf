// @handwritten androidx-part
// Stand-in for media3 common utilities merged under j2.a_2: Log (u = w), UriUtil.resolveToUri (s)
// (l = d), and MediaFormatUtil (j = float with default, d = Format from a MediaFormat).
package j2;

import android.media.MediaFormat;
import android.net.Uri;
import android.util.Log;

public class a_2 {
    /** Format from a platform MediaFormat: MIME type, bitrate and the video/audio shape. */
    public static g2.p_2 d(MediaFormat mediaFormat) {
        g2.o_2 builder = new g2.o_2();
        builder.sampleMimeType = mediaFormat.getString(MediaFormat.KEY_MIME);
        builder.bitrate = mediaFormat.containsKey(MediaFormat.KEY_BIT_RATE)
                ? mediaFormat.getInteger(MediaFormat.KEY_BIT_RATE) : -1;
        builder.width = mediaFormat.containsKey(MediaFormat.KEY_WIDTH) ? mediaFormat.getInteger(MediaFormat.KEY_WIDTH) : -1;
        builder.height = mediaFormat.containsKey(MediaFormat.KEY_HEIGHT) ? mediaFormat.getInteger(MediaFormat.KEY_HEIGHT) : -1;
        builder.sampleRate = mediaFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE)
                ? mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE) : -1;
        builder.channelCount = mediaFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT)
                ? mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT) : -1;
        for (int i = 0; mediaFormat.containsKey("csd-" + i); i++) {
            java.nio.ByteBuffer csd = mediaFormat.getByteBuffer("csd-" + i).duplicate();
            byte[] bytes = new byte[csd.remaining()];
            csd.get(bytes);
            builder.initializationData.add(bytes);
        }
        return new g2.p_2(builder);
    }

    /** A float entry of the format, or the default when the key is absent. */
    public static float j(MediaFormat mediaFormat, String key, float defaultValue) {
        return mediaFormat.containsKey(key) ? mediaFormat.getFloat(key) : defaultValue;
    }

    /** Resolves a reference against a base URI. */
    public static Uri s(String baseUri, Object reference) {
        String ref = reference == null ? "" : reference.toString();
        if (baseUri == null || baseUri.isEmpty()) {
            return Uri.parse(ref);
        }
        return Uri.parse(java.net.URI.create(baseUri).resolve(ref).toString());
    }

    /** Debug line. */
    public static void l(String tag, String message) {
        Log.d(tag, message);
    }

    /** Warning line. */
    public static void u(String tag, String message) {
        Log.w(tag, message);
    }
}
