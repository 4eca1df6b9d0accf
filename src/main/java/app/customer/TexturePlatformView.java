/*
 * Wraps a texture entry so a platform view can draw into an Android Surface built from the entry's
 * SurfaceTexture. The method b records the size and applies it as the texture's default buffer
 * size. getSurface creates the Surface lazily, rebuilds it when needsNewSurface is set, and
 * returns null once the texture is cleared or released. release drops the texture and frees the
 * Surface. The first constructor registers an x_2 built from this view on the entry.
 */
package app.customer;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import io.flutter.embedding.engine.renderer.h_2;
import io.flutter.plugin.platform.g_2;
import io.flutter.plugin.platform.x_2;

public final class TexturePlatformView implements g_2 {
    public final Object textureEntry;
    public Object surfaceTexture;
    public Object surface;
    public int width;
    public int height;
    public boolean needsNewSurface;

    public TexturePlatformView(h_2 entry) {
        width = 0;
        height = 0;
        needsNewSurface = false;
        x_2 trimMemoryListener = new x_2(this);
        this.textureEntry = entry;
        this.surfaceTexture = entry.b.surfaceTexture();
        entry.d = trimMemoryListener;
    }

    @Override
    public void b(int newWidth, int newHeight) {
        this.width = newWidth;
        this.height = newHeight;
        SurfaceTexture texture = (SurfaceTexture) this.surfaceTexture;
        if (texture != null) {
            texture.setDefaultBufferSize(newWidth, newHeight);
        }
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public long getId() {
        return ((h_2) this.textureEntry).a;
    }

    @Override
    public Surface getSurface() {
        // A new Surface is built only while a texture exists, and any older Surface is released
        // first so only one stays open for the texture.
        if ((this.surface == null || this.needsNewSurface) && this.surfaceTexture != null) {
            Surface current = (Surface) this.surface;
            if (current != null) {
                current.release();
                this.surface = null;
            }
            this.surface = new Surface((SurfaceTexture) this.surfaceTexture);
            this.needsNewSurface = false;
        }
        SurfaceTexture texture = (SurfaceTexture) this.surfaceTexture;
        // Even with a Surface in hand, a cleared or released texture makes this return null rather
        // than the old Surface.
        if (texture == null || texture.isReleased()) {
            return null;
        }
        return (Surface) this.surface;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public final void release() {
        // With the texture cleared first, a later getSurface builds nothing and returns null.
        this.surfaceTexture = null;
        Surface current = (Surface) this.surface;
        if (current != null) {
            current.release();
            this.surface = null;
        }
    }

    // The same fields also serve as a map, a set and a text value.
    public TexturePlatformView() {
        textureEntry = new LinkedHashMap<>();
        surfaceTexture = new LinkedHashSet<>();
        surface = "";
    }
}
