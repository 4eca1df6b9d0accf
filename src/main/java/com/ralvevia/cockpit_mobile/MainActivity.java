/*
 * Hosts the Flutter UI, connects its platform channels to native helpers, and forwards Android
 * lifecycle callbacks to those helpers. configureFlutterEngine creates the helpers and channels
 * that the other callbacks later read from fields or from static slots on VendorPushManager and
 * TingjiRecordingService. The helpers in non-final fields stay null until then, which is why the
 * callbacks check them for null. Activity and permission results are routed by request code to the
 * file picker, the install-permission bridge, the Wi-Fi location helper, the call helper and the
 * push manager. onDestroy removes the static registrations made by this instance and fails the
 * pending install-permission call.
 */
package com.ralvevia.cockpit_mobile;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import app.analysis.BridgeState;
import app.analysis.DispatchTask;
import app.bridge.DeviceSelector;
import app.bridge3.EventDispatchTask;
import app.bridge3.FilePicker;
import app.bridge3.LocationTracker;
import app.bridge3.NotificationHelper;
import app.bridge3.VendorPushManager;
import app.galdezo.SyncRecord;
import app.task.CandidateView;

import io.flutter.plugin.common.MethodChannel;

import io.flutter.embedding.android.FlutterActivity;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import net.melroro.WifiAttendanceHandler;

import pb.a_2;

import app.speech.SpeechSession;

import xa.l_2;
import xa.t_2;

public final class MainActivity extends FlutterActivity {
    public static final int NO_REQUEST;
    /**
     * Holds the recording channel created in configureFlutterEngine, so onDestroy can detach its
     * stream handler.
     */
    public BridgeState pendingTask;
    public BridgeState bleState;
    public BridgeState pluginChannel;
    public SpeechSession nfcTask;
    public WifiAttendanceHandler locationPermissionHelper;
    public LocationTracker activeSession;
    public BridgeState mainState;
    /**
     * Keeps the listener this instance put on TingjiRecordingService, so onDestroy can tell
     * whether a later activity has replaced it.
     */
    private Object recordingListener;
    /**
     * Final helpers exist from construction, so the result callbacks can use them without a null
     * check even before the engine is configured.
     */
    public final CandidateView pickerBridge = new CandidateView();
    public final FilePicker filePickerHelper = new FilePicker();
    public final BridgeState callPhoneHelper = new BridgeState(21);

    static {
        NO_REQUEST = 0;
    }

    @Override // android.app.Activity
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FilePicker picker = this.filePickerHelper;
        // The file-pick result is handled first. The install-permission code is then checked
        // separately, and only one of the two can match.
        if (requestCode == 48272) {
            SyncRecord record = picker.host;
            // Only handle the result while a pick is pending and no copy thread is running yet
            if (record != null && (Thread) record.owner == null) {
                // -1 is Activity.RESULT_OK. A cancelled pick, or one with no data, goes to the
                // else branch.
                if (resultCode == -1 && data != null) {
                    ClipData clipData = data.getClipData();
                    List uris;
                    // A multi-select pick returns ClipData. URIs are collected in index order and
                    // null entries are dropped, so a selection of three items with one null URI
                    // yields a list of two. A single pick builds its list from data.getData()
                    // instead.
                    if (clipData != null) {
                        int itemCount = clipData.getItemCount();
                        ArrayList allUris = new ArrayList(itemCount);
                        for (int index = 0; index < itemCount; index++) {
                            allUris.add(clipData.getItemAt(index).getUri());
                        }
                        ArrayList nonNullUris = new ArrayList();
                        Iterator iterator = allUris.iterator();
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            if (next != null) {
                                nonNullUris.add(next);
                            }
                        }
                        uris = nonNullUris;
                    } else {
                        uris = l_2.S(data.getData());
                    }
                    Context applicationContext = getApplicationContext();
                    // URIs are processed off the main thread. Storing the thread in record.owner
                    // makes any repeated result with this code fail the owner check above.
                    Thread pickerThread = new Thread(new DispatchTask(uris, picker, applicationContext, record, 9),
                            "im-file-picker");
                    pickerThread.start();
                    record.owner = pickerThread;
                } else {
                    // Clearing host before answering means a later result with this code finds no
                    // pending pick and is ignored.
                    picker.host = null;
                    ((MethodChannel.Result) record.payload).success(t_2.a);
                }
            }
        }
        CandidateView bridge = this.pickerBridge;
        if (requestCode == 48271) {
            // The stored result is taken and cleared before it is answered, so it is answered at
            // most once even if the result arrives twice.
            MethodChannel.Result pendingResult = (MethodChannel.Result) bridge.pendingResult;
            bridge.pendingResult = null;
            if (pendingResult != null) {
                pendingResult.success(CandidateView.installPermissionResult(this));
            }
        }
    }

    /**
     * Registers the host channels on the engine after the generated plugins: attendance Wi-Fi and
     * location, push, gallery, recording and upload, feedback directory, dialer, badge,
     * diagnostics, main-thread snapshot, device serial, speech, the file picker, the public player and
     * direct calls.
     */
    @Override
    public void configureFlutterEngine(io.flutter.embedding.engine.FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        io.flutter.plugin.common.BinaryMessenger messenger = flutterEngine.getDartExecutor();
        this.locationPermissionHelper = new WifiAttendanceHandler(this, messenger);
        this.activeSession = new LocationTracker(this, new app.bridge2.DelegatingHolder(messenger));
        b0.z_2 push = new b0.z_2(messenger, "com.ralvevia.octopus/push");
        push.G(new app.bridge3.NotificationMediaHandler(this, 0));
        // A weak reference keeps the static slot from holding a destroyed activity. onDestroy
        // clears the slot only while it still points to this instance.
        VendorPushManager.activityRef = new java.lang.ref.WeakReference<>(this);
        VendorPushManager.callback = push;
        new b0.z_2(messenger, "com.ralvevia.octopus/gallery").G(new app.bridge3.NotificationMediaHandler(this, 1));
        new b0.z_2(messenger, "com.ralvevia.octopus/attendance_feedback").G(new app.bridge3.MainActivityCallHandler(this, 0));
        new b0.z_2(messenger, "com.ralvevia.octopus/dialer").G(new app.bridge3.MainActivityCallHandler(this, 1));
        b0.z_2 recording = new b0.z_2(messenger, "com.ralvevia.octopus/recording");
        recording.G(new app.bridge3.MainActivityCallHandler(this, 2));
        this.pendingTask = recording;
        // The listener is shared statically with the recording service and is also kept in a field
        // for the ownership check in onDestroy.
        TingjiRecordingService.actionListener = new app.bridge.ResultHandler(5, this, recording);
        this.recordingListener = TingjiRecordingService.actionListener;
        String[] platformChannels = {"com.ralvevia.octopus/device", "com.ralvevia.octopus/badge",
                "com.ralvevia.octopus/diagnostics", "com.ralvevia.octopus/main_thread"};
        // The array index also serves as the handler kind, so reordering these channel names
        // changes which behaviour each channel gets.
        for (int kind = 0; kind < platformChannels.length; kind++) {
            app.browser.PlatformMethodHandler handler = new app.browser.PlatformMethodHandler(this, kind);
            new MethodChannel(messenger, platformChannels[kind]).setMethodCallHandler(handler::handle);
        }
        this.nfcTask = new SpeechSession(this, messenger);
        // Both pickers attach their channels here; their result handling in onActivityResult
        // relies on the state they set up.
        this.pickerBridge.attach(this, messenger);
        this.filePickerHelper.attach(this, messenger);
        app.attribution.IdentityManager.register(this, messenger);
        this.mainState = new BridgeState(20);
        this.mainState.attach(this);
        new MethodChannel(messenger, "com.ralvevia.octopus/public_player")
                .setMethodCallHandler(new app.bridge2.ChannelHandler(20, this.mainState));
        this.callPhoneHelper.attach(this);
        this.pluginChannel = new BridgeState(messenger, "com.ralvevia.octopus/phone_call");
        this.pluginChannel.setStreamHandler(new app.bridge2.ChannelHandler(21, this.callPhoneHelper));
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both the channel setup and the notification-intent handling run on each creation, so a
        // launch from a notification is processed even when the activity is started cold.
        NotificationHelper.ensureNotificationChannel(this);
        Handler handler = VendorPushManager.mainHandler;
        VendorPushManager.handleNotificationIntent(getIntent());
        // setProcessStateSummary and getLongVersionCode need API 30 and API 28, so older devices
        // skip the summary entirely.
        if (Build.VERSION.SDK_INT < 30) {
            return;
        }
        // Attach version info to the process state summary for exit diagnostics
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            String version = versionName == null ? "unknown" : versionName;
            long longVersionCode = packageInfo.getLongVersionCode();
            // A version code above Integer.MAX_VALUE is written as "0". For example, versionName
            // "1.2" with code 15 gives "1.2\t15\tunknown", and a null versionName gives
            // "unknown\t15\tunknown".
            String summary = version + "\t" + (longVersionCode > 2147483647L ? "0" : String.valueOf(longVersionCode))
                    + "\tunknown";
            ActivityManager activityManager = getSystemService(ActivityManager.class);
            if (activityManager != null) {
                byte[] bytes = summary.getBytes(a_2.a);
                // The summary is capped at 128 bytes, the size setProcessStateSummary accepts.
                if (bytes.length > 128) {
                    bytes = Arrays.copyOf(bytes, 128);
                }

                activityManager.setProcessStateSummary(bytes);
            }
        } catch (Exception e) {
        }
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        // Detaching the recording channel's handler stops it from delivering events to a destroyed
        // activity.
        BridgeState task = this.pendingTask;
        if (task != null) {
            task.setStreamHandler(null);
        }
        this.pendingTask = null;
        // With no listener, the recording service drops toggle and stop actions instead of calling
        // into this destroyed activity. Only this instance's own listener is cleared.
        if (TingjiRecordingService.actionListener == this.recordingListener) {
            TingjiRecordingService.actionListener = null;
        }
        this.recordingListener = null;
        Reference activityRef = VendorPushManager.activityRef;
        // The push registration is torn down only if it still belongs to this instance. A newer
        // activity that has already replaced activityRef keeps its own player, callback and ready
        // state.
        if ((activityRef != null ? (Activity) activityRef.get() : null) == this) {
            NotificationHelper.releasePlayer();
            VendorPushManager.activityRef = null;
            BridgeState callback = VendorPushManager.callback;
            if (callback != null) {
                callback.setStreamHandler(null);
            }
            VendorPushManager.callback = null;
            VendorPushManager.ready = false;
        }
        CandidateView bridge = this.pickerBridge;
        ExecutorService executor = (ExecutorService) bridge.executor;
        MethodChannel.Result pendingResult = (MethodChannel.Result) bridge.pendingResult;
        bridge.pendingResult = null;
        if (pendingResult != null) {
            // A caller still waiting on the install-permission page receives error code
            // "activity_detached" instead of never getting an answer.
            pendingResult.error("activity_detached", "安装权限页面已关闭，请重试", null);
        }
        BridgeState progressChannel = (BridgeState) bridge.progressChannel;
        if (progressChannel != null) {
            progressChannel.setStreamHandler(null);
        }
        bridge.progressChannel = null;
        // The final task is queued before shutdown. ExecutorService.shutdown still runs tasks
        // already submitted but rejects new ones, so this order must be kept.
        executor.execute(new app.state.DispatchTask(14, bridge));
        executor.shutdown();
        super.onDestroy();
    }

    @Override // android.app.Activity
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes a later getIntent return this intent rather than the one the activity
        // was created with.
        setIntent(intent);
        Handler handler = VendorPushManager.mainHandler;
        VendorPushManager.handleNotificationIntent(intent);
    }

    @Override // android.app.Activity
    public final void onPause() {
        LocationTracker session = this.activeSession;
        if (session != null) {
            // Leaving the foreground ends any running location session with status "cancelled".
            // onResume only sets isActive back and does not restart the session.
            session.isActive = false;
            LocationTracker.finish(session, null, "cancelled", 1);
        }
        WifiAttendanceHandler helper = this.locationPermissionHelper;
        if (helper != null) {
            DeviceSelector selector = (DeviceSelector) helper.delegate;
            if (selector != null) {
                selector.resumed = false;
                selector.pause();
            }
        }
        // Push delivery to the UI is turned off while paused and turned back on in onResume.
        VendorPushManager.receiveEnabled = false;
        super.onPause();
    }

    @Override // android.app.Activity
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WifiAttendanceHandler helper = this.locationPermissionHelper;
        boolean callAllowed = false;
        if (helper != null) {
            Activity activity = (Activity) helper.owner;
            // The stored result is cleared before answering, so a duplicate callback for this
            // request code does nothing.
            if (requestCode == 16727) {
                MethodChannel.Result result = (MethodChannel.Result) helper.extra;
                if (result != null) {
                    helper.extra = null;
                    boolean granted = activity.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0;
                    // flag becomes true only when the permission is denied and no rationale should
                    // be shown, which is how Android reports a denial the user will no longer be
                    // asked about.
                    helper.flag = !granted
                            && !activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION");
                    if (granted) {
                        helper.getBssid(result);
                    } else {
                        result.error("permission_denied", null, null);
                    }
                }
            }
        }
        BridgeState callPhone = this.callPhoneHelper;
        if (requestCode == 48274) {
            MethodChannel.Result result = (MethodChannel.Result) callPhone.quaternary;
            if (result != null) {
                callPhone.quaternary = null;
                Context context = callPhone.getActivity();
                // The call is reported allowed only if the request was exactly CALL_PHONE,
                // returned one grant result, was granted (0 is PERMISSION_GRANTED), passes a fresh
                // check, and the check on primary returns non-null. Every other case answers
                // false.
                if (context != null && Arrays.equals(permissions, new String[]{"android.permission.CALL_PHONE"})
                        && (grantResults.length == 1) && grantResults[0] == 0
                        && context.checkSelfPermission("android.permission.CALL_PHONE") == 0
                        && ((jb.l_2) callPhone.primary).a(context) != null) {
                    callAllowed = true;
                }
                result.success(callAllowed);
            }
        }
        Handler handler = VendorPushManager.mainHandler;
        if (requestCode == 260810) {
            // An empty grantResults array, as on a cancelled request, becomes null, so the
            // provider is not initialised.
            Integer firstResult = grantResults.length == 0 ? null : grantResults[0];
            if (firstResult != null && firstResult.intValue() == 0 && VendorPushManager.isPrivacyAccepted(this)) {
                VendorPushManager.initProvider(this);
            }
            // The permissionChanged event is posted whether or not the permission was granted, so
            // Dart always receives the current status after the dialog closes.
            Map map = Collections.singletonMap("permission", VendorPushManager.getPermissionStatus(this));
            VendorPushManager.mainHandler.post(new EventDispatchTask("permissionChanged", map, 1));
        }
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
        LocationTracker session = this.activeSession;
        if (session != null) {
            // Marks the session active again but does not restart it; it was finished in onPause.
            session.isActive = true;
        }
        WifiAttendanceHandler helper = this.locationPermissionHelper;
        if (helper != null) {
            DeviceSelector selector = (DeviceSelector) helper.delegate;
            if (selector != null) {
                selector.resumed = true;
                selector.resume();
            }
        }
        VendorPushManager.receiveEnabled = true;
    }
}
