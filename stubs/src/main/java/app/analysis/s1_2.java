// androidx-part:generated
// Stand-in for androidx.camera.core.impl.CameraInfoInternal.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public class s1_2 {
}
