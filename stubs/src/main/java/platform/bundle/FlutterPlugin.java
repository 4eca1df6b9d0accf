// Adapter for the Flutter embedding's FlutterPlugin under the app's name platform.bundle.FlutterPlugin,
// whose binding is the app's platform.bundle.PlatformBundle: the real binding is handed on as a
// PlatformBundle built from it.
package platform.bundle;

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;

public interface FlutterPlugin extends io.flutter.embedding.engine.plugins.FlutterPlugin {
    void onAttachedToEngine(PlatformBundle binding);

    void onDetachedFromEngine(PlatformBundle binding);

    static PlatformBundle bundleOf(FlutterPluginBinding binding) {
        return new PlatformBundle(binding.getApplicationContext(),
                new platform.settings.PlatformSettings(binding.getFlutterEngine()), binding.getBinaryMessenger(),
                binding.getFlutterEngine().getRenderer(), binding.getPlatformViewRegistry(), null);
    }

    @Override
    default void onAttachedToEngine(FlutterPluginBinding binding) {
        onAttachedToEngine(bundleOf(binding));
    }

    @Override
    default void onDetachedFromEngine(FlutterPluginBinding binding) {
        onDetachedFromEngine(bundleOf(binding));
    }
}
