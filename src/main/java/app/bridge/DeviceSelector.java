package app.bridge;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import com.ralvevia.cockpit_mobile.MainActivity;

import app.bridge3.NetworkChangeCallback;
import app.callback.BooleanCallback;
import app.state.DispatchTask;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;

/**
 * Watches the network for the attendance Wi-Fi screen while the activity is resumed and someone
 * listens on "com.ralvevia.octopus/attendance_wifi_changes". Network events are collapsed on the
 * main thread (400 ms) and each refresh reports whether a Wi-Fi network is connected; a lost
 * network reports false at once.
 *
 * <p>The same class also carries the audio-route fields (context, config, selected) that the
 * player's routing callback reads and writes.
 */
public final class DeviceSelector {
    public Object config;
    public Object context;
    public Object handler;
    public Object networkCallback;
    public Object pendingCallback;
    public Object pendingRequest;
    public Object refreshTask;
    public boolean resumed;
    public Object selected;
    public Object label;
    public EventChannel changes;

    public DeviceSelector(MainActivity activity, BinaryMessenger messenger) {
        this.context = activity;
        this.handler = new Handler(Looper.getMainLooper());
        this.refreshTask = new DispatchTask(12, this);
        this.resumed = true;
        this.changes = new EventChannel(messenger, "com.ralvevia.octopus/attendance_wifi_changes");
        this.changes.setStreamHandler(new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object arguments, EventChannel.EventSink sink) {
                pendingCallback = (BooleanCallback) value -> sink.success(value);
                resume();
            }

            @Override
            public void onCancel(Object arguments) {
                pendingCallback = null;
                pause();
            }
        });
    }

    /** Registers the network callback when the screen is resumed and a listener is attached. */
    public void resume() {
        if (!resumed || pendingCallback == null || networkCallback != null) {
            return;
        }
        ConnectivityManager manager = ((Context) context).getSystemService(ConnectivityManager.class);
        if (manager == null) {
            return;
        }
        NetworkChangeCallback callback = new NetworkChangeCallback(this);
        try {
            manager.registerDefaultNetworkCallback(callback);
        } catch (RuntimeException e) {
            return;
        }
        networkCallback = callback;
        callback.scheduleUpdate();
    }

    /** Drops the network callback and any refresh still waiting. */
    public void pause() {
        Object callback = networkCallback;
        networkCallback = null;
        pendingRequest = null;
        ((Handler) handler).removeCallbacks((DispatchTask) refreshTask);
        if (callback == null) {
            return;
        }
        ConnectivityManager manager = ((Context) context).getSystemService(ConnectivityManager.class);
        if (manager != null) {
            try {
                manager.unregisterNetworkCallback((NetworkChangeCallback) callback);
            } catch (RuntimeException ignored) {
            }
        }
    }

    /** Reports whether a Wi-Fi network is connected right now. */
    public void refresh() {
        BooleanCallback callback = (BooleanCallback) pendingCallback;
        if (callback == null || networkCallback == null) {
            return;
        }
        boolean wifi = false;
        ConnectivityManager manager = ((Context) context).getSystemService(ConnectivityManager.class);
        if (manager != null) {
            Network network = manager.getActiveNetwork();
            NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
            wifi = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        }
        pendingRequest = wifi;
        callback.send(wifi);
    }

    /** Audio routing: keeps the label of the routed device. */
    public void setSelected(Object label) {
        this.label = label;
    }
}
