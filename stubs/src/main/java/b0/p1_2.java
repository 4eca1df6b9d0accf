// androidx-part:generated
// Stand-in for androidx.camera.core.ImageProxy (SettableImageProxy).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package b0;

public class p1_2 implements java.lang.AutoCloseable {
    public void close() {
    }
}
