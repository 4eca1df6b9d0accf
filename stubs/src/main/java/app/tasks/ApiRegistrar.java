// Stand-in for webview_flutter_android's PigeonProxyApiRegistrar (the app names it
// app.tasks.ApiRegistrar): the messenger, the instance manager and the codec shared by the plugin's
// proxy APIs.
package app.tasks;

import app.support.ReferenceTracker;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public class ApiRegistrar implements app.registrar.ApiRegistrar {
    public final Object messenger;
    public final Object instanceManager;
    public final android.content.Context context;
    private MessageCodec<Object> codec;

    public ApiRegistrar(BinaryMessenger messenger, ReferenceTracker instanceManager, android.content.Context context) {
        this.messenger = messenger;
        this.instanceManager = instanceManager;
        this.context = context;
    }

    @Override
    public MessageCodec<Object> getCodec() {
        if (codec == null) {
            codec = new ReferenceTracker.Codec((ReferenceTracker) instanceManager);
        }
        return codec;
    }

    public MessageCodec codec() {
        return getCodec();
    }

    public MessageCodec<Object> getPigeonCodec() {
        return getCodec();
    }
}
