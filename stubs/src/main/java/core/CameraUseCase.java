// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package core;

public class CameraUseCase extends composite.StreamSharingGroup {
    public camcore.AttachedSpec attachedSpec;
    public java.lang.Object settings;
    public java.lang.Object attachedResolution() {
        return null;
    }
    public java.lang.Object mergeConfigs(camcore.CameraDetails p0, java.lang.Object p1, java.lang.Object p2) {
        return null;
    }
}
