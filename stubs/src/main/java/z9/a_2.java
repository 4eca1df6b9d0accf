// Adapter for the Flutter embedding's FlutterPlugin.FlutterPluginBinding under its minified name
// (a = application context, c = binary messenger), built from the real binding.
package z9;

import android.content.Context;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;

public final class a_2 {
    public final Context a;
    public final BinaryMessenger c;

    public a_2(FlutterPlugin.FlutterPluginBinding binding) {
        this.a = binding.getApplicationContext();
        this.c = binding.getBinaryMessenger();
    }
}
