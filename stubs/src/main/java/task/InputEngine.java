// Stand-in for the record plugin's per-recorder wrapper (the app names it task.InputEngine): holds the
// recorder's state and bytes streams and its current capture; task.DeferredTask picks the capture for a
// start request and calls start here.
package task;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import app.audio.AudioDeviceListener;
import app.audio.ScoAudioReceiver;
import app.audio2.AudioRecordConfig;
import app.events.Callback;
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
    private ScoAudioReceiver sco;

    public InputEngine(Context context, BinaryMessenger messenger, String recorderId) {
        this.context = context;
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
     * A start request: a new capture of the kind the config asks for, then start. When the config
     * asks to manage Bluetooth (its lowLatency slot, see util3.AppUtils.createRecordConfig) and a
     * Bluetooth SCO input is there, the start waits until the SCO audio route is connected.
     */
    public void startRecording(AudioRecordConfig config, MethodChannel.Result result) {
        if (capture != null) {
            capture.dispose();
        }
        DeferredTask task = new DeferredTask(this, config, result, 0);
        if (config.lowLatency && startBluetoothSco(task)) {
            return;
        }
        task.b();
    }

    /** Starts SCO and hands the task to the receiver; false when there is no SCO input or SCO is already on. */
    private boolean startBluetoothSco(DeferredTask task) {
        if (sco == null) {
            sco = new ScoAudioReceiver(context);
            sco.deviceCallback = new AudioDeviceListener(0, sco);
            sco.audioManager.registerAudioDeviceCallback(sco.deviceCallback, null);
        }
        AudioManager audioManager = sco.audioManager;
        if (sco.scoConnected || !audioManager.isBluetoothScoAvailableOffCall()) {
            return false;
        }
        AudioDeviceInfo scoInput = null;
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS)) {
            if (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                scoInput = device;
            }
        }
        if (scoInput == null) {
            return false;
        }
        sco.callback = new Callback(task);
        if (!sco.scoPending) {
            sco.scoPending = true;
            context.registerReceiver(sco, sco.filter);
        }
        if (Build.VERSION.SDK_INT >= 31) {
            audioManager.setCommunicationDevice(scoInput);
        } else {
            audioManager.startBluetoothSco();
        }
        return true;
    }

    /** Ends the SCO route that a start opened. */
    public void stopBluetoothSco() {
        if (sco == null) {
            return;
        }
        if (sco.scoPending) {
            sco.scoPending = false;
            context.unregisterReceiver(sco);
        }
        sco.callback = null;
        sco.scoConnected = false;
        if (Build.VERSION.SDK_INT >= 31) {
            sco.audioManager.clearCommunicationDevice();
        } else if (sco.audioManager.isBluetoothScoOn()) {
            sco.audioManager.stopBluetoothSco();
        }
    }

    public void dispose() {
        if (capture != null) {
            capture.dispose();
            capture = null;
        }
        stopBluetoothSco();
        if (sco != null) {
            sco.audioManager.unregisterAudioDeviceCallback(sco.deviceCallback);
            sco = null;
        }
        stateChannel.setStreamHandler(null);
        recordChannel.setStreamHandler(null);
    }
}
