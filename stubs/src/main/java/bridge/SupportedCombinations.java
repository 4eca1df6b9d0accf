// androidx-part:generated
// Stand-in for androidx.camera.camera2.internal.SupportedSurfaceCombination.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package bridge;

/**
 * Every method here but requireSizeDefinition returns null without computing anything, unlike the
 * CameraX class, which works out real values.
 */
public class SupportedCombinations {
    public props.CameraSizes cameraSizes;
    public DynamicRangeResolver dynamicRangeResolver = new DynamicRangeResolver();
    public highspeed.HighSpeedResolver highSpeedResolver;
    public boolean previewStabilizationSupported;
    public camcore.SizeDefinition sizeDefinition;
    public java.lang.Object initSizeDefinition() {
        return null;
    }
    public static android.util.Range mergeFrameRates(android.util.Range p0, android.util.Range p1, boolean p2) {
        return null;
    }
    public java.lang.Object prepare(bridge.FeatureSettings p0) {
        return null;
    }
    public camcore.SizeDefinition requireSizeDefinition() {
        if (sizeDefinition == null) {
            throw new NullPointerException("Attempted to get SurfaceSizeDefinition before it was initialized");
        }
        return sizeDefinition;
    }
    public camcore.ResolvedSpecs resolve(bridge.FeatureSettings p0, java.util.ArrayList p1, java.util.Map p2, java.util.List p3, java.util.ArrayList p4, java.util.LinkedHashMap p5) {
        return null;
    }
    public camcore.SurfaceSpec surfaceConfig(int p0, int p1, android.util.Size p2, camcore.ConfigSource p3) {
        return null;
    }
}
