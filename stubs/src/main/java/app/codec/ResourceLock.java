// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.codec;

public class ResourceLock {
    public java.lang.Object monitor;
    public java.lang.Object reset() {
        return null;
    }
}
