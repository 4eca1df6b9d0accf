// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.config;

public interface ImageReaderSource {
    java.lang.Object acquireLatestImage();
    java.lang.Object acquireNextImage();
    void clearOnImageAvailableListener();
    void close();
    int getHeight();
    int getImageFormat();
    int getMaxImages();
    java.lang.Object getSurface();
    default int getWidth() {
        return 0;
    }
    default java.lang.Object setOnImageAvailableListener(app.analysis.ListenerAdapter p0, java.util.concurrent.Executor p1) {
        return null;
    }
}
