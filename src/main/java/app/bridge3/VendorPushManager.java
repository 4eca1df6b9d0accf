/*
 * Coordinates vendor push notifications between the device's push provider and a bridge callback.
 * Received and opened notifications are filtered by privacy consent and the active provider id,
 * and receipts also by receiveEnabled. Each is then parsed, reduced by sanitizePayload to a known
 * field set and, for opens, de-duplicated. It is posted to the callback when ready, or held as the
 * single pendingEvent. Other methods report notification permission, register the provider after
 * enabling its components, and build a device-info map, all through static fields shared across
 * the process.
 */
package app.bridge3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONObject;

import app.analysis.BridgeState;
import app.keyboard.DeferredAction;
import app.state.DispatchTask;
import task.TaskRunnable;
import kb.Intrinsics;
import n1.NotificationManagerCompat;
import pb.Charsets;
import pb.h_2;
import pb.o_2;
import wa.Pair;
import xa.i_2;
import xa.k_2;
import xa.l_2;
import xa.x_2;
import ya.MapBuilder;

public final class VendorPushManager {
    public static WeakReference<Activity> activityRef;
    public static BridgeState callback;
    /**
     * ready and callback together gate delivery; until both are set, dispatchEvent keeps only one
     * event, in pendingEvent.
     */
    public static boolean ready;
    public static String token;
    public static String registeredProvider;
    public static boolean receiveEnabled;
    /**
     * Holds the event_id of the last notificationOpened accepted, so two opens in a row with the
     * same event_id produce a single dispatch.
     */
    public static String lastOpenedEventId;
    public static PendingEvent pendingEvent;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Any provider id listed here makes isProviderAvailable false, even on a device whose provider
     * would otherwise qualify.
     */
    public static final LinkedHashSet<String> disabledProviderIds = new LinkedHashSet<>();
    /**
     * Every provider lookup in this class calls invoke() on this field, and a null result means
     * there is no provider.
     */
    public static final DeferredAction providerLookup = new DeferredAction(0, ManufacturerVendors.INSTANCE,
            ManufacturerVendors.class, "forDevice",
            "forDevice()Lcom/ralvevia/cockpit_mobile/AndroidVendorPushProvider;", 0, 0, 5);

    public static String currentProviderId() {
        VendorPushProvider provider = (VendorPushProvider) providerLookup.invoke();
        return provider == null ? "none" : provider.getId();
    }

    /** Parses a flat JSON payload, keeping only string, number and boolean values as strings. */
    public static Map parsePayload(String json) {
        if (json == null) {
            return null;
        }
        // Payloads longer than 8192 bytes (as encoded with Charsets.a) are refused before parsing.
        // Nested objects, arrays and JSON null are skipped, so {"a":1,"b":{}} gives {a="1"}. Any
        // parse failure returns null rather than throwing.
        byte[] bytes = json.getBytes(Charsets.a);
        if (bytes.length > 8192) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            MapBuilder result = x_2.I();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = object.opt(key);
                if (!(value instanceof String) && !(value instanceof Number) && !(value instanceof Boolean)) {
                    continue;
                }
                result.put(key, value.toString());
            }
            return result.b();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends a push event to the bridge. The payload must pass sanitizePayload, and a
     * notificationOpened whose event_id repeats the last one is dropped. With the bridge ready,
     * the event is posted. Otherwise it becomes pendingEvent, except that a pending open can only
     * be replaced by another open, so a waiting open is not lost to a later receipt.
     */
    public static void dispatchEvent(String method, Map<String, String> params) {
        // When the Intrinsics.a check on the current and main loopers fails, the raw params go to
        // an EventDispatchTask on the main handler, and the rest of this method is skipped on the
        // current thread.
        if (!Intrinsics.a(Looper.myLooper(), Looper.getMainLooper())) {
            mainHandler.post(new EventDispatchTask(method, params, 0));
            return;
        }

        Map<String, String> safePayload = sanitizePayload(params);
        if (safePayload == null) {
            return;
        }

        if (method.equals("notificationOpened")) {
            if (Intrinsics.a(lastOpenedEventId, safePayload.get("event_id"))) {
                return;
            }
            lastOpenedEventId = safePayload.get("event_id");
        }

        if (ready && callback != null) {
            mainHandler.post(new EventDispatchTask(method, safePayload, 1));
            return;
        }

        PendingEvent pendingEvent = VendorPushManager.pendingEvent;
        boolean pendingOpen = Intrinsics.a(pendingEvent != null ? pendingEvent.method : null, "notificationOpened");
        // Worked cases: a pending open plus a new receipt keeps the open; a pending receipt plus
        // any new event is replaced; a pending open plus a new open is replaced.
        if (!pendingOpen || method.equals("notificationOpened")) {
            VendorPushManager.pendingEvent = new PendingEvent(method, safePayload);
        }
    }

    public static boolean isPrivacyAccepted(Context context) {
        return context.getSharedPreferences("im.push.preferences.v1", Context.MODE_PRIVATE)
                .getBoolean("vendor_push_privacy_accepted", false);
    }

    /**
     * Requires a provider that is not in disabledProviderIds and reports itself both configured
     * and available. The id check runs before the provider's own checks.
     */
    public static boolean isProviderAvailable(Context context) {
        VendorPushProvider provider = (VendorPushProvider) providerLookup.invoke();
        return provider != null && !disabledProviderIds.contains(provider.getId())
                && provider.isConfigured(context) && provider.isAvailable(context);
    }

    /**
     * Reads a notification-open payload from an activity intent. A JSON "payload" extra takes
     * priority; otherwise the listed keys are read as separate string extras. Either way,
     * sanitizePayload must accept the result or nothing is dispatched, and a null intent does
     * nothing.
     */
    public static void handleNotificationIntent(Intent intent) {
        Map<String, String> payload = null;
        if (intent != null) {
            String json = intent.getStringExtra("payload");
            if (json != null) {
                Map parsed = parsePayload(json);
                if (parsed != null) {
                    payload = sanitizePayload(parsed);
                }
            } else {
                MapBuilder extras = x_2.I();
                // The list covers the keys of both payload shapes that sanitizePayload accepts.
                for (String key : (List<String>) l_2.R(new String[]{"domain", "event_id", "room_id", "message_id",
                        "room_seq", "event_type", "binding_id", "device_id", "source", "session_id"})) {
                    String value = intent.getStringExtra(key);
                    if (value != null) {
                        extras.put(key, value);
                    }
                }
                payload = sanitizePayload(extras.b());
            }
        }
        if (payload != null) {
            dispatchEvent("notificationOpened", payload);
        }
    }

    /**
     * Ignored unless receipts are enabled, consent was given and providerId is the current
     * provider. The explicit payload string is used when it parses. Otherwise a "payload" entry
     * embedded in data is tried, and if that fails too, data is passed on unchanged for
     * sanitizePayload to check.
     */
    public static void handleReceived(Map data, Context context, String providerId, String payload) {
        if (!receiveEnabled || !isPrivacyAccepted(context) || !currentProviderId().equals(providerId)) {
            return;
        }
        Map parsed;
        if (payload == null || (parsed = parsePayload(payload)) == null) {
            String embedded = (String) data.get("payload");
            parsed = embedded != null ? parsePayload(embedded) : null;
            if (parsed != null) {
                data = parsed;
            }
        } else {
            data = parsed;
        }
        dispatchEvent("notificationReceived", data);
    }

    /**
     * Same as handleReceived, except opens are not gated by receiveEnabled.
     */
    public static void handleOpened(Map data, Context context, String providerId, String payload) {
        if (!isPrivacyAccepted(context) || !currentProviderId().equals(providerId)) {
            return;
        }
        Map parsed;
        if (payload == null || (parsed = parsePayload(payload)) == null) {
            String embedded = (String) data.get("payload");
            parsed = embedded != null ? parsePayload(embedded) : null;
            if (parsed != null) {
                data = parsed;
            }
        } else {
            data = parsed;
        }
        dispatchEvent("notificationOpened", data);
    }

    public static void setPushTag(Context context, String providerId, String rawToken) {
        // Nothing is posted when the h_2.E0 form of rawToken is empty. Otherwise that form goes,
        // with context and providerId, to a TaskRunnable on the main handler.
        String trimmed = h_2.E0(rawToken).toString();
        if (trimmed.length() == 0) {
            return;
        }
        mainHandler.post(new TaskRunnable(context, providerId, trimmed, 25));
    }

    public static void postLog(String message) {
        mainHandler.post(new DispatchTask(9, message));
    }

    /**
     * Returns "granted", "denied" or "not_determined". Below API 33 there is no runtime
     * permission, so the app-level notifications switch decides and "not_determined" never occurs.
     */
    public static String getPermissionStatus(Context context) {
        if (Build.VERSION.SDK_INT < 33) {
            if (!new NotificationManagerCompat(context).a.areNotificationsEnabled()) {
                return "denied";
            }
        } else if (context.checkSelfPermission("android.permission.POST_NOTIFICATIONS")
                != PackageManager.PERMISSION_GRANTED) {
            // Once asked, a missing permission means the user declined.
            if (context.getSharedPreferences("im.push.preferences.v1", Context.MODE_PRIVATE)
                    .getBoolean("notification_permission_requested", false)) {
                return "denied";
            }
            return "not_determined";
        }
        return "granted";
    }

    /**
     * Acts only on API 33 and above, and only when the status is "not_determined". The request is
     * recorded before asking, so afterwards a missing permission reads as "denied" and the request
     * is not repeated.
     */
    public static void requestNotificationPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= 33 && getPermissionStatus(activity).equals("not_determined")) {
            activity.getSharedPreferences("im.push.preferences.v1", Context.MODE_PRIVATE).edit()
                    .putBoolean("notification_permission_requested", true).apply();
            activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 260810);
        }
    }

    /**
     * Registers only with consent and an available provider. Components are enabled before
     * register() is called, so the provider's receivers and services are on when registration
     * runs. Any exception, including the checked exception register declares, is swallowed.
     */
    public static void initProvider(Context context) {
        if (!isPrivacyAccepted(context) || !isProviderAvailable(context)) {
            return;
        }
        try {
            VendorPushProvider provider = (VendorPushProvider) providerLookup.invoke();
            if (provider != null) {
                ManufacturerVendors.setVendorComponentsEnabled(context, provider.getId());
                provider.register(context.getApplicationContext());
            }
        } catch (Exception e) {
            // Registration is best effort.
        }
    }

    /** Validates a notification payload and returns only its known fields, or null if it is malformed. */
    public static Map<String, String> sanitizePayload(Map<String, String> payload) {
        // Accepts two shapes. A payload with a domain key must match the cockpit shape exactly. A
        // payload without one must carry event_id, room_id, message_id, room_seq and event_type. A
        // null map throws NullPointerException.
        if (payload.containsKey("domain")) {
            if (!Intrinsics.a(payload.get("domain"), "cockpit")) {
                return null;
            }
            // Cockpit payloads must not carry chat message fields.
            for (String chatKey : (List<String>) l_2.R(new String[]{"room_id", "message_id", "room_seq"})) {
                if (payload.containsKey(chatKey)) {
                    return null;
                }
            }
            // Maximum UTF-8 byte length of each required field.
            Map limits = x_2.M(new Pair[]{
                    new Pair("event_id", 64),
                    new Pair("binding_id", 32),
                    new Pair("device_id", 128),
                    new Pair("source", 16),
                    new Pair("session_id", 255),
                    new Pair("event_type", 24)});
            LinkedHashMap result = x_2.N(new Pair("domain", "cockpit"));
            for (Map.Entry entry : (Set<Map.Entry>) limits.entrySet()) {
                String key = (String) entry.getKey();
                int maxBytes = ((Number) entry.getValue()).intValue();
                String value = payload.get(key);
                // Every required field must be present, non-empty, unchanged by h_2.E0, within its
                // byte limit and free of ISO control characters; a single failing field rejects
                // the whole payload. Input keys outside the limit table are dropped, since only
                // those keys are copied.
                if (value == null || value.length() == 0 || !Intrinsics.a(h_2.E0(value).toString(), value)) {
                    return null;
                }
                if (value.getBytes(Charsets.a).length > maxBytes) {
                    return null;
                }
                for (int i = 0; i < value.length(); i++) {
                    if (Character.isISOControl(value.charAt(i))) {
                        return null;
                    }
                }
                result.put(key, value);
            }
            // After the length checks, event_id must be exactly 64 lowercase hex digits and
            // binding_id exactly 32, so an upper-case hex event_id is rejected even though it fits
            // in 64 bytes. source and event_type are then checked by k_2.f0 against fixed lists.
            Pattern eventIdPattern = Pattern.compile("^[a-f0-9]{64}$");
            if (!eventIdPattern.matcher((CharSequence) result.get("event_id")).matches()) {
                return null;
            }
            Pattern bindingIdPattern = Pattern.compile("^[a-f0-9]{32}$");
            if (bindingIdPattern.matcher((CharSequence) result.get("binding_id")).matches()
                    && k_2.f0(i_2.Y(new String[]{"claude", "codex", "grok", "kimi", "pi"}), result.get("source"))
                    && k_2.f0(i_2.Y(new String[]{"completed", "needs_action"}), result.get("event_type"))) {
                return result;
            }
            return null;
        }

        // In the chat shape, string fields are taken in their h_2.E0 form. message_id and room_seq
        // must each yield a non-null Long above 0 from o_2.Y, so a value of 0 rejects the payload.
        // The result holds only these five keys, with the numbers rewritten by String.valueOf.
        String rawEventId = payload.get("event_id");
        String eventId = rawEventId != null ? h_2.E0(rawEventId).toString() : null;
        if (eventId == null || eventId.length() == 0) {
            return null;
        }
        String rawRoomId = payload.get("room_id");
        String roomId = rawRoomId != null ? h_2.E0(rawRoomId).toString() : null;
        if (roomId == null || roomId.length() == 0) {
            return null;
        }
        String rawMessageId = payload.get("message_id");
        if (rawMessageId == null) {
            return null;
        }
        Long messageId = o_2.Y(h_2.E0(rawMessageId).toString());
        if (messageId == null || messageId.longValue() <= 0L) {
            return null;
        }
        String rawRoomSeq = payload.get("room_seq");
        if (rawRoomSeq == null) {
            return null;
        }
        Long roomSeq = o_2.Y(h_2.E0(rawRoomSeq).toString());
        if (roomSeq == null || roomSeq.longValue() <= 0L) {
            return null;
        }
        String rawEventType = payload.get("event_type");
        String eventType = rawEventType != null ? h_2.E0(rawEventType).toString() : null;
        if (eventType == null || eventType.length() == 0) {
            return null;
        }
        return x_2.M(new Pair[]{
                new Pair("event_id", eventId),
                new Pair("room_id", roomId),
                new Pair("message_id", String.valueOf(messageId.longValue())),
                new Pair("room_seq", String.valueOf(roomSeq.longValue())),
                new Pair("event_type", eventType)});
    }

    /**
     * Reports platform, provider id, package name, an environment taken from the debuggable flag,
     * permission status, and whether a provider is usable. Without a usable provider, permission
     * reads "unavailable". The token is added only when requested, usable, consented, non-null,
     * and when registeredProvider passes the Intrinsics.a check against currentProviderId().
     */
    public static Map buildDeviceInfo(Context context, boolean includeToken) {
        boolean configured = isProviderAvailable(context);
        MapBuilder result = x_2.I();
        result.put("platform", "android");
        result.put("provider", currentProviderId());
        result.put("package_id", context.getPackageName());
        result.put("environment", (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? "development"
                : "production");
        result.put("permission", configured ? getPermissionStatus(context) : "unavailable");
        result.put("configured", configured);
        if (includeToken && configured && isPrivacyAccepted(context) &&
                Intrinsics.a(registeredProvider, currentProviderId()) && token != null) {
            result.put("token", token);
        }
        return result.b();
    }
}
