// androidx-part:generated
// Stand-in for androidx.camera.core.DynamicRange.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package b0;

public class j0_2 {
}
