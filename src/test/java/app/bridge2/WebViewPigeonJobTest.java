package app.bridge2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import app.support.ReferenceTracker;
import com.sun.net.httpserver.HttpServer;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugins.webviewflutter.WebViewFlutterPlugin;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import com.ralvevia.cockpit_mobile.MainActivity;
import testsupport.Host;
import testsupport.Pigeon;

/** ChannelHandler's webview host calls as Dart makes them: Dart names each new instance by its identifier. */
@RunWith(RobolectricTestRunner.class)
public class WebViewPigeonJobTest {
    private static final String API = "dev.flutter.pigeon.webview_flutter_android.";

    @Test
    public void dartCreatesWebStorageAndWebViewClientAndAnswersAFormResubmission() throws Exception {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        assertEquals(Arrays.asList((Object) null), Pigeon.call(dart, API + "WebStorage.instance", 5L));
        assertEquals(Arrays.asList((Object) null), Pigeon.call(dart, API + "WebViewClient.pigeon_defaultConstructor", 6L));
        // An identifier already in use, and a WebView never made, are refused with pigeon's error triple.
        List<?> taken = Pigeon.call(dart, API + "WebViewClient.pigeon_defaultConstructor", 5L);
        assertEquals(3, taken.size());
        assertEquals("IllegalArgumentException", taken.get(0));
        List<?> unknown = Pigeon.call(dart, API + "WebView.setWebViewClient", new Pigeon.Ref(99L), new Pigeon.Ref(6L));
        assertEquals(3, unknown.size());
        assertEquals("NullPointerException", unknown.get(0));
        // The webview the client is set on calls it; the callback goes to Dart naming the client.
        assertEquals(Arrays.asList((Object) null), Pigeon.call(dart, API + "WebView.pigeon_defaultConstructor", 4L));
        WebViewClient client = (WebViewClient) instance(main, 6L);
        List<Integer> delivered = new ArrayList<>();
        Message dontResend = Message.obtain(new Handler(Looper.getMainLooper(), m -> delivered.add(m.what)), 7);
        client.onFormResubmission((WebView) instance(main, 4L), dontResend, Message.obtain());
        List<Object> sent = new ArrayList<>();
        for (DartExecutor.SentMessage message : dart.getSentMessages()) {
            if (message.channel.equals(API + "WebViewClient.onFormResubmission")) {
                sent.addAll((List<?>) new Pigeon().decodeMessage(message.message.duplicate()));
            }
        }
        assertEquals(4, sent.size());
        assertEquals(6L, ((Pigeon.Ref) sent.get(0)).id);
        assertEquals("AndroidMessage", read(dart, 4L, 6L).get(((Pigeon.Ref) sent.get(3)).id).get(0));
        // Dart answers with sendToTarget on the don't-resend message: it reaches its handler.
        assertEquals(Arrays.asList((Object) null), Pigeon.call(dart, API + "AndroidMessage.sendToTarget", sent.get(2)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(7), delivered);
    }

    @Test
    public void aPagePostsToTheJavaScriptChannelDartAdded() throws Exception {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        Pigeon.call(dart, API + "WebView.pigeon_defaultConstructor", 4L);
        assertEquals(Arrays.asList((Object) null), Pigeon.call(dart, API + "JavaScriptChannel.pigeon_defaultConstructor", 5L, "Octopus"));
        assertEquals(Arrays.asList((Object) null), Pigeon.call(dart, API + "WebView.addJavaScriptChannel", new Pigeon.Ref(4L), new Pigeon.Ref(5L)));
        // the page calls window.Octopus.postMessage; the message reaches Dart naming the channel
        ((webview.ScriptChannel) shadowOf((WebView) instance(main, 4L)).getJavascriptInterface("Octopus")).postMessage("已保存");
        shadowOf(Looper.getMainLooper()).idle();
        List<Object> posted = new ArrayList<>();
        for (DartExecutor.SentMessage message : dart.getSentMessages()) {
            if (message.channel.equals(API + "JavaScriptChannel.postMessage")) {
                posted.addAll((List<?>) new Pigeon().decodeMessage(message.message.duplicate()));
            }
        }
        assertEquals(Arrays.asList(5L, "已保存"), Arrays.asList(((Pigeon.Ref) posted.get(0)).id, posted.get(1)));
    }

    @Test
    public void dartAnswersAnSslErrorAClientCertRequestAndAuthRequests() throws Exception {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        Pigeon.call(dart, API + "WebView.pigeon_defaultConstructor", 4L);
        Pigeon.call(dart, API + "WebViewClient.pigeon_defaultConstructor", 6L);
        WebViewClient client = (WebViewClient) instance(main, 6L);
        WebView view = (WebView) instance(main, 4L);
        // The WebView meets a certificate it does not trust, a page asking for a client certificate and one asking for a password.
        SslCertificate certificate = new SslCertificate("CN=127.0.0.1", "CN=Octopus Test CA", "20240101000000Z", "20990101000000Z");
        List<String> answers = new ArrayList<>();
        client.onReceivedSslError(view, new SslErrorHandler() {
            public void cancel() { answers.add("ssl cancel"); }
        }, new SslError(SslError.SSL_UNTRUSTED, certificate, "https://127.0.0.1/"));
        boolean[] cancelled = {false};
        client.onReceivedClientCertRequest(view, new ClientCertRequest() {
            public String[] getKeyTypes() { return null; }
            public Principal[] getPrincipals() { return null; }
            public String getHost() { return "127.0.0.1"; }
            public int getPort() { return 443; }
            public void proceed(PrivateKey key, X509Certificate[] chain) { }
            public void ignore() { }
            public void cancel() { cancelled[0] = true; }
        });
        for (int i = 0; i < 2; i++) {
            client.onReceivedHttpAuthRequest(view, new HttpAuthHandler() {
                public void proceed(String user, String password) { answers.add(user + ":" + password); }
                public void cancel() { answers.add("auth cancel"); }
            }, "127.0.0.1", "octopus");
        }
        Map<Long, List<Object>> known = read(dart, 4L, 6L);
        long error = known.keySet().stream().filter(id -> known.get(id).get(0).equals("SslError")).findFirst().get();
        List<?> issuer = Pigeon.call(dart, API + "SslCertificate.getIssuedBy", known.get(error).get(1));
        assertEquals("SslCertificateDName", read(dart, 4L, 6L).get(((Pigeon.Ref) issuer.get(0)).id).get(0));
        assertEquals(Arrays.asList("Octopus Test CA"), Pigeon.call(dart, API + "SslCertificateDName.getCName", issuer.get(0)));
        long request = known.keySet().stream().filter(id -> known.get(id).get(0).equals("ClientCertRequest")).findFirst().get();
        assertEquals(Arrays.asList((Object) null), Pigeon.call(dart, API + "ClientCertRequest.cancel", new Pigeon.Ref(request)));
        assertTrue(cancelled[0]);
        // hasError answers for the type the error has (untrusted, 5) and one it lacks (expired, 1); Dart answers each handler.
        assertEquals(Arrays.asList(true), Pigeon.call(dart, API + "SslError.hasError", new Pigeon.Ref(error), new Pigeon.Enum(132, 5)));
        assertEquals(Arrays.asList(false), Pigeon.call(dart, API + "SslError.hasError", new Pigeon.Ref(error), new Pigeon.Enum(132, 1)));
        List<Object> handlers = new ArrayList<>();
        for (DartExecutor.SentMessage message : dart.getSentMessages()) {
            if (message.channel.matches(".*WebViewClient.onReceived(SslError|HttpAuthRequest)")) {
                handlers.add(((List<?>) new Pigeon().decodeMessage(message.message.duplicate())).get(2));
            }
        }
        Pigeon.call(dart, API + "SslErrorHandler.cancel", handlers.get(0));
        Pigeon.call(dart, API + "HttpAuthHandler.proceed", handlers.get(1), "octo", "pus");
        Pigeon.call(dart, API + "HttpAuthHandler.cancel", handlers.get(2));
        assertEquals(Arrays.asList("ssl cancel", "octo:pus", "auth cancel"), answers);
    }

    /** Reads the messages sent to Dart as Dart does: the instances it made, then each announced one (its type and fields); a message naming another fails. */
    private static Map<Long, List<Object>> read(DartExecutor dart, Long... made) {
        Map<Long, List<Object>> known = new HashMap<>();
        for (Long id : made) {
            known.put(id, Arrays.asList((Object) "Dart"));
        }
        for (DartExecutor.SentMessage message : dart.getSentMessages()) {
            List<?> args = (List<?>) new Pigeon().decodeMessage(message.message.duplicate());
            String name = message.channel.substring(API.length());
            boolean announcement = name.endsWith(".pigeon_newInstance");
            for (Object arg : args.subList(announcement ? 1 : 0, args.size())) {
                assertTrue(name + " names an instance Dart never heard of", !(arg instanceof Pigeon.Ref) || known.containsKey(((Pigeon.Ref) arg).id));
            }
            if (announcement) {
                List<Object> instance = new ArrayList<>(args);
                instance.set(0, name.substring(0, name.indexOf('.')));
                known.put((Long) args.get(0), instance);
            }
        }
        return known;
    }

    @Test
    public void pageLoadsAnnounceEachObjectBeforeTheCallbackNamingIt() throws Exception {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        // Dart makes the WebView and its clients and sets them on it; the clients are the WebView's.
        Pigeon.call(dart, API + "WebView.pigeon_defaultConstructor", 8L);
        Pigeon.call(dart, API + "WebViewClient.pigeon_defaultConstructor", 7L);
        Pigeon.call(dart, API + "WebChromeClient.pigeon_defaultConstructor", 9L);
        Pigeon.call(dart, API + "WebView.setWebViewClient", new Pigeon.Ref(8L), new Pigeon.Ref(7L));
        assertEquals(Arrays.asList((Object) null), Pigeon.call(dart, API + "WebView.setWebChromeClient", new Pigeon.Ref(8L), new Pigeon.Ref(9L)));
        WebView view = (WebView) instance(main, 8L);
        assertEquals(instance(main, 9L), shadowOf(view).getWebChromeClient());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] page = "<html><body>page</body></html>".getBytes();
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/") ? 200 : 404, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        int refusedPort;
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            refusedPort = closed.getLocalPort();
        }
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        String refused = "http://127.0.0.1:" + refusedPort + "/";
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", "zh-CN");
        try {
            for (String url : Arrays.asList(local + "/", local + "/missing", refused)) {
                assertEquals(Arrays.asList((Object) null), Pigeon.call(dart, API + "WebView.loadUrl", new Pigeon.Ref(8L), url, headers));
                load(view);
            }
        } finally {
            server.stop(0);
        }
        assertEquals(headers, shadowOf(view).getLastAdditionalHttpHeaders());
        // Each object a callback names was announced before it, with its fields (the first two shown here);
        // Dart made the WebView, so it knows it by its identifier.
        Map<Long, String> announced = new HashMap<>();
        announced.put(8L, "WebView#8");
        List<String> callbacks = new ArrayList<>();
        for (DartExecutor.SentMessage message : dart.getSentMessages()) {
            List<?> args = (List<?>) new Pigeon().decodeMessage(message.message.duplicate());
            String name = message.channel.substring(API.length());
            if (name.endsWith(".pigeon_newInstance")) {
                announced.put((Long) args.get(0), name.substring(0, name.indexOf('.')) + args.subList(1, Math.min(3, args.size())));
            } else if (name.startsWith("WebViewClient.")) {
                StringBuilder line = new StringBuilder(name);
                for (Object arg : args.subList(1, args.size())) {
                    String object = announced.get(((Pigeon.Ref) arg).id);
                    assertNotNull(name + " names an object not announced before it", object);
                    line.append(' ').append(object);
                }
                callbacks.add(line.toString());
            }
        }
        assertEquals(Arrays.asList(
                "WebViewClient.requestLoading WebView#8 WebResourceRequest[" + local + "/, true]",
                "WebViewClient.requestLoading WebView#8 WebResourceRequest[" + local + "/missing, true]",
                "WebViewClient.onReceivedHttpError WebView#8 WebResourceRequest[" + local + "/missing, true] WebResourceResponse[404]",
                "WebViewClient.requestLoading WebView#8 WebResourceRequest[" + refused + ", true]",
                "WebViewClient.onReceivedRequestError WebView#8 WebResourceRequest[" + refused + ", true]"
                        + " WebResourceError[-6, net::ERR_CONNECTION_REFUSED]"), callbacks);
    }

    private static Object instance(ActivityController<MainActivity> main, long identifier) throws Exception {
        Field field = WebViewFlutterPlugin.class.getDeclaredField("instanceManager");
        field.setAccessible(true);
        Object plugin = main.get().getFlutterEngine().getPlugins().get(WebViewFlutterPlugin.class);
        return ((ReferenceTracker) field.get(plugin)).getInstance(identifier);
    }

    /** Loads the page loadUrl gave the WebView as it does with its client: asks the client, fetches, and reports an HTTP or a connection error. */
    private static void load(WebView view) {
        WebViewClient client = shadowOf(view).getWebViewClient();
        String url = shadowOf(view).getLastLoadedUrl();
        WebResourceRequest request = new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        };
        client.shouldOverrideUrlLoading(view, request);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            int status = connection.getResponseCode();
            if (status >= 400) {
                client.onReceivedHttpError(view, request, new WebResourceResponse("text/html", "utf-8", status,
                        connection.getResponseMessage(), new HashMap<>(), connection.getErrorStream()));
            }
            connection.disconnect();
        } catch (IOException refused) {
            client.onReceivedError(view, request, new WebResourceError() {
                @Override
                public int getErrorCode() {
                    return WebViewClient.ERROR_CONNECT;
                }

                @Override
                public CharSequence getDescription() {
                    return "net::ERR_CONNECTION_REFUSED";
                }
            });
        }
    }
}
