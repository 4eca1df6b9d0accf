// androidx-part:generated
// Stand-in for androidx.camera.core.impl.SessionConfig.OutputConfig (a = its surface, a.j = the surface's
// container class, by which app.customer.SortComparator2 kind 3 orders the outputs).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package h0;

public class l_2 {
    public h0.z0_2 a;
}
