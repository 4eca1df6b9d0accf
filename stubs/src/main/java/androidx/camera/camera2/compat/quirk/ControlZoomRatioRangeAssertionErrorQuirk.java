// androidx-part:generated
// Stand-in for androidx.camera.camera2.internal.compat.quirk.ControlZoomRatioRangeAssertionErrorQuirk.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package androidx.camera.camera2.compat.quirk;

public class ControlZoomRatioRangeAssertionErrorQuirk {
}
