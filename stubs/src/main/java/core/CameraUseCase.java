// androidx-part:generated
// Stand-in for androidx.camera.core.UseCase.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package core;

public class CameraUseCase {
    public camcore.AttachedSpec attachedSpec;
    public java.lang.Object settings;
    public java.lang.Object attachedResolution() {
        return null;
    }
    public java.lang.Object mergeConfigs(camcore.CameraDetails p0, java.lang.Object p1, java.lang.Object p2) {
        return null;
    }
}
