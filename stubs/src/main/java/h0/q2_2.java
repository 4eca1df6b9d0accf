// androidx-part:generated
// Stand-in for androidx.camera.core.impl UseCaseConfig wrapper.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package h0;

public class q2_2 {
    public java.lang.Object c;
}
