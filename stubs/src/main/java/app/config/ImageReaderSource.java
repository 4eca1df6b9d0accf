// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.config;

public interface ImageReaderSource {
    app.analysis.ImageFrame acquireLatestImage();
    app.analysis.ImageFrame acquireNextImage();
    void clearOnImageAvailableListener();
    void close();
    int getHeight();
    int getImageFormat();
    int getMaxImages();
    android.view.Surface getSurface();
    default int getWidth() {
        return 0;
    }
    default java.lang.Object setOnImageAvailableListener(app.analysis.ListenerAdapter p0, java.util.concurrent.Executor p1) {
        return null;
    }
}
