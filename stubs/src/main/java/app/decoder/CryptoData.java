// androidx-part:generated
// Stand-in for androidx.media3.decoder.CryptoInfo (frameworkCryptoInfo).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.decoder;

public class CryptoData {
    public android.media.MediaCodec.CryptoInfo frameworkCryptoInfo;
}
