// androidx-part:generated
// Stand-in for androidx.camera.core.impl.CameraInternal.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package h0;

public class c0_2 extends u.o1_2 {
    public java.util.List O(int p0) {
        return null;
    }
    public boolean V() {
        return false;
    }
    public java.util.Set a() {
        return null;
    }
    /** getImplementation(): the camera itself unless a wrapper overrides it */
    public h0.c0_2 b() {
        return this;
    }
    public boolean e() {
        return false;
    }
}
