// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package u;

public class z_2 {
    public z_2(da.f p0) {
    }
    public z_2(int p0) {
    }
    public z_2(io.flutter.plugin.common.BinaryMessenger p0) {
    }
}
