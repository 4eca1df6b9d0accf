// Stand-in for media3's CryptoInfo: holds the platform MediaCodec.CryptoInfo.
package crypto;

import android.media.MediaCodec;

public class CryptoDescriptor {
    public final MediaCodec.CryptoInfo frameworkInfo = new MediaCodec.CryptoInfo();
}
