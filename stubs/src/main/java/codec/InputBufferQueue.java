// Stand-in for media3's MediaCodecBufferEnqueuer.
package codec;

import android.os.Bundle;
import crypto.CryptoDescriptor;

/**
 * Interface only; implementations supply all buffer queuing.
 */
public interface InputBufferQueue {
    void start();

    void flush();

    void shutdown();

    void maybeThrowError();

    void queueInputBuffer(int index, int size, long presentationTimeUs, int flags);

    void queueSecureInputBuffer(int index, CryptoDescriptor crypto, long presentationTimeUs, int flags);

    void setParameters(Bundle params);
}
