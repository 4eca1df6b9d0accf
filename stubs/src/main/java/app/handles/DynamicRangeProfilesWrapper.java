// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.handles;

public class DynamicRangeProfilesWrapper {
    public DynamicRangeProfilesWrapper(android.hardware.camera2.params.DynamicRangeProfiles p0) {
    }
}
