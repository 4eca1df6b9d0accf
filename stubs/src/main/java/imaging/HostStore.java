// androidx-part:generated
// Stand-in for androidx.camera.core.SafeCloseImageReaderProxy-like (lock, delegate, pendingCount).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package imaging;

public class HostStore {
}
