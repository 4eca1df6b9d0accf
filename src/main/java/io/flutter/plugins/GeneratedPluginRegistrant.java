package io.flutter.plugins;

import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's Flutter plugins with the engine: the keyboard control plugin and the
 * keep-screen-on plugin. util.AppUtils.registerGeneratedPlugins reads this class by name.
 */
public final class GeneratedPluginRegistrant {
    private static final String TAG = "GeneratedPluginRegistrant";

    private GeneratedPluginRegistrant() {
    }

    public static void registerWith(FlutterEngine flutterEngine) {
        try {
            flutterEngine.getPlugins().add(new app.ime.ImePlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin octopus_ime, app.ime.ImePlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new app.plugin2.KeepScreenOnPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin wakelock_plus, app.plugin2.KeepScreenOnPlugin", e);
        }
    }
}
