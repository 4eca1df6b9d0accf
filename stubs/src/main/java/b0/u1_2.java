// androidx-part:generated
// Stand-in for androidx.camera.core image item (ImageProxy).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package b0;

public class u1_2 {
}
