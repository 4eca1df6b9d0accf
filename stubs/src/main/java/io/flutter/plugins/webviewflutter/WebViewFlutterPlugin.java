// Stand-in for webview_flutter_android's WebViewFlutterPlugin: on attach it makes the plugin's instance
// manager and registrar and registers the host APIs that the app carries (instance manager,
// WebChromeClient, CookieManager, ClientCertRequest, SslCertificate, SslCertificateDName,
// FlutterAssetManager, View, and app.bridge2.ChannelHandler's SslError.hasError, WebStorage.instance and
// WebViewClient.pigeon_defaultConstructor) and, since the app carries no WebView host API, the plugin's
// WebView.pigeon_defaultConstructor, setWebViewClient, setWebChromeClient, loadUrl and addJavaScriptChannel, with
// HttpAuthHandler's proceed, cancel and useHttpAuthUsernamePassword, SslErrorHandler's proceed and cancel,
// AndroidMessage.sendToTarget and JavaScriptChannel.pigeon_defaultConstructor (the app's webview.ScriptChannel);
// on detach it clears their channels.
package io.flutter.plugins.webviewflutter;

import android.os.Message;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import app.support.ReferenceTracker;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;

import java.util.List;
import java.util.Map;

public final class WebViewFlutterPlugin implements FlutterPlugin {
    private a9.e_2 registrar;
    private ReferenceTracker instanceManager;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        BinaryMessenger messenger = binding.getBinaryMessenger();
        instanceManager = new ReferenceTracker(
                new app.bridge2.DelegatingHolder(new app.bridge2.InstanceManager(messenger)));
        registrar = new a9.e_2(messenger, instanceManager, binding.getApplicationContext());
        register(messenger, registrar, instanceManager);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        register(binding.getBinaryMessenger(), null, null);
        if (instanceManager != null) {
            instanceManager.stopFinalizationListener();
            instanceManager.clear();
        }
        instanceManager = null;
        registrar = null;
    }

    private static void register(BinaryMessenger messenger, a9.e_2 registrar, ReferenceTracker instanceManager) {
        boolean on = registrar != null;
        util.AppUtils.setUpInstanceManagerChannels(messenger, on ? new pigeon.Defaults(instanceManager) : null);
        app.camerax.PluginUtils.setUpWebChromeClient(messenger, on ? new app.webview.WebChromeClientApi(registrar) : null);
        app.bridge2.SslCertificateHolder holder = on ? new app.bridge2.SslCertificateHolder(registrar) : null;
        app.bridge.DataUtils.registerCookieManagerChannels(messenger, holder);
        app.compat2.CommonUtils.setUpClientCertRequest(messenger, holder);
        app.util.MiscUtils.setUpSslCertificateChannels(messenger, holder);
        app.util3.AppUtils.setUpWebViewApi(messenger, on ? new app.webview.ViewApi(registrar) : null);
        pa.h_2 api = on ? new pa.h_2(registrar) : null;
        app.util2.CommonUtils.setUpCertificateChannels(messenger, api);
        app.plugin.util.SdkHelper.registerAssetManagerChannels(messenger, api);
        app.bridge2.KeyBinding proxy = on ? new app.bridge2.KeyBinding(registrar) : null;
        String[] methods = {"SslError.hasError", "WebStorage.instance", "WebViewClient.pigeon_defaultConstructor"};
        int[] kinds = {1, 9, 12};
        for (int i = 0; i < methods.length; i++) {
            app.bridge2.ChannelHandler handler = on ? new app.bridge2.ChannelHandler(kinds[i], proxy) : null;
            app.messaging.AppMessageChannel.setHandler(messenger, "dev.flutter.pigeon.webview_flutter_android." + methods[i],
                    on ? registrar.v() : null, handler == null ? null : handler::onPigeonCall);
        }
        // The WebView host API and the handlers' and message's: the instances come through the codec; an unknown
        // instance is answered with the error.
        String[] calls = {"WebView.pigeon_defaultConstructor", "WebView.setWebViewClient", "WebView.setWebChromeClient",
                "WebView.loadUrl", "HttpAuthHandler.proceed", "HttpAuthHandler.cancel", "HttpAuthHandler.useHttpAuthUsernamePassword",
                "SslErrorHandler.proceed", "SslErrorHandler.cancel", "AndroidMessage.sendToTarget",
                "JavaScriptChannel.pigeon_defaultConstructor", "WebView.addJavaScriptChannel"};
        for (int i = 0; i < calls.length; i++) {
            int call = i;
            app.messaging.AppMessageChannel.setHandler(messenger, "dev.flutter.pigeon.webview_flutter_android." + calls[i],
                    on ? registrar.v() : null, on ? (message, reply) -> ia.v_2.answer(reply::onResult,
                            () -> hostCall(call, (List<?>) message, registrar, instanceManager, holder)) : null);
        }
    }

    private static Object hostCall(int call, List<?> args, a9.e_2 registrar, ReferenceTracker instanceManager,
            app.bridge2.SslCertificateHolder holder) {
        switch (call) {
            case 4: ((HttpAuthHandler) args.get(0)).proceed((String) args.get(1), (String) args.get(2)); return null;
            case 5: ((HttpAuthHandler) args.get(0)).cancel(); return null;
            case 6: return ((HttpAuthHandler) args.get(0)).useHttpAuthUsernamePassword();
            case 7: ((SslErrorHandler) args.get(0)).proceed(); return null;
            case 8: ((SslErrorHandler) args.get(0)).cancel(); return null;
            case 9: ((Message) args.get(0)).sendToTarget(); return null;
            case 10: instanceManager.addInstance((Long) args.get(0), new webview.ScriptChannel((String) args.get(1), holder)); return null;
        }
        if (call == 0) {
            instanceManager.addInstance((Long) args.get(0), new WebView(registrar.context));
            return null;
        }
        WebView view = (WebView) args.get(0);
        if (call == 1) {
            view.setWebViewClient((WebViewClient) args.get(1));
        } else if (call == 2) {
            view.setWebChromeClient((WebChromeClient) args.get(1));
        } else if (call == 11) {
            view.addJavascriptInterface(args.get(1), ((webview.ScriptChannel) args.get(1)).channelName);
        } else {
            view.loadUrl((String) args.get(1), (Map<String, String>) args.get(2));
        }
        return null;
    }
}
