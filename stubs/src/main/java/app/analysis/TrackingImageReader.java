// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.analysis;

public class TrackingImageReader {
    public android.media.ImageReader delegate;
    public java.lang.Object lock;
    public java.lang.Object pendingCount;
}
