// Stand-in for the Flutter embedding's FlutterRenderer texture registry entry under its minified name
// (a = texture id, b = the SurfaceTexture entry, d = its trim-memory listener).
package io.flutter.embedding.engine.renderer;

import io.flutter.view.TextureRegistry;

public final class h_2 {
    public final long a;
    public final TextureRegistry.SurfaceTextureEntry b;
    public Object d;

    public h_2(TextureRegistry.SurfaceTextureEntry entry) {
        this.a = entry.id();
        this.b = entry;
    }
}
