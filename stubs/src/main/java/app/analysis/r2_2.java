// androidx-part:generated
// Stand-in for androidx.camera.core.UseCase.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public class r2_2 {
    public java.lang.Object p(h0.c0_2 p0, java.lang.Object p1, java.lang.Object p2) {
        return null;
    }
}
