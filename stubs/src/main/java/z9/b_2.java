// Adapter for the Flutter embedding's FlutterPlugin under its minified name: a plugin written against
// z9.a_2 bindings is attached through the real FlutterPlugin methods.
package z9;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public interface b_2 extends FlutterPlugin {
    void onAttachedToEngine(a_2 binding);

    void onDetachedFromEngine(a_2 binding);

    @Override
    default void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        onAttachedToEngine(new a_2(binding));
    }

    @Override
    default void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        onDetachedFromEngine(new a_2(binding));
    }
}
