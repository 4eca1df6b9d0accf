// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package b0;

public class p1_2 implements java.lang.AutoCloseable {
    public void close() {
    }
}
