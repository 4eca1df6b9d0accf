// Stand-in for the record plugin's per-recorder wrapper (the app names it task.InputEngine): holds the
// recorder's state and bytes streams, its current capture and its Bluetooth routing (the app's
// app.channel.ChannelDispatcher); task.DeferredTask picks the capture for a start request and calls start here.
package task;

import android.content.Context;

import app.audio2.AudioRecordConfig;
import app.channel.ChannelDispatcher;
import cache.Cache;
import capture.Capture;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

public final class InputEngine {
    public final Context context;
    /** The state stream handler. */
    public final Cache cache = new Cache();
    /** The recorded-bytes stream handler. */
    public final Cache recordingOptions = new Cache();
    public Capture capture;
    private final EventChannel stateChannel;
    private final EventChannel recordChannel;
    /** The app's Bluetooth SCO routing for a start (target the context, delegate its ScoAudioReceiver). */
    public final ChannelDispatcher bluetooth;

    public InputEngine(Context context, BinaryMessenger messenger, String recorderId) {
        this.context = context;
        bluetooth = new ChannelDispatcher(context, 1);
        stateChannel = new EventChannel(messenger, "com.llfbandit.record/events/" + recorderId);
        stateChannel.setStreamHandler(cache);
        recordingOptions.sink.stream = new app.keyboard.KeyboardPanel(null, null, false, 0);
        recordChannel = new EventChannel(messenger, "com.llfbandit.record/eventsRecord/" + recorderId);
        recordChannel.setStreamHandler(recordingOptions);
    }

    /** Starts the current capture with the config and answers the call. */
    public void start(AudioRecordConfig config, MethodChannel.Result result) {
        try {
            capture.start(config);
            result.success(null);
        } catch (Exception e) {
            result.error("record", e.getMessage(), null);
        }
    }

    /**
     * A start request: a new capture of the kind the config asks for, then start, once the app's
     * ChannelDispatcher has routed the input (through a Bluetooth SCO input when the config asks to
     * manage Bluetooth, its lowLatency slot, see util3.AppUtils.createRecordConfig).
     */
    public void startRecording(AudioRecordConfig config, MethodChannel.Result result) {
        if (capture != null) {
            capture.dispose();
        }
        bluetooth.routeBluetoothAudio(config, new DeferredTask(this, config, result, 0));
    }

    public void dispose() {
        if (capture != null) {
            capture.dispose();
            capture = null;
        }
        bluetooth.releaseAudioRouting();
        stateChannel.setStreamHandler(null);
        recordChannel.setStreamHandler(null);
    }
}
