// androidx-part:generated
// Stand-in for androidx.camera.core.imagecapture postview target.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package g0;

public class f {
    public java.util.concurrent.Executor c;
}
