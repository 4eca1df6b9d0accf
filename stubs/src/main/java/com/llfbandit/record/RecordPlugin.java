// Stand-in for the record plugin (FlutterPlugin and its method-call handler): the method channel
// "com.llfbandit.record/messages" creates one task.InputEngine per Dart recorder id (with its state and
// bytes event channels) and drives it: start to a file, start to a stream, pause, resume, stop,
// cancel, amplitude, input devices, permission and encoder checks. hasPermission asks the host activity for
// RECORD_AUDIO (request code 1001) when it is not granted yet; the app's ui.permission.PermissionResultHandler,
// registered on the activity binding (PermissionPlugin), answers the call with the result.
package com.llfbandit.record;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import app.audio2.AudioCodec;
import app.audio2.AudioRecordConfig;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.PermissionPlugin;
import task.CallbackKey;
import task.InputEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RecordPlugin extends PermissionPlugin implements MethodChannel.MethodCallHandler {
    private final Map<String, InputEngine> recorders = new ConcurrentHashMap<>();
    private MethodChannel channel;
    private BinaryMessenger messenger;
    private Context context;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        context = binding.getApplicationContext();
        messenger = binding.getBinaryMessenger();
        channel = new MethodChannel(messenger, "com.llfbandit.record/messages");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        channel = null;
        for (InputEngine engine : recorders.values()) {
            engine.dispose();
        }
        recorders.clear();
    }

    /** Answers true when RECORD_AUDIO is granted; otherwise asks for it and answers when the result comes. */
    private void hasPermission(MethodChannel.Result result) {
        Activity activity = permissions.activity;
        if (activity == null) {
            result.success(false);
        } else if (activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            result.success(true);
        } else {
            permissions.pendingCallback = new CallbackKey(result);
            activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1001);
        }
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        String recorderId = call.argument("recorderId");
        if (recorderId == null || recorderId.isEmpty()) {
            result.error("record", "Call missing mandatory parameter recorderId.", null);
            return;
        }
        if ("create".equals(call.method)) {
            InputEngine previous = recorders.put(recorderId, new InputEngine(context, messenger, recorderId));
            if (previous != null) {
                previous.dispose();
            }
            result.success(null);
            return;
        }
        InputEngine engine = recorders.get(recorderId);
        if (engine == null) {
            result.error("record", "Recorder has not yet been created or has already been disposed.", null);
            return;
        }
        try {
            switch (call.method) {
                case "start":
                case "startStream": {
                    AudioRecordConfig config = app.util3.AppUtils.createRecordConfig(call, context);
                    if ("startStream".equals(call.method) && config.name != null) {
                        // a stream recording has no output file
                        config = streamConfig(config);
                    }
                    engine.startRecording(config, result);
                    break;
                }
                case "stop":
                    result.success(engine.capture != null ? engine.capture.stop() : null);
                    engine.bluetooth.releaseAudioRouting();
                    break;
                case "pause":
                    if (engine.capture != null) {
                        engine.capture.pause();
                    }
                    result.success(null);
                    break;
                case "resume":
                    if (engine.capture != null) {
                        engine.capture.resume();
                    }
                    result.success(null);
                    break;
                case "isPaused":
                    result.success(engine.capture != null && engine.capture.isPaused());
                    break;
                case "isRecording":
                    result.success(engine.capture != null && engine.capture.isRecording());
                    break;
                case "cancel":
                    if (engine.capture != null) {
                        engine.capture.cancel();
                    }
                    engine.bluetooth.releaseAudioRouting();
                    result.success(null);
                    break;
                case "getAmplitude":
                    if (engine.capture != null) {
                        result.success(engine.capture.getAmplitude());
                    } else {
                        Map<String, Object> silent = new HashMap<>();
                        silent.put("current", -160.0);
                        silent.put("max", -160.0);
                        result.success(silent);
                    }
                    break;
                case "hasPermission":
                    hasPermission(result);
                    break;
                case "isEncoderSupported":
                    result.success(isEncoderSupported(call.argument("encoder")));
                    break;
                case "listInputDevices":
                    result.success(listInputDevices());
                    break;
                case "dispose":
                    engine.dispose();
                    recorders.remove(recorderId);
                    result.success(null);
                    break;
                default:
                    result.notImplemented();
                    break;
            }
        } catch (Exception e) {
            result.error("record", e.getMessage(), null);
        }
    }

    private static AudioRecordConfig streamConfig(AudioRecordConfig c) {
        return new AudioRecordConfig(null, c.codec.codecName, c.bitRate, c.sampleRate, c.channelMask, c.deviceInfo,
                c.autoGainControl, c.echoCancel, c.noiseSuppress, c.voiceRecognition, c.muteOnPause, c.lowLatency,
                c.bufferSize, c.preferStereo, c.frameCount, c.recordMode.ordinal(), c.sessionId, c.extras);
    }

    private static boolean isEncoderSupported(String name) {
        String mime;
        if (AudioCodec.Pcm16bits.codecName.equals(name) || AudioCodec.Wav.codecName.equals(name)) {
            return true;
        } else if (AudioCodec.AmrNb.codecName.equals(name)) {
            mime = "audio/3gpp";
        } else if (AudioCodec.AmrWb.codecName.equals(name)) {
            mime = "audio/amr-wb";
        } else if (AudioCodec.Flac.codecName.equals(name)) {
            mime = "audio/flac";
        } else if (AudioCodec.Opus.codecName.equals(name)) {
            mime = "audio/opus";
        } else if (AudioCodec.AacLc.codecName.equals(name) || AudioCodec.AacEld.codecName.equals(name)
                || AudioCodec.AacHe.codecName.equals(name)) {
            mime = "audio/mp4a-latm";
        } else {
            return false;
        }
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mime)) {
                    return true;
                }
            }
        }
        return false;
    }

    private List<Map<String, Object>> listInputDevices() {
        List<Map<String, Object>> devices = new ArrayList<>();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return devices;
        }
        for (AudioDeviceInfo info : audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS)) {
            // the same inputs that createRecordConfig accepts: no telephony, remote submix or echo reference
            int type = info.getType();
            if (!info.isSource() || type == 18 || type == 25 || type == 28) {
                continue;
            }
            Map<String, Object> device = new HashMap<>();
            device.put("id", String.valueOf(info.getId()));
            device.put("label", String.valueOf(info.getProductName()));
            devices.add(device);
        }
        return devices;
    }
}
