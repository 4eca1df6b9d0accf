// Stand-in for webview_flutter_android's PigeonProxyApiRegistrar (the app names it
// app.tasks.ApiRegistrar): the messenger, the instance manager and the codec shared by the plugin's
// proxy APIs. The codec announces each instance created here before its identifier first goes to the
// Dart side (<Type>.pigeon_newInstance with the type's fields); the answer is read through
// app.bridge2.ChannelHandler's reply kind for that type. SslCertificate, its DName, ClientCertRequest,
// HttpAuthHandler and Message (AndroidMessage), which have no reply kind, are announced with no reply handler.
package app.tasks;

import android.graphics.Point;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.support.ReferenceTracker;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import java.io.ByteArrayOutputStream;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ApiRegistrar implements app.registrar.ApiRegistrar {
    /** The types announced to Dart (subclasses before their bases) and ChannelHandler's reply kind of each (null: none). */
    private static final Object[][] ANNOUNCED = {
            {SslError.class, "SslError", 0}, {SslErrorHandler.class, "SslErrorHandler", 2},
            {WebView.class, "WebView", 10}, {View.class, "View", 3}, {WebResourceError.class, "WebResourceError", 4},
            {WebResourceRequest.class, "WebResourceRequest", 5}, {WebResourceResponse.class, "WebResourceResponse", 6},
            {WebSettings.class, "WebSettings", 7}, {WebStorage.class, "WebStorage", 8},
            {WebViewClient.class, "WebViewClient", 11}, {Point.class, "WebViewPoint", 13},
            {X509Certificate.class, "X509Certificate", 14}, {SslCertificate.class, "SslCertificate", null},
            {SslCertificate.DName.class, "SslCertificateDName", null}, {ClientCertRequest.class, "ClientCertRequest", null},
            {HttpAuthHandler.class, "HttpAuthHandler", null}, {Message.class, "AndroidMessage", null}};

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
            codec = new ReferenceTracker.Codec((ReferenceTracker) instanceManager) {
                @Override
                protected void writeValue(ByteArrayOutputStream stream, Object value) {
                    announce(value);
                    super.writeValue(stream, value);
                }
            };
        }
        return codec;
    }

    /** Sends the type's pigeon_newInstance (the new identifier, then the fields) for an instance Dart does not know yet. */
    private void announce(Object value) {
        ReferenceTracker tracker = (ReferenceTracker) instanceManager;
        for (Object[] type : ANNOUNCED) {
            if (((Class<?>) type[0]).isInstance(value)) {
                if (tracker.containsInstance(value)) {
                    return;
                }
                List<Object> message = new ArrayList<>();
                message.add(tracker.addHostCreatedInstance(value));
                message.addAll(fields(value));
                String name = (String) type[1];
                app.bridge2.ChannelHandler reply = type[2] == null ? null : new app.bridge2.ChannelHandler((Integer) type[2], new Answer(name));
                new BasicMessageChannel<>((BinaryMessenger) messenger,
                        "dev.flutter.pigeon.webview_flutter_android." + name + ".pigeon_newInstance", getCodec())
                        .send(message, reply == null ? null : reply::onMessage);
                return;
            }
        }
    }

    /** The fields the plugin's pigeon API gives each type in its announcement. */
    private static List<Object> fields(Object value) {
        if (value instanceof WebResourceRequest) {
            WebResourceRequest request = (WebResourceRequest) value;
            return Arrays.asList(request.getUrl().toString(), request.isForMainFrame(), request.isRedirect(),
                    request.hasGesture(), request.getMethod(), request.getRequestHeaders());
        }
        if (value instanceof WebResourceResponse) {
            return Arrays.asList((long) ((WebResourceResponse) value).getStatusCode());
        }
        if (value instanceof WebResourceError) {
            WebResourceError error = (WebResourceError) value;
            return Arrays.asList((long) error.getErrorCode(), error.getDescription().toString());
        }
        if (value instanceof SslError) {
            return Arrays.asList(((SslError) value).getCertificate(), ((SslError) value).getUrl());
        }
        if (value instanceof Point) {
            return Arrays.asList((long) ((Point) value).x, (long) ((Point) value).y);
        }
        return new ArrayList<>();
    }

    /** Takes the answer to an announcement; a failure is logged, as the plugin's codec does. */
    private static final class Answer implements pigeon.ResultCallback, app.bridge2.CommitResult {
        private final String type;

        Answer(String type) {
            this.type = type;
        }

        @Override
        public void onResult(Object result) {
            Throwable error = stdlib.Result.exceptionOrNull(((stdlib.Result) result).value);
            if (error != null) {
                Log.w("PigeonProxyApiBaseCodec", "Failed to create new Dart proxy instance of " + type + ": " + error);
            }
        }
    }

    public MessageCodec codec() {
        return getCodec();
    }

    public MessageCodec<Object> getPigeonCodec() {
        return getCodec();
    }
}
