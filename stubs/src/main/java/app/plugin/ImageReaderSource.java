// Stand-in for the Flutter embedding's ImageReader-backed render target under the app's name
// (the same calls as CameraX's ImageReaderProxy).
package app.plugin;

import android.view.Surface;
import app.analysis.OrderCallback;
import app.imaging.ImageListener;
import java.util.concurrent.Executor;

public interface ImageReaderSource {
    OrderCallback acquireLatestImage();

    OrderCallback readNextImage();

    void close();

    void flush();

    int getFormat();

    int getWidth();

    int getHeight();

    int getRemainingImages();

    Surface getSurface();

    void addListener(ImageListener listener, Executor executor);
}
