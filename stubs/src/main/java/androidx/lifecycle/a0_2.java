// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package androidx.lifecycle;

public class a0_2 {
    public java.lang.Object d() {
        return null;
    }
    public java.lang.Object i(androidx.lifecycle.b0_2 p0) {
        return null;
    }
}
