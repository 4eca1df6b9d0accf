package app.analysis;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.bridge3.ErrorTrackingWebViewClient;
import app.bridge3.SerialNumberProvider;
import app.customer.CaseConsumer;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodCodec;
import io.flutter.plugin.common.StandardMethodCodec;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.UUID;

/**
 * One class for several small holders, chosen by the constructor: a channel on a messenger (a
 * method channel when its codec is a method codec, a basic message channel otherwise), the HTTP
 * request builder (kind 2), the public short-video player host (kind 20: hidden WebViews by
 * session), the direct-call helper (kind 21: serial reader in primary, pending permission result
 * in quaternary) and the emoji metadata repository (typeface and metadata list).
 */
public class BridgeState {
    public final int kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;
    public Object name;
    public Object codec;
    private WeakReference<Activity> activityRef;

    /** A channel: primary holds the messenger, secondary the name and tertiary the codec. */
    public BridgeState(BinaryMessenger messenger, String name, Object codec, Object taskQueue, int defaults) {
        this.kind = defaults;
        this.primary = messenger;
        this.secondary = name;
        this.tertiary = codec;
        this.name = name;
        this.codec = codec;
    }

    /** A method channel with the standard method codec. */
    public BridgeState(BinaryMessenger messenger, String name) {
        this(messenger, name, StandardMethodCodec.INSTANCE, null, 6);
    }

    /** The emoji metadata repository: the typeface in primary and its metadata list in secondary. */
    public BridgeState(Typeface typeface, Object metadataList) {
        this.kind = 1;
        this.primary = typeface;
        this.secondary = metadataList;
    }

    public BridgeState(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                this.primary = new okhttp3.Request.Builder();
                return;
            case 20:
                this.tertiary = new Handler(Looper.getMainLooper());
                this.quaternary = new LinkedHashMap();
                return;
            case 21:
                this.primary = new CaseConsumer(1, SerialNumberProvider.INSTANCE, SerialNumberProvider.class,
                        "readSerialNumber", "readSerialNumber(Landroid/content/Context;)Ljava/lang/String;", 0, 0, 5);
                return;
            default:
        }
    }

    /** The activity the helper works in, held weakly; null once it is gone. */
    public void attach(Activity activity) {
        this.activityRef = activity == null ? null : new WeakReference<>(activity);
    }

    public Activity getActivity() {
        WeakReference<Activity> ref = this.activityRef;
        Activity activity = ref != null ? ref.get() : null;
        return activity == null || activity.isFinishing() || activity.isDestroyed() ? null : activity;
    }

    private BinaryMessenger messenger() {
        return (BinaryMessenger) this.primary;
    }

    private String channelName() {
        return (String) this.name;
    }

    /** Sets or clears the handler for messages arriving on this channel. */
    @SuppressWarnings("unchecked")
    public void setMessageHandler(Object handler) {
        if (handler == null) {
            messenger().setMessageHandler(channelName(), null);
        } else if (this.codec instanceof MethodCodec) {
            setStreamHandler(handler);
        } else {
            new BasicMessageChannel<>(messenger(), channelName(), (MessageCodec<Object>) this.codec)
                    .setMessageHandler((BasicMessageChannel.MessageHandler<Object>) handler);
        }
    }

    /**
     * Sets or clears the handler of this channel: a method call handler, an event stream handler or
     * a message handler.
     */
    @SuppressWarnings("unchecked")
    public void setStreamHandler(Object handler) {
        MethodCodec methodCodec = this.codec instanceof MethodCodec ? (MethodCodec) this.codec : StandardMethodCodec.INSTANCE;
        if (handler == null) {
            messenger().setMessageHandler(channelName(), null);
        } else if (handler instanceof MethodChannel.MethodCallHandler) {
            new MethodChannel(messenger(), channelName(), methodCodec)
                    .setMethodCallHandler((MethodChannel.MethodCallHandler) handler);
        } else if (handler instanceof EventChannel.StreamHandler) {
            new EventChannel(messenger(), channelName(), methodCodec).setStreamHandler((EventChannel.StreamHandler) handler);
        } else {
            new BasicMessageChannel<>(messenger(), channelName(), (MessageCodec<Object>) this.codec)
                    .setMessageHandler((BasicMessageChannel.MessageHandler<Object>) handler);
        }
    }

    /** Sends a message on a basic message channel; the reply goes to reply when it is not null. */
    @SuppressWarnings("unchecked")
    public void send(Object message, Object reply) {
        new BasicMessageChannel<>(messenger(), channelName(), (MessageCodec<Object>) this.codec)
                .send(message, (BasicMessageChannel.Reply<Object>) reply);
    }

    public void sendMessage(Object message, Object reply) {
        send(message, reply);
    }

    /** Invokes a method on the Dart side of a method channel. */
    public void invokeMethod(String method, Object arguments, Object result) {
        MethodCodec methodCodec = this.codec instanceof MethodCodec ? (MethodCodec) this.codec : StandardMethodCodec.INSTANCE;
        new MethodChannel(messenger(), channelName(), methodCodec)
                .invokeMethod(method, arguments, (MethodChannel.Result) result);
    }

    /** Invokes a method on the Dart side (the push and recording callbacks' name for it). */
    public void sendWithReply(String method, Object arguments, Object result) {
        invokeMethod(method, arguments, result);
    }

    // The HTTP request builder (kind 2).

    public void setUrl(String url) {
        ((okhttp3.Request.Builder) this.primary).url(url);
    }

    public void setBaseUrl(String url) {
        setUrl(url);
    }

    public void addHeader(String header, String value) {
        ((okhttp3.Request.Builder) this.primary).addHeader(header, value);
    }

    public okhttp3.Request build() {
        return ((okhttp3.Request.Builder) this.primary).build();
    }

    public okhttp3.Request buildRequest() {
        return build();
    }

    // The public short-video player host (kind 20).

    /**
     * Opens the public page of the work with this id in a hidden WebView and returns the new
     * session id, or null when the id is not a plain number or there is no activity.
     */
    public String openSession(String id) {
        Activity activity = getActivity();
        if (id == null || !id.matches("[0-9]{1,32}") || activity == null) {
            return null;
        }
        String session = UUID.randomUUID().toString();
        String url = "https://www.douyin.com/video/" + id;
        WebView webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new ErrorTrackingWebViewClient(url, this, session));
        ((LinkedHashMap) this.quaternary).put(session, webView);
        webView.loadUrl(url);
        return session;
    }

    /** Closes the session's WebView; an unknown session is ignored. */
    public void closeSession(String session) {
        WebView webView = (WebView) ((LinkedHashMap) this.quaternary).remove(session);
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
    }

    /** A failed page ends its session, so a later read reports the player as closed. */
    public void onWebViewFailure(String session) {
        closeSession(session);
    }
}
