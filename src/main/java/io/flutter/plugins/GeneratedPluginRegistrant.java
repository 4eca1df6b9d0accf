/*
 * Adds twelve plugin instances to the engine's plugin registry, in the order written. Each add
 * sits in its own try block, so an Exception from one constructor or add is logged under TAG and
 * the next plugin is still registered. Each log message names the package label and class of the
 * plugin that failed. Only Exception is caught, so an Error such as a missing class goes out of
 * registerWith and the plugins after it are not added.
 */
package io.flutter.plugins;

import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's Flutter plugins with the engine: the keyboard control plugin, the
 * keep-screen-on plugin, the camera, webview, share, record, audio players, video player, image picker, file selector, pasteboard and secure storage plugins. util.AppUtils.registerGeneratedPlugins
 * reads this class by name.
 */
public final class GeneratedPluginRegistrant {
    /**
     * Log tag shared by every failure message below.
     */
    private static final String TAG = "GeneratedPluginRegistrant";

    /**
     * Only the static registerWith is meant to be used, so no instances are made.
     */
    private GeneratedPluginRegistrant() {
    }

    /**
     * The engine must already exist; this adds to its plugin registry and does not return or
     * record which plugins failed.
     */
    public static void registerWith(FlutterEngine flutterEngine) {
        // One try per plugin keeps a failing plugin from cutting off the rest; for example, if the
        // camera plugin throws, webview through secure storage are still added.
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
        try {
            flutterEngine.getPlugins().add(new io.flutter.plugins.camerax.CameraAndroidCameraxPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin camera_android_camerax, io.flutter.plugins.camerax.CameraAndroidCameraxPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new io.flutter.plugins.webviewflutter.WebViewFlutterPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin webview_flutter_android, io.flutter.plugins.webviewflutter.WebViewFlutterPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new dev.fluttercommunity.plus.share.SharePlusPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin share_plus, dev.fluttercommunity.plus.share.SharePlusPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new com.llfbandit.record.RecordPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin record_android, com.llfbandit.record.RecordPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new xyz.luan.audioplayers.AudioplayersPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin audioplayers_android, xyz.luan.audioplayers.AudioplayersPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new io.flutter.plugins.videoplayer.VideoPlayerPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin video_player_android, io.flutter.plugins.videoplayer.VideoPlayerPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new io.flutter.plugins.imagepicker.ImagePickerPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin image_picker_android, io.flutter.plugins.imagepicker.ImagePickerPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new dev.flutter.packages.file_selector_android.FileSelectorAndroidPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin file_selector_android, dev.flutter.packages.file_selector_android.FileSelectorAndroidPlugin", e);
        }
        try {
            // Registered like the others; its log line names it by the label written in the
            // message.
            flutterEngine.getPlugins().add(new rc.a_2());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin pasteboard, rc.a_2", e);
        }
        // Last add: a failure here only logs, since nothing follows.
        try {
            flutterEngine.getPlugins().add(new com.it_nomads.fluttersecurestorage.FlutterSecureStoragePlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin flutter_secure_storage, com.it_nomads.fluttersecurestorage.FlutterSecureStoragePlugin", e);
        }
    }
}
