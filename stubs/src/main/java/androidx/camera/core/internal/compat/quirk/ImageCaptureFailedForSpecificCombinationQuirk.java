// androidx-part:generated
// Stand-in for androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package androidx.camera.core.internal.compat.quirk;

public class ImageCaptureFailedForSpecificCombinationQuirk {
}
