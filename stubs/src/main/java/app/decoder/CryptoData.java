// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.decoder;

public class CryptoData {
    public android.media.MediaCodec.CryptoInfo frameworkCryptoInfo;
}
