// Stand-in for the flutter_secure_storage plugin (FlutterPlugin and its method-call handler): the
// method channel "plugins.it_nomads.com/flutter_secure_storage" hands each call to the app's
// app.keyboard.MessageTask, which makes the storage (v7.g_2, v7.e_2) for the call's options and
// runs write, read, readAll, containsKey, delete or deleteAll on it (r2.t_2).
package com.it_nomads.fluttersecurestorage;

import app.keyboard.MessageTask;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class FlutterSecureStoragePlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    private MethodChannel channel;
    private v7.g_2 storageFactory;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        storageFactory = new v7.g_2(binding.getApplicationContext());
        channel = new MethodChannel(binding.getBinaryMessenger(), "plugins.it_nomads.com/flutter_secure_storage");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        channel = null;
        storageFactory = null;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        new MessageTask(storageFactory, call, result).run();
    }
}
