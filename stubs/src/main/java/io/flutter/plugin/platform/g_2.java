// Stand-in for the Flutter embedding's PlatformViewRenderTarget under its minified name (b = resize).
package io.flutter.plugin.platform;

import android.view.Surface;

public interface g_2 {
    void b(int width, int height);

    int getWidth();

    int getHeight();

    long getId();

    Surface getSurface();

    void release();
}
