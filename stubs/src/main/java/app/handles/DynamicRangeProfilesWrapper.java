// androidx-part:generated
// Stand-in for camera2 DynamicRangeProfiles wrapper (API 33).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.handles;

public class DynamicRangeProfilesWrapper {
    public DynamicRangeProfilesWrapper(android.hardware.camera2.params.DynamicRangeProfiles p0) {
    }
}
