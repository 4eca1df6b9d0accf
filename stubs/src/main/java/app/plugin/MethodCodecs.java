// Adapter for the Flutter embedding's StandardMethodCodec.INSTANCE under the app's holder name.
package app.plugin;

import io.flutter.plugin.common.StandardMethodCodec;

public final class MethodCodecs {
    public static final StandardMethodCodec STANDARD = StandardMethodCodec.INSTANCE;

    private MethodCodecs() {
    }
}
