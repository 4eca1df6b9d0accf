// Stand-in for the Flutter "pasteboard" plugin (pub package, not served by Maven Central) under its
// minified name: the plugin object that holds the application context as a. Only writeImage is
// handled: the PNG-encoded copy of the bytes goes to the clipboard through the app's FileProvider
// (app.keyboard.ImageClipboardTask kind 1, run off the main thread); other methods are not
// implemented.
package rc;

import android.content.ClipboardManager;
import android.content.Context;
import app.keyboard.ImageClipboardTask;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class a_2 implements FlutterPlugin, MethodChannel.MethodCallHandler {
    public Context a;
    public MethodChannel channel;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        this.a = binding.getApplicationContext();
        this.channel = new MethodChannel(binding.getBinaryMessenger(), "pasteboard");
        this.channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        if (this.channel != null) {
            this.channel.setMethodCallHandler(null);
            this.channel = null;
        }
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (!"writeImage".equals(call.method)) {
            result.notImplemented();
            return;
        }
        byte[] bytes = (byte[]) call.arguments;
        if (bytes == null) {
            result.error("Error", "Invalid image data", null);
            return;
        }
        File dir = new File(this.a.getCacheDir(), "pasteboard");
        dir.mkdirs();
        File file = new File(dir, "image.png");
        ClipboardManager clipboard = (ClipboardManager) this.a.getSystemService(Context.CLIPBOARD_SERVICE);
        this.executor.execute(new ImageClipboardTask(bytes, file, this, this.a.getContentResolver(), clipboard, result, 1));
    }
}
