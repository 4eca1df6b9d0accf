// Stand-in for webview_flutter_android's PigeonProxyApiRegistrar as the app names it here
// (app.registrar.ApiRegistrar: the codec); app.tasks.ApiRegistrar implements it.
package app.registrar;

import io.flutter.plugin.common.MessageCodec;

public interface ApiRegistrar {
    MessageCodec<Object> getCodec();
}
