// androidx-part:generated
// Stand-in for androidx.camera.core.internal.CameraUseCaseAdapter.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package adapter;

public class CameraUseCaseAdapter {
    public camera.AdapterCameraInfo adapterCameraInfo;
    public java.util.List appUseCases = new java.util.ArrayList();
    public camera.CameraConfig cameraConfig;
    public java.lang.Object effects;
    public java.lang.Object frameRateRange;
    public java.lang.Object lock;
    public camera.AdapterCameraInfo secondaryAdapterCameraInfo;
    public CameraUseCaseAdapter(camera.CameraInternal p0) {
    }
    public CameraUseCaseAdapter(camera.CameraInternal p0, java.lang.Object p1, camera.RestrictedCameraInfo p2, java.lang.Object p3, app.analysis.LayoutSettings p4, app.analysis.LayoutSettings p5, support.CameraCoordinator p6, app.keyboard.KeyboardPanel p7, camera.UseCaseConfigFactory p8) {
    }
    public static java.util.HashMap applyFeatureGroup(java.util.LinkedHashSet p0, usecase.FeatureGroup p1) {
        return null;
    }
    public java.lang.Object calculateUseCaseInfo(java.util.LinkedHashSet p0, boolean p1) {
        return null;
    }
    public static java.lang.Object restoreUseCases(java.util.HashMap p0) {
        return null;
    }
    /** Binds the use case of one config entry to the primary and secondary camera; nothing to bind here. */
    public void q(h0.e0_2 p0, h0.e0_2 p1, r0.o_2 p2, r0.o_2 p3, java.util.Map.Entry p4) {
    }
}
