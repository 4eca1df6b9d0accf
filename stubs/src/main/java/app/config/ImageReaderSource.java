// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.config;

public interface ImageReaderSource {
    java.lang.Object acquireLatestImage();
    java.lang.Object acquireNextImage();
    java.lang.Object clearOnImageAvailableListener();
    java.lang.Object close();
    java.lang.Object getHeight();
    java.lang.Object getImageFormat();
    java.lang.Object getMaxImages();
    java.lang.Object getSurface();
    java.lang.Object getWidth();
}
