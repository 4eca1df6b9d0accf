// androidx-part:generated
// Stand-in for media3 codec resource lock.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.codec;

public class ResourceLock {
    public java.lang.Object monitor;
    public java.lang.Object reset() {
        return null;
    }
}
