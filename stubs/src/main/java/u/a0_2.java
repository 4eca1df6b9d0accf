// androidx-part:generated
// Stand-in for androidx.camera.camera2.pipe stream config.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package u;

public class a0_2 {
    public int a;
}
