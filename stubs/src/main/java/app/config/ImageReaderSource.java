// androidx-part:generated
// Stand-in for androidx.camera.core.impl.ImageReaderProxy.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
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
    default void setOnImageAvailableListener(app.config.ImageAvailableListener p0, java.util.concurrent.Executor p1) {
    }
}
