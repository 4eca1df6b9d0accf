// androidx-part:generated
// Stand-in for SafeCloseImageReaderProxy (lock, delegate, pendingCount).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public class TrackingImageReader {
    public android.media.ImageReader delegate;
    public java.lang.Object lock;
    public int pendingCount;
}
