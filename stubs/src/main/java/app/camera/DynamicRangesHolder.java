// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.camera;

public class DynamicRangesHolder {
    public DynamicRangesHolder(int p0) {
    }
    public DynamicRangesHolder(int p0, app.handles.DynamicRangeProfilesWrapper p1) {
    }
}
