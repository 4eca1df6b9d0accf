// androidx-part:generated
// Stand-in for androidx.camera.camera2.internal.SupportedSurfaceCombination.FeatureSettings.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package bridge;

public class FeatureSettings {
    public FeatureSettings(int p0) {
    }
    public FeatureSettings(int p0, int p1, boolean p2, stabilization.StabilizationMode p3, boolean p4, boolean p5, boolean p6, boolean p7, android.util.Range p8, boolean p9) {
    }
    public static bridge.FeatureSettings copy(bridge.FeatureSettings p0, boolean p1, android.util.Range p2, int p3) {
        return null;
    }
    public static bridge.FeatureSettings copy(bridge.FeatureSettings p0, boolean p1, java.lang.Object p2, int p3) {
        return null;
    }
}
