/*
 * Packs many small callback roles into one class. Each instance pairs an integer kind with a
 * target object, and every interface method casts target to the type its kind expects and forwards
 * to it. The Flutter method-call entry point serves speech recognition (17), one-shot location
 * capture (18), Wi‑Fi BSSID and location-permission queries (19), WebView-backed player sessions
 * (20), and phone-call requests for any other kind. The pigeon reply and call handlers turn
 * replies and invocations for the Android WebView plugin's proxy classes into Result values or
 * reply lists. While an asynchronous step such as a permission prompt or a recognizer run is
 * outstanding, the Flutter result is parked in a field of the target, and that field also serves
 * as a busy flag.
 */
package app.bridge2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.View;
import android.webkit.WebStorage;
import android.webkit.WebView;

import app.analysis.BridgeState;
import app.analysis.SampleConsumer;
import app.bridge.VoidFunction;
import app.bridge3.LocationTracker;
import app.bridge3.LocationUpdateListener;
import app.bridge3.SpeechRecognitionListener;
import app.bridge3.UrlValueCallback;
import app.camera2.Utils;
import app.camerax.CandidateAdapter;
import app.channel.MethodResult;
import app.keyboard.KeyboardPanel;
import app.state.DispatchTask;
import app.util2.CommonUtils;
import arch.ValueFunction;
import channel.MessageHandler;
import io.flutter.plugin.common.MethodCall;
import channel.ReplyHandler;
import collect.ArrayUtils;
import collect.ListUtils;
import com.google.common.util.concurrent.ListenableFuture;
import core.Failure;
import core.Result;
import core.Unit;
import coroutines.Deferred;
import extractor.CaptionUtil;
import extractor.StreamMetadata;
import extractor.TimestampConverter;
import futures.AsyncMapper;
import handlers.Receiver;
import listeners.FlushListener;
import media.DeviceUtils;
import media.ParsableBytes;
import net.melroro.WifiAttendanceHandler;
import pigeon.InstanceManager;
import pigeon.ResultCallback;
import io.flutter.plugin.common.MethodChannel;
import app.speech.SpeechSession;
import ts.SeiReader;
import ui.ViewMatcher;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every method below depends on kind matching the runtime type of target, because each one casts
 * target without checking. An instance built with a mismatched pair fails with a
 * ClassCastException on its first call.
 */
public final class ChannelHandler implements MethodChannel.MethodCallHandler, ReplyHandler, TimestampConverter, MessageHandler, FlushListener, SampleConsumer, ViewMatcher, ValueFunction, Receiver {
    /**
     * Chooses the branch inside methods that switch on it. Methods that never read it (matches,
     * apply, toSampleIndex, onFlushed, applyVoid) behave the same for every kind.
     */
    public final int kind;
    /**
     * Holds the collaborator that the selected branch casts and drives. Depending on kind it is a
     * Class array, a mapper, a SeiReader, stream metadata, a Deferred, a session or tracker
     * object, a pigeon callback or a KeyBinding.
     */
    public final Object target;

    /**
     * Stores the pair as given, with no validation. Type mismatches only surface later, when a
     * method casts target.
     */
    public ChannelHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Uses the array in target as a set of accepted view types.
     */
    @Override
    public final boolean matches(View view) {
        // Returns true as soon as any listed class accepts the view through isInstance, so
        // subclasses also match. An empty array therefore matches nothing and yields false.
        Class[] clsArr = (Class[]) this.target;
        for (Class cls : clsArr) {
            if (cls.isInstance(view)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Delegates each input to the AsyncMapper in target and casts its result to a
     * ListenableFuture. A mapper returning any other type fails here with a ClassCastException.
     */
    @Override
    public final ListenableFuture apply(Object obj) {
        return (ListenableFuture) ((AsyncMapper) this.target).map(obj);
    }

    /**
     * Passes a timestamp and a payload buffer to the caption helpers, which write into the
     * SeiReader's outputs.
     */
    @Override
    public final void requestSample(long j, ParsableBytes parsableBytes) {
        // Kind 24 sends the buffer through CaptionUtil.consume. Every other kind, including kind
        // 0, takes the consumeUserData path.
        switch (this.kind) {
            case 24:
                CaptionUtil.consume(j, parsableBytes, ((SeiReader) this.target).outputs);
                return;
            default:
                CaptionUtil.consumeUserData(j, parsableBytes, ((SeiReader) this.target).outputs);
                return;
        }
    }

    /**
     * Converts a time in microseconds to a sample index using the stream's sample rate.
     */
    @Override
    public final long toSampleIndex(long j) {
        StreamMetadata streamMetadata = (StreamMetadata) this.target;
        // Multiplies before dividing so integer division loses no precision, then clamps the
        // result to the valid index range. Example: a sampleRate of 48000 and j of 500000 give
        // 24000000000 / 1000000 = 24000. If totalSamples is 10000, the value is constrained to
        // 9999. A negative j is lifted to 0.
        return DeviceUtils.constrain((streamMetadata.sampleRate * j) / 1000000L, 0L, streamMetadata.totalSamples - 1L);
    }

    /**
     * Completes the Deferred in target with Unit to signal that the flush has finished. Nothing is
     * passed along besides completion.
     */
    @Override
    public final void onFlushed() {
        ((Deferred) this.target).complete(Unit.INSTANCE);
    }

    /**
     * Each branch must answer result exactly once, or hand it to an object that will answer later.
     * Unknown method names end in notImplemented.
     */
    @Override
    public final void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        switch (this.kind) {
            case 17:
                // The session keeps one active request id, its recognizer, its handler, its
                // timeout task and the pending result. The start, stop and cancel branches
                // coordinate through these fields.
                SpeechSession speechSession = (SpeechSession) this.target;
                Integer num = (Integer) methodCall.argument("id");
                // Any call without an integer id gets an immediate null success, even one whose
                // method name is unknown, so notImplemented is never reached in that case.
                if (num == null) {
                    result.success(null);
                } else {
                    String str = methodCall.method;
                    int hashCode = str.hashCode();
                    // Hash codes of "cancel", "stop" and "start"
                    if (hashCode != -1367724422) {
                        if (hashCode != 3540994) {
                            if (hashCode == 109757538 && str.equals("start")) {
                                // Captured before reset so the listener below is tied to this
                                // request's id.
                                int intValue = num;
                                Context context = (Context) speechSession.context;
                                // Clears whatever earlier recognition the session held before
                                // claiming it for the new id. Without this step, an old recognizer
                                // could keep feeding the shared session.
                                speechSession.reset();
                                speechSession.activeId = num;
                                // start does not answer result directly on success. The
                                // MethodResult stored here is left for the session's later
                                // handling.
                                speechSession.pendingResult = new MethodResult(result);
                                try {
                                    SpeechRecognizer recognizer;
                                    // On API 31 and above, prefers the on-device recognizer when
                                    // the platform reports one. Otherwise it falls back to the
                                    // default service.
                                    if (Build.VERSION.SDK_INT >= 31
                                            && SpeechRecognizer.isOnDeviceRecognitionAvailable(context)) {
                                        recognizer = SpeechRecognizer.createOnDeviceSpeechRecognizer(context);
                                    } else {
                                        // With no recognition service at all, the session is reset
                                        // and the method returns without any reply written in this
                                        // branch.
                                        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
                                            speechSession.reset();
                                            return;
                                        }
                                        recognizer = SpeechRecognizer.createSpeechRecognizer(context);
                                    }
                                    speechSession.recognizer = recognizer;
                                    // The listener gets the session and the request id. The next
                                    // step posts the session's timeout task on its handler with a
                                    // 4000 ms delay before listening starts, so the timer also
                                    // covers a recognizer that never calls back.
                                    recognizer.setRecognitionListener(new SpeechRecognitionListener(speechSession, intValue));
                                    ((Handler) speechSession.handler).postDelayed((DispatchTask) speechSession.timeoutTask, 4000L);
                                    // Requests free-form dictation with the zh-CN language tag and
                                    // partial results, so interim transcriptions are delivered as
                                    // well as the final one.
                                    Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                                    intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                                    intent.putExtra("android.speech.extra.LANGUAGE", "zh-CN");
                                    intent.putExtra("android.speech.extra.PARTIAL_RESULTS", true);
                                    recognizer.startListening(intent);
                                    return;
                                } catch (RuntimeException e) {
                                    speechSession.reset();
                                    return;
                                }
                            }
                        } else if (str.equals("stop")) {
                            // stop only affects the recognition that owns the given id. A stale or
                            // foreign id is ignored, but the call still succeeds.
                            Integer activeId = (Integer) speechSession.activeId;
                            int intValue2 = num;
                            if (activeId != null && activeId.intValue() == intValue2) {
                                SpeechRecognizer speechRecognizer = (SpeechRecognizer) speechSession.recognizer;
                                if (speechRecognizer != null) {
                                    // Stopping ends audio capture but does not reset the session,
                                    // so a final result can still arrive through the listener.
                                    speechRecognizer.stopListening();
                                }
                            }
                            result.success(null);
                            return;
                        }
                    } else if (str.equals("cancel")) {
                        Integer activeId2 = (Integer) speechSession.activeId;
                        int intValue3 = num;
                        // Unlike stop, cancel resets the whole session at once, but only when the
                        // id matches the active one.
                        if (activeId2 != null && activeId2.intValue() == intValue3) {
                            speechSession.reset();
                        }
                        result.success(null);
                        return;
                    }
                    // Reached when the hash matched but equals did not, or when the method name is
                    // none of the three.
                    result.notImplemented();
                }
                return;
            case 18:
                // One-shot location capture. The tracker holds the pending result, a request
                // counter, the current listener, a timeout task and an active flag.
                LocationTracker locationTracker = (LocationTracker) this.target;
                String str2 = methodCall.method;
                if (str2.equals("capture")) {
                    LocationManager locationManager = locationTracker.locationManager;
                    // The checks run in a fixed order: an outstanding capture gives busy, an
                    // inactive tracker gives cancelled, a missing fine-location grant gives
                    // permission_denied, and no Geocoder gives address_unavailable. Only after all
                    // four pass is result stored.
                    if (locationTracker.pendingResult != null) {
                        result.error("busy", null, null);
                    } else if (!locationTracker.isActive) {
                        result.error("cancelled", null, null);
                    } else if (locationTracker.activity.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != 0) {
                        result.error("permission_denied", null, null);
                    } else if (!Geocoder.isPresent()) {
                        result.error("address_unavailable", null, null);
                    } else {
                        // Stored first so the finish calls in the failure paths below can answer
                        // this same result.
                        locationTracker.pendingResult = result;
                        // Each capture gets a fresh, increasing id from requestCount. That id and
                        // the tracker are given to the new listener, which is also kept as the
                        // tracker's current listener.
                        int requestId = ++locationTracker.requestCount;
                        LocationUpdateListener listener = locationTracker.locationListener = new LocationUpdateListener(requestId, locationTracker);
                        try {
                            // Considers network, then gps, keeping only providers the manager
                            // knows about and that are currently enabled, in that order.
                            Iterable providers = (Iterable) ListUtils.listOf(new String[]{"network", "gps"});
                            ArrayList enabledProviders = new ArrayList<>();
                            for (Object provider : providers) {
                                String providerName = (String) provider;
                                if (locationManager.getAllProviders().contains(providerName) && locationManager.isProviderEnabled(providerName)) {
                                    enabledProviders.add(provider);
                                }
                            }
                            // With neither provider usable, the capture finishes at once with
                            // location_disabled and no timeout is posted.
                            if (enabledProviders.isEmpty()) {
                                LocationTracker.finish(locationTracker, null, "location_disabled", 1);
                            } else {
                                // The 35-second timeout is posted before any updates are
                                // requested, so an answer is bounded even if no provider ever
                                // reports a fix.
                                locationTracker.mainHandler.postDelayed(locationTracker.timeoutTask, 35000L);
                                int size = enabledProviders.size();
                                int i = 0;
                                // The same listener is registered with every enabled provider, on
                                // the main looper, with zero minimum time and distance, so the
                                // first fix from either source can arrive.
                                while (i < size) {
                                    Object provider2 = enabledProviders.get(i);
                                    i++;
                                    String providerName2 = (String) provider2;
                                    locationTracker.locationManager.requestLocationUpdates(providerName2, 0L, 0.0F, listener, Looper.getMainLooper());
                                }
                            }
                        } catch (SecurityException e2) {
                            // A permission revoked between the check above and the request
                            // surfaces here, and is reported the same way as a failed check.
                            LocationTracker.finish(locationTracker, null, "permission_denied", 1);
                        } catch (RuntimeException e3) {
                            // Any other runtime failure during registration finishes the capture
                            // as unavailable.
                            LocationTracker.finish(locationTracker, null, "unavailable", 1);
                        }
                    }
                } else if (str2.equals("cancel")) {
                    // The finish call runs before the cancel call itself is answered with success,
                    // whether or not a capture was pending.
                    LocationTracker.finish(locationTracker, null, "cancelled", 1);
                    result.success(null);
                } else {
                    result.notImplemented();
                }
                return;
            case 19:
                // Wi‑Fi queries run against the handler's owning Activity. Its extra field holds a
                // result waiting on a permission prompt.
                WifiAttendanceHandler wifiAttendanceHandler = (WifiAttendanceHandler) this.target;
                Activity activity = (Activity) wifiAttendanceHandler.owner;
                String str3 = methodCall.method;
                if (str3.equals("permissionState")) {
                    // Answers one of four states. Location services off gives locationOff.
                    // Otherwise, a fine-location grant gives ready. Without the grant, the
                    // handler's flag gives settings when true and request when false.
                    result.success(wifiAttendanceHandler.isLocationEnabled() ? activity.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0 ? "ready" : wifiAttendanceHandler.flag ? "settings" : "request" : "locationOff");
                } else if (str3.equals("openPermissionSettings")) {
                    // An argument equal to "locationOff" opens the system location settings.
                    // Anything else, including null, opens this app's details page built from its
                    // package name.
                    Intent intent2 = java.util.Objects.equals(methodCall.arguments, "locationOff") ? new Intent("android.settings.LOCATION_SOURCE_SETTINGS") : new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activity.getPackageName()));
                    try {
                        // Reports true once the settings screen is launched. If no activity can
                        // handle the intent, it reports false instead of failing.
                        activity.startActivity(intent2);
                        result.success(Boolean.TRUE);
                    } catch (ActivityNotFoundException unused) {
                        result.success(Boolean.FALSE);
                    }
                } else if (str3.equals("supportsNetworkChanges")) {
                    result.success(Boolean.TRUE);
                } else if (str3.equals("readCurrentBssid") || str3.equals("readCurrentBssidIfAuthorized")) {
                    // Only one permission-gated read can wait at a time. A second read while extra
                    // holds a result gets busy.
                    if (wifiAttendanceHandler.extra != null) {
                        result.error("busy", null, null);
                    } else if (!activity.getPackageManager().hasSystemFeature("android.hardware.wifi")) {
                        result.error("unsupported", null, null);
                    } else if (activity.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0) {
                        wifiAttendanceHandler.getBssid(result);
                    } else if (str3.equals("readCurrentBssidIfAuthorized")) {
                        result.error("permission_denied", null, null);
                    } else {
                        // The result is parked in extra until the permission callback for request
                        // code 16727 arrives. Until then, further reads are refused as busy.
                        wifiAttendanceHandler.extra = result;
                        activity.requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, 16727);
                    }
                } else {
                    result.notImplemented();
                }
                return;
            default:
                // Any kind without its own case, other than 20, lands here: a phone-call bridge
                // whose state keeps a pending permission result in quaternary.
                BridgeState bridgeState = (BridgeState) this.target;
                String str4 = methodCall.method;
                // Answers only true or false, never an error. Every failed check leaves z false.
                if (str4.equals("call")) {
                    Object obj2 = methodCall.arguments;
                    Activity activity2 = bridgeState.getActivity();
                    boolean z = false;
                    // Requires a live Activity, no permission request in flight, and the
                    // CALL_PHONE permission already granted. This branch never prompts.
                    if (activity2 != null && bridgeState.quaternary == null && activity2.checkSelfPermission("android.permission.CALL_PHONE") == 0) {
                        Map map = obj2 instanceof Map ? (Map) obj2 : null;
                        // The argument must be a map whose key set is exactly number and sn. A map
                        // with an extra key, or with either key missing, is rejected.
                        if (map != null && java.util.Objects.equals(map.keySet(), ArrayUtils.setOf(new String[]{"number", "sn"}))) {
                            Object obj3 = map.get("number");
                            String number = obj3 instanceof String ? (String) obj3 : null;
                            if (number != null) {
                                Object obj4 = map.get("sn");
                                String serial = obj4 instanceof String ? (String) obj4 : null;
                                // Both values must match their patterns through Utils.matches: 3
                                // to 20 digits for the number (so 123 passes and 12 fails), and 4
                                // to 64 of letters, digits, dot, underscore, colon or hyphen for
                                // sn. The next line also requires sn to equal the value that
                                // a(activity2) returns.
                                if (serial != null && Utils.matches("[0-9]{3,20}", number) && Utils.matches("[A-Za-z0-9._:-]{4,64}", serial)
                                        && java.util.Objects.equals(((jb.l_2) bridgeState.primary).a(activity2), serial)) {
                                    try {
                                        // Places the call directly with the tel scheme.
                                        // Uri.fromParts encodes the number, and a runtime failure
                                        // from startActivity leaves the answer false.
                                        activity2.startActivity(new Intent("android.intent.action.CALL", Uri.fromParts("tel", number, null)));
                                        z = true;
                                    } catch (RuntimeException unused2) {
                                    }
                                }
                            }
                        }
                    }
                    result.success(Boolean.valueOf(z));
                } else if (str4.equals("requestPermission")) {
                    Activity activity3 = bridgeState.getActivity();
                    if (activity3 == null || ((jb.l_2) bridgeState.primary).a(activity3) == null || bridgeState.quaternary != null) {
                        result.success(Boolean.FALSE);
                    } else if (activity3.checkSelfPermission("android.permission.CALL_PHONE") == 0) {
                        result.success(Boolean.TRUE);
                    } else {
                        // Parking result in quaternary marks a request in flight. This also makes
                        // the call branch refuse until the field is cleared.
                        bridgeState.quaternary = result;
                        try {
                            // The answer for request code 48274 is left to the permission callback
                            // that reads quaternary.
                            activity3.requestPermissions(new String[]{"android.permission.CALL_PHONE"}, 48274);
                        } catch (RuntimeException unused3) {
                            // If the request cannot even be issued, the pending marker is cleared
                            // so later calls are not locked out, and the caller gets false.
                            bridgeState.quaternary = null;
                            result.success(Boolean.FALSE);
                        }
                    }
                } else {
                    result.notImplemented();
                }
                return;
            // WebView player sessions. Here the state's quaternary field is used as a
            // LinkedHashMap from session id to WebView.
            case 20:
                BridgeState bridgeState2 = (BridgeState) this.target;
                // Any runtime failure in these branches, including a bad cast of an argument, is
                // answered with the generic public_player error.
                try {
                    String str6 = methodCall.method;
                    int hashCode2 = str6.hashCode();
                    // Hash codes of "read", "close" and "start"
                    if (hashCode2 != 3496342) {
                        if (hashCode2 != 94756344) {
                            if (hashCode2 == 109757538 && str6.equals("start")) {
                                // Replies with whatever openSession returns for the given id,
                                // which may be null if the argument is missing.
                                result.success(bridgeState2.openSession((String) methodCall.argument("id")));
                                return;
                            }
                        } else if (str6.equals("close")) {
                            // A missing session argument is tolerated: nothing is closed, but the
                            // call still succeeds.
                            String str7 = (String) methodCall.argument("session");
                            if (str7 != null) {
                                bridgeState2.closeSession(str7);
                            }
                            result.success(null);
                            return;
                        }
                    } else if (str6.equals("read")) {
                        String str8 = (String) methodCall.argument("session");
                        // An unknown or already closed session id, or a null id, finds no WebView.
                        WebView webView = (WebView) ((LinkedHashMap) bridgeState2.quaternary).get(str8);
                        // Reports public_player_closed, together with the message string given
                        // here.
                        if (webView == null) {
                            result.error("public_player_closed", "\u6296\u97f3\u64ad\u653e\u5668\u672a\u80fd\u6253\u5f00\u8fd9\u6761\u4f5c\u54c1", null);
                            return;
                        }
                        webView.evaluateJavascript("(() => {\n            const video = document.querySelector('#mse video');\n            const url = video && (video.currentSrc || video.src);\n            return url && url.startsWith('https://') ? url : null;\n        })()", new UrlValueCallback(bridgeState2, result, str8, webView));
                        return;
                    }
                    result.notImplemented();
                } catch (RuntimeException unused4) {
                    // Reports the public_player code with the message string given here, instead
                    // of letting the exception escape to the channel.
                    result.error("public_player", "\u65e0\u6cd5\u8bfb\u53d6\u8fd9\u6761\u6296\u97f3\u4f5c\u54c1\uff0c\u53ef\u4e0a\u4f20\u89c6\u9891\u6587\u4ef6\u7ee7\u7eed", null);
                }
                return;
        }
    }

    /**
     * Decodes a pigeon reply into a Result for the target callback. Every case applies the same
     * rule and differs only in the target type and the channel named in its error.
     */
    @Override
    public final void onMessage(Object obj) {
        // A List reply with more than one element is read as code, message and details and becomes
        // a Failure. A shorter list, such as an empty one, means success with Unit. Any non-list
        // reply, such as null, means the channel could not be reached.
        switch (this.kind) {
            case 0:
                ResultCallback resultCallback = (ResultCallback) this.target;
                // A List reply with more than one element is read as the error triple.
                if (obj instanceof List) {
                    List list = (List) obj;
                    if (list.size() > 1) {
                        Object obj2 = list.get(0);
                        String str = (String) obj2;
                        Object obj3 = list.get(1);
                        String str2 = (String) obj3;
                        String str3 = (String) list.get(2);
                        PigeonError pigeonError = new PigeonError(str, str2, str3);
                        Failure failure = new Failure(pigeonError);
                        resultCallback.onResult(new Result(failure));
                        return;
                    }
                    // A list of zero or one element carries no error, so the call is reported as
                    // succeeded with Unit.
                    Unit unit = Unit.INSTANCE;
                    resultCallback.onResult(new Result(unit));
                    return;
                }
                // A non-list reply becomes a channel-error Failure that names the SslError proxy
                // channel, with empty details.
                PigeonError pigeonError2 = new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.SslError.pigeon_newInstance'.", "");
                Failure failure2 = new Failure(pigeonError2);
                resultCallback.onResult(new Result(failure2));
                return;
            // Same decoding as kind 0, for the SslErrorHandler proxy channel.
            case 2:
                ResultCallback resultCallback2 = (ResultCallback) this.target;
                if (obj instanceof List) {
                    List list2 = (List) obj;
                    if (list2.size() > 1) {
                        Object obj4 = list2.get(0);
                        String str4 = (String) obj4;
                        Object obj5 = list2.get(1);
                        String str5 = (String) obj5;
                        String str6 = (String) list2.get(2);
                        PigeonError pigeonError3 = new PigeonError(str4, str5, str6);
                        Failure failure3 = new Failure(pigeonError3);
                        resultCallback2.onResult(new Result(failure3));
                        return;
                    }
                    Unit unit2 = Unit.INSTANCE;
                    resultCallback2.onResult(new Result(unit2));
                    return;
                }
                PigeonError pigeonError4 = new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.SslErrorHandler.pigeon_newInstance'.", "");
                Failure failure4 = new Failure(pigeonError4);
                resultCallback2.onResult(new Result(failure4));
                return;
            // Same decoding, delivered to a CommitResult target, for the View proxy channel.
            case 3:
                CommitResult commitResult = (CommitResult) this.target;
                if (obj instanceof List) {
                    List list3 = (List) obj;
                    if (list3.size() > 1) {
                        Object obj6 = list3.get(0);
                        String str7 = (String) obj6;
                        Object obj7 = list3.get(1);
                        String str8 = (String) obj7;
                        String str9 = (String) list3.get(2);
                        PigeonError pigeonError5 = new PigeonError(str7, str8, str9);
                        Failure failure5 = new Failure(pigeonError5);
                        commitResult.onResult(new Result(failure5));
                        return;
                    }
                    Unit unit3 = Unit.INSTANCE;
                    commitResult.onResult(new Result(unit3));
                    return;
                }
                PigeonError pigeonError6 = new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.View.pigeon_newInstance'.", "");
                Failure failure6 = new Failure(pigeonError6);
                commitResult.onResult(new Result(failure6));
                return;
            // Same decoding for the WebResourceError proxy channel.
            case 4:
                CommitResult commitResult2 = (CommitResult) this.target;
                if (obj instanceof List) {
                    List list4 = (List) obj;
                    if (list4.size() > 1) {
                        Object obj8 = list4.get(0);
                        String str10 = (String) obj8;
                        Object obj9 = list4.get(1);
                        String str11 = (String) obj9;
                        String str12 = (String) list4.get(2);
                        PigeonError pigeonError7 = new PigeonError(str10, str11, str12);
                        Failure failure7 = new Failure(pigeonError7);
                        commitResult2.onResult(new Result(failure7));
                        return;
                    }
                    Unit unit4 = Unit.INSTANCE;
                    commitResult2.onResult(new Result(unit4));
                    return;
                }
                PigeonError pigeonError8 = new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceError.pigeon_newInstance'.", "");
                Failure failure8 = new Failure(pigeonError8);
                commitResult2.onResult(new Result(failure8));
                return;
            // Same decoding, with a ResultCallback target, for the WebResourceRequest proxy
            // channel.
            case 5:
                ResultCallback resultCallback3 = (ResultCallback) this.target;
                if (obj instanceof List) {
                    List list5 = (List) obj;
                    if (list5.size() > 1) {
                        Object obj10 = list5.get(0);
                        String str13 = (String) obj10;
                        Object obj11 = list5.get(1);
                        String str14 = (String) obj11;
                        String str15 = (String) list5.get(2);
                        PigeonError pigeonError9 = new PigeonError(str13, str14, str15);
                        Failure failure9 = new Failure(pigeonError9);
                        resultCallback3.onResult(new Result(failure9));
                        return;
                    }
                    Unit unit5 = Unit.INSTANCE;
                    resultCallback3.onResult(new Result(unit5));
                    return;
                }
                PigeonError pigeonError10 = new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceRequest.pigeon_newInstance'.", "");
                Failure failure10 = new Failure(pigeonError10);
                resultCallback3.onResult(new Result(failure10));
                return;
            // Same decoding for the WebResourceResponse proxy channel.
            case 6:
                CommitResult commitResult3 = (CommitResult) this.target;
                if (obj instanceof List) {
                    List list6 = (List) obj;
                    if (list6.size() > 1) {
                        Object obj12 = list6.get(0);
                        String str16 = (String) obj12;
                        Object obj13 = list6.get(1);
                        String str17 = (String) obj13;
                        String str18 = (String) list6.get(2);
                        PigeonError pigeonError11 = new PigeonError(str16, str17, str18);
                        Failure failure11 = new Failure(pigeonError11);
                        commitResult3.onResult(new Result(failure11));
                        return;
                    }
                    Unit unit6 = Unit.INSTANCE;
                    commitResult3.onResult(new Result(unit6));
                    return;
                }
                PigeonError pigeonError12 = new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceResponse.pigeon_newInstance'.", "");
                Failure failure12 = new Failure(pigeonError12);
                commitResult3.onResult(new Result(failure12));
                return;
            // Same decoding for the WebSettings proxy channel.
            case 7:
                CommitResult commitResult4 = (CommitResult) this.target;
                if (obj instanceof List) {
                    List list7 = (List) obj;
                    if (list7.size() > 1) {
                        Object obj14 = list7.get(0);
                        String str19 = (String) obj14;
                        Object obj15 = list7.get(1);
                        String str20 = (String) obj15;
                        String str21 = (String) list7.get(2);
                        PigeonError pigeonError13 = new PigeonError(str19, str20, str21);
                        Failure failure13 = new Failure(pigeonError13);
                        commitResult4.onResult(new Result(failure13));
                        return;
                    }
                    Unit unit7 = Unit.INSTANCE;
                    commitResult4.onResult(new Result(unit7));
                    return;
                }
                PigeonError pigeonError14 = new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebSettings.pigeon_newInstance'.", "");
                Failure failure14 = new Failure(pigeonError14);
                commitResult4.onResult(new Result(failure14));
                return;
            // Same decoding for the WebStorage proxy channel.
            case 8:
                CommitResult commitResult5 = (CommitResult) this.target;
                if (obj instanceof List) {
                    List list8 = (List) obj;
                    if (list8.size() > 1) {
                        Object obj16 = list8.get(0);
                        String str22 = (String) obj16;
                        Object obj17 = list8.get(1);
                        String str23 = (String) obj17;
                        String str24 = (String) list8.get(2);
                        PigeonError pigeonError15 = new PigeonError(str22, str23, str24);
                        Failure failure15 = new Failure(pigeonError15);
                        commitResult5.onResult(new Result(failure15));
                        return;
                    }
                    Unit unit8 = Unit.INSTANCE;
                    commitResult5.onResult(new Result(unit8));
                    return;
                }
                PigeonError pigeonError16 = new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebStorage.pigeon_newInstance'.", "");
                Failure failure16 = new Failure(pigeonError16);
                commitResult5.onResult(new Result(failure16));
                return;
            // Same decoding for the WebView proxy channel.
            case 10:
                CommitResult commitResult6 = (CommitResult) this.target;
                if (obj instanceof List) {
                    List list9 = (List) obj;
                    if (list9.size() > 1) {
                        Object obj18 = list9.get(0);
                        String str25 = (String) obj18;
                        Object obj19 = list9.get(1);
                        String str26 = (String) obj19;
                        String str27 = (String) list9.get(2);
                        PigeonError pigeonError17 = new PigeonError(str25, str26, str27);
                        Failure failure17 = new Failure(pigeonError17);
                        commitResult6.onResult(new Result(failure17));
                        return;
                    }
                    Unit unit9 = Unit.INSTANCE;
                    commitResult6.onResult(new Result(unit9));
                    return;
                }
                PigeonError pigeonError18 = new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebView.pigeon_newInstance'.", "");
                Failure failure18 = new Failure(pigeonError18);
                commitResult6.onResult(new Result(failure18));
                return;
            // Same decoding, with a ResultCallback target, for the WebViewClient proxy channel.
            case 11:
                ResultCallback resultCallback4 = (ResultCallback) this.target;
                if (obj instanceof List) {
                    List list10 = (List) obj;
                    if (list10.size() > 1) {
                        Object obj20 = list10.get(0);
                        String str28 = (String) obj20;
                        Object obj21 = list10.get(1);
                        String str29 = (String) obj21;
                        String str30 = (String) list10.get(2);
                        PigeonError pigeonError19 = new PigeonError(str28, str29, str30);
                        Failure failure19 = new Failure(pigeonError19);
                        resultCallback4.onResult(new Result(failure19));
                        return;
                    }
                    Unit unit10 = Unit.INSTANCE;
                    resultCallback4.onResult(new Result(unit10));
                    return;
                }
                PigeonError pigeonError20 = new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.pigeon_newInstance'.", "");
                Failure failure20 = new Failure(pigeonError20);
                resultCallback4.onResult(new Result(failure20));
                return;
            // Same decoding for the WebViewPoint proxy channel.
            case 13:
                CommitResult commitResult7 = (CommitResult) this.target;
                if (obj instanceof List) {
                    List list11 = (List) obj;
                    if (list11.size() > 1) {
                        Object obj22 = list11.get(0);
                        String str31 = (String) obj22;
                        Object obj23 = list11.get(1);
                        String str32 = (String) obj23;
                        String str33 = (String) list11.get(2);
                        PigeonError pigeonError21 = new PigeonError(str31, str32, str33);
                        Failure failure21 = new Failure(pigeonError21);
                        commitResult7.onResult(new Result(failure21));
                        return;
                    }
                    Unit unit11 = Unit.INSTANCE;
                    commitResult7.onResult(new Result(unit11));
                    return;
                }
                PigeonError pigeonError22 = new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewPoint.pigeon_newInstance'.", "");
                Failure failure22 = new Failure(pigeonError22);
                commitResult7.onResult(new Result(failure22));
                return;
            // Any kind without its own case here, such as 1 or 9, is decoded for the
            // X509Certificate proxy channel with a ResultCallback target.
            default:
                ResultCallback resultCallback5 = (ResultCallback) this.target;
                if (obj instanceof List) {
                    List list12 = (List) obj;
                    if (list12.size() > 1) {
                        Object obj24 = list12.get(0);
                        String str34 = (String) obj24;
                        Object obj25 = list12.get(1);
                        String str35 = (String) obj25;
                        String str36 = (String) list12.get(2);
                        PigeonError pigeonError23 = new PigeonError(str34, str35, str36);
                        Failure failure23 = new Failure(pigeonError23);
                        resultCallback5.onResult(new Result(failure23));
                        return;
                    }
                    Unit unit12 = Unit.INSTANCE;
                    resultCallback5.onResult(new Result(unit12));
                    return;
                }
                PigeonError pigeonError24 = new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.X509Certificate.pigeon_newInstance'.", "");
                Failure failure24 = new Failure(pigeonError24);
                resultCallback5.onResult(new Result(failure24));
                return;
        }
    }

    /**
     * Handles an incoming pigeon call whose arguments arrive as a list, and always answers through
     * keyboardPanel.onResult. The answer is either a one-element success list or a three-element
     * error list.
     */
    @Override
    public final void onPigeonCall(Object obj, KeyboardPanel keyboardPanel) {
        switch (this.kind) {
            case 1:
                KeyBinding keyBinding = (KeyBinding) this.target;
                // The first argument is the SslError instance and the second is the enum-like
                // value naming which error to test.
                List args = (List) obj;
                int i2 = 0;
                Object first = args.get(0);
                SslError sslError = (SslError) first;
                Object second = args.get(1);
                DeferredRunnable errorType = (DeferredRunnable) second;
                List list;
                try {
                    // Maps the error type to the native SslError constant
                    switch (errorType.ordinal()) {
                        // The ordinal is translated to the code passed to hasError. For example,
                        // ordinal 0 gives 4, ordinal 5 gives 3, and ordinal 4 keeps the initial 0.
                        case 0:
                            i2 = 4;
                            break;
                        case 1:
                            i2 = 1;
                            break;
                        case 2:
                            i2 = 2;
                            break;
                        case 3:
                            i2 = 5;
                            break;
                        case 4:
                            break;
                        case 5:
                            i2 = 3;
                            break;
                        case 6:
                            // Ordinal 6 has no native counterpart, so it throws. The catch below
                            // turns that into an error reply rather than crashing the channel.
                            keyBinding.registrar.getClass();
                            throw new IllegalArgumentException(errorType + " doesn't represent a native value.");
                        default:
                            i2 = -1;
                            break;
                    }
                    // The answer is a one-element list holding whether the SslError reports the
                    // chosen code.
                    list = CommonUtils.singletonList(Boolean.valueOf(sslError.hasError(i2)));
                } catch (Throwable callbackError) {
                    // A PigeonError keeps its own code, message and details. Any other throwable
                    // is reported as its simple class name, its toString, and its cause plus stack
                    // trace.
                    if (callbackError instanceof PigeonError) {
                        PigeonError pigeonError = (PigeonError) callbackError;
                        list = ListUtils.listOf(pigeonError.code, pigeonError.message, pigeonError.details);
                    } else {
                        list = ListUtils.listOf(callbackError.getClass().getSimpleName(), callbackError.toString(), "Cause: " + callbackError.getCause() + ", Stacktrace: " + Log.getStackTraceString(callbackError));
                    }
                }
                // Exactly one reply is sent, whichever path built the list.
                keyboardPanel.onResult(list);
                return;
            // Registers the process-wide WebStorage instance under the identifier sent by the
            // caller, which arrives as a Long in the first argument.
            case 9:
                KeyBinding keyBinding2 = (KeyBinding) this.target;
                Object identifier = ((List) obj).get(0);
                long longValue = (Long) identifier;
                List list2;
                try {
                    ((InstanceManager) keyBinding2.registrar.instanceManager).addInstance(longValue, WebStorage.getInstance());
                    // Success carries no value, so the reply is a one-element list holding null.
                    list2 = CommonUtils.singletonList(null);
                } catch (Throwable callbackError2) {
                    if (callbackError2 instanceof PigeonError) {
                        PigeonError pigeonError2 = (PigeonError) callbackError2;
                        list2 = ListUtils.listOf(pigeonError2.code, pigeonError2.message, pigeonError2.details);
                    } else {
                        list2 = ListUtils.listOf(callbackError2.getClass().getSimpleName(), callbackError2.toString(), "Cause: " + callbackError2.getCause() + ", Stacktrace: " + Log.getStackTraceString(callbackError2));
                    }
                }
                keyboardPanel.onResult(list2);
                return;
            // Any other kind registers a new ClickHandler bound to this KeyBinding under the given
            // identifier, with the same reply and error encoding as above.
            default:
                KeyBinding keyBinding3 = (KeyBinding) this.target;
                Object identifier2 = ((List) obj).get(0);
                long longValue2 = (Long) identifier2;
                List list3;
                try {
                    ((InstanceManager) keyBinding3.registrar.instanceManager).addInstance(longValue2, new ClickHandler(keyBinding3));
                    list3 = CommonUtils.singletonList(null);
                } catch (Throwable callbackError3) {
                    if (callbackError3 instanceof PigeonError) {
                        PigeonError pigeonError3 = (PigeonError) callbackError3;
                        list3 = ListUtils.listOf(pigeonError3.code, pigeonError3.message, pigeonError3.details);
                    } else {
                        list3 = ListUtils.listOf(callbackError3.getClass().getSimpleName(), callbackError3.toString(), "Cause: " + callbackError3.getCause() + ", Stacktrace: " + Log.getStackTraceString(callbackError3));
                    }
                }
                keyboardPanel.onResult(list3);
                return;
        }
    }

    /**
     * Forwards the argument to the VoidFunction in target and returns its result cast to Void. A
     * non-null result of another type would fail that cast.
     */
    @Override
    public final Object applyVoid(Object obj) {
        return (Void) ((VoidFunction) this.target).call(obj);
    }
}
