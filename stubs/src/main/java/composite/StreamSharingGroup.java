// androidx-part:generated
// Stand-in for androidx.camera.core.streamsharing.StreamSharing.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package composite;

public class StreamSharingGroup extends core.CameraUseCase {
    public final Children children = new Children();

    /** The use cases that share this group's stream. */
    public static final class Children {
        public final java.util.HashSet<core.CameraUseCase> members = new java.util.HashSet<>();
    }
}
