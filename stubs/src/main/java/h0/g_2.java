// androidx-part:generated
// Stand-in for androidx.camera.core.impl config/quality holder (comparable).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package h0;

public class g_2 {
    public java.lang.Comparable a;
}
