// Stand-in for androidx.camera.core.featuregroup Feature base class (VideoStabilizationFeature):
// a() is the feature type, b(cameraInfo, characteristics) whether the camera supports it.
package c0;

public abstract class a_2 {
    public abstract feature.b_2 a();

    public abstract boolean b(app.analysis.s1_2 cameraInfo, h0.c0_2 characteristics);
}
