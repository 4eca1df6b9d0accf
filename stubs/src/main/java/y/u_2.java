// androidx-part:generated
// Stand-in for camera2-pipe result sink (e = the scope its work runs in, app.customer.CaseConsumer kind 8).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package y;

public class u_2 {
    public kotlinx.coroutines.CoroutineScope e;
    public java.lang.Object a(java.lang.Object p0) {
        return null;
    }
}
