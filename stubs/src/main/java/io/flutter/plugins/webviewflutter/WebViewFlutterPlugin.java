// Stand-in for webview_flutter_android's WebViewFlutterPlugin: on attach it makes the plugin's instance
// manager and registrar and registers the host APIs that the app carries (instance manager,
// WebChromeClient, CookieManager, ClientCertRequest, SslCertificate, SslCertificateDName,
// FlutterAssetManager, View, and app.bridge2.ChannelHandler's SslError.hasError, WebStorage.instance and
// WebViewClient.pigeon_defaultConstructor); on detach it clears their channels.
package io.flutter.plugins.webviewflutter;

import app.support.ReferenceTracker;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;

public final class WebViewFlutterPlugin implements FlutterPlugin {
    private a9.e_2 registrar;
    private ReferenceTracker instanceManager;

    /**
     * Unlike the real webview_flutter_android plugin, which also registers a platform view factory
     * for plugins.flutter.io/webview with the binding's platform view registry, this stub only
     * sets up message channels, so no native web view can be embedded through it.
     */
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
    }
}
