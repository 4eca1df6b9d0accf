// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package encoder;

public class PooledBuffer {
    public java.nio.ByteBuffer buffer;
    public java.lang.Object submitted;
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
