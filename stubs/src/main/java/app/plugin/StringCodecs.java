// Adapter for the Flutter embedding's StringCodec.INSTANCE under the app's holder name.
package app.plugin;

import io.flutter.plugin.common.StringCodec;

public final class StringCodecs {
    public static final StringCodec STRING = StringCodec.INSTANCE;

    private StringCodecs() {
    }
}
