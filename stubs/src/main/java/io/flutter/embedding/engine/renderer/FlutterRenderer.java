// Stand-in for the Flutter embedding's FlutterRenderer in its role as TextureRegistry: it hands out
// SurfaceTexture-backed textures with increasing ids and keeps them until released. Nothing draws
// them on screen (there is no Flutter UI here).
package io.flutter.embedding.engine.renderer;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import io.flutter.view.TextureRegistry;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class FlutterRenderer implements TextureRegistry, k_2 {
    private final AtomicLong nextTextureId = new AtomicLong(0L);
    private final Map<Long, TextureEntry> textures = new ConcurrentHashMap<>();

    @Override
    public SurfaceTextureEntry createSurfaceTexture() {
        SurfaceTexture surfaceTexture = new SurfaceTexture(false);
        return registerSurfaceTexture(surfaceTexture);
    }

    @Override
    public SurfaceTextureEntry registerSurfaceTexture(final SurfaceTexture surfaceTexture) {
        // Ids come only from this counter and each entry lives only in the local map; unlike
        // Flutter's renderer, this stub registers no texture with an engine, and release only
        // removes the entry from the map and frees the SurfaceTexture.
        final long id = nextTextureId.getAndIncrement();
        SurfaceTextureEntry entry = new SurfaceTextureEntry() {
            @Override
            public SurfaceTexture surfaceTexture() {
                return surfaceTexture;
            }

            @Override
            public long id() {
                return id;
            }

            @Override
            public void release() {
                textures.remove(id);
                surfaceTexture.release();
            }
        };
        textures.put(id, entry);
        return entry;
    }

    @Override
    public SurfaceProducer createSurfaceProducer() {
        final SurfaceTextureEntry entry = createSurfaceTexture();
        SurfaceProducer producer = new SurfaceProducer() {
            private int width = 1;
            private int height = 1;
            private Surface surface;

            @Override
            public long id() {
                return entry.id();
            }

            @Override
            public void release() {
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                entry.release();
            }

            @Override
            public void setSize(int width, int height) {
                this.width = width;
                this.height = height;
                entry.surfaceTexture().setDefaultBufferSize(width, height);
            }

            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public Surface getSurface() {
                if (surface == null) {
                    surface = new Surface(entry.surfaceTexture());
                }
                return surface;
            }

            // The empty body makes scheduleFrame do nothing here, whereas Flutter's producers
            // signal the engine that a new frame is ready.
            @Override
            public void scheduleFrame() {
            }

            @Override
            public boolean handlesCropAndRotation() {
                return true;
            }
        };
        textures.put(entry.id(), producer);
        return producer;
    }

    public int getTextureCount() {
        return textures.size();
    }
}
