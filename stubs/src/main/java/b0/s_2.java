// androidx-part:generated
// Stand-in for androidx.camera.core.impl CameraExecutor.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package b0;

public class s_2 {
    public java.lang.Object a;
    public java.util.concurrent.ExecutorService b;
}
