// androidx-part:generated
// Stand-in for androidx.camera.core.UseCase.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package core;

public class CameraUseCase {
    public camcore.AttachedSpec attachedSpec;
    public camcore.UseCaseSettings settings;
    public android.util.Size attachedResolution() {
        return null;
    }
    public camcore.UseCaseSettings mergeConfigs(camcore.CameraDetails p0, java.lang.Object p1, java.lang.Object p2) {
        return null;
    }
}
