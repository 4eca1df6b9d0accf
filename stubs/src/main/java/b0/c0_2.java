// androidx-part:generated
// Stand-in for androidx.camera.core.CameraX.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package b0;

public class c0_2 {
    public h0.n0_2 a;
    public java.util.concurrent.Executor d;
    public android.os.HandlerThread f;
    public f1.c_2 g;
    public Component n;

    /** A part of CameraX that its shutdown stops first (f). */
    public interface Component {
        void f();
    }
    public wa.h_2 o;
}
