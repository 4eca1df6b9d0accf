// androidx-part:generated
// Stand-in for androidx.camera.core.streamsharing.StreamSharing.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package composite;

public class StreamSharingGroup extends core.CameraUseCase {
    public java.lang.Object children;
}
