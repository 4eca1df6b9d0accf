// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.codec;

public interface MediaCodecAdapter {
    int dequeueInputIndex();

    int dequeueOutputIndex(android.media.MediaCodec.BufferInfo info);

    android.media.MediaFormat getOutputFormat();

    java.nio.ByteBuffer getInputBuffer(int index);

    java.nio.ByteBuffer getOutputBuffer(int index);

    void queueInput(int index, int size, long presentationTimeUs, int flags);

    void queueSecureInput(int index, app.decoder.CryptoData cryptoData, long presentationTimeUs, int flags);

    void releaseOutput(int index);

    void releaseOutputAt(int index, long renderTimeNs);

    void flush();

    void release();

    void setFrameListener(app.video.FrameRenderedListener listener, android.os.Handler handler);

    void setOutputSurface(android.view.Surface surface);

    void detachSurface();

    void setParameters(android.os.Bundle parameters);

    void setScalingMode(int mode);

    void subscribeVendorParameters(java.util.ArrayList names);

    void unsubscribeVendorParameters(java.util.ArrayList names);

    default java.lang.Object stop() {
        return null;
    }
}
