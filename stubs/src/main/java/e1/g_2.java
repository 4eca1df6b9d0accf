// androidx-part:generated
// Stand-in for CameraX encoder profiles per camera holder.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package e1;

public class g_2 {
    public java.util.Map a = new java.util.HashMap();
}
