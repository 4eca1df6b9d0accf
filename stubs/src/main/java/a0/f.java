// androidx-part:generated
// Stand-in for androidx.camera.core.ImageCapture.OutputFileResults.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package a0;

public class f {
}
