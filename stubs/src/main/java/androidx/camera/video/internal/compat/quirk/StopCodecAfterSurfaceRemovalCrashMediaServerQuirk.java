// androidx-part:generated
// Stand-in for androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package androidx.camera.video.internal.compat.quirk;

public class StopCodecAfterSurfaceRemovalCrashMediaServerQuirk {
}
