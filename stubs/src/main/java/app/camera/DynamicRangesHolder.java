// androidx-part:generated
// Stand-in for camera2 DynamicRangesCompat.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.camera;

public class DynamicRangesHolder {
    public DynamicRangesHolder(int p0) {
    }
    public DynamicRangesHolder(int p0, app.handles.DynamicRangeProfilesWrapper p1) {
    }
}
