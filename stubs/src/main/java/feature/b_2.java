// androidx-part:generated
// Stand-in for androidx.camera.core.featuregroup feature type enum (VIDEO_STABILIZATION).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package feature;

public class b_2 {
    public static feature.b_2 VIDEO_STABILIZATION = new b_2();
}
