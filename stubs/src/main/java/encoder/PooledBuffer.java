// androidx-part:generated
// Stand-in for androidx.camera.video.internal.encoder.InputBufferImpl.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package encoder;

public class PooledBuffer {
    public java.nio.ByteBuffer buffer;
    public java.util.concurrent.atomic.AtomicBoolean submitted = new java.util.concurrent.atomic.AtomicBoolean();
    public java.lang.Object cancel() {
        return null;
    }
    public java.lang.Object setTimestamp(long p0) {
        return null;
    }
    public java.lang.Object submit() {
        return null;
    }
}
