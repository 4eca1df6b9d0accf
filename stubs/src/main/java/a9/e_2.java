// Stand-in for webview_flutter_android's PigeonProxyApiRegistrar under its minified name a9.e_2
// (c = messenger, d = instance manager, v() = codec); one registrar serves all the plugin's names for it.
package a9;

import app.support.ReferenceTracker;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public class e_2 extends task.ApiRegistrar {
    public final Object c;
    public final Object d;

    public e_2(BinaryMessenger messenger, ReferenceTracker instanceManager, android.content.Context context) {
        super(messenger, instanceManager, context);
        this.c = messenger;
        this.d = instanceManager;
    }

    public MessageCodec v() {
        return getCodec();
    }

    /** Logs an error that a Flutter API call reported and no caller can take. */
    public static void D(Throwable error) {
        android.util.Log.e("PigeonProxyApiRegistrar", "Flutter API call failed", error);
    }
}
