// Adapter for the Flutter embedding's FlutterEngine under the app's name platform.settings.PlatformSettings:
// the engine that a plugin binding (platform.bundle.PlatformBundle) carries. The app reads no member of it.
package platform.settings;

import io.flutter.embedding.engine.FlutterEngine;

public final class PlatformSettings {
    public final FlutterEngine engine;

    public PlatformSettings(FlutterEngine engine) {
        this.engine = engine;
    }
}
