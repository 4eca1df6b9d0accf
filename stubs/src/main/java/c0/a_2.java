// androidx-part:generated
// Stand-in for androidx.camera.core.featuregroup Feature base class (VideoStabilizationFeature).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package c0;

public class a_2 {
}
