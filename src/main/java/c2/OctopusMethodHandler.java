/*
 * Bridges string-named method calls and several SDK callbacks to the app's keyboard, account,
 * share-relay and image code. The mode field decides which context an instance keeps and where
 * onSuccess stores a token. handleMethodCall is the main path: it checks an argument map, reports
 * bad input through Logger2 and usually returns null, and otherwise hands the work to a
 * DalbeRelManager store, the account provider, a ResourceInstaller or a SettingsStore, turning the
 * results back into maps. prepareSspdAuthorization and completeBusinessAuthorization share the
 * static proof cache in EpochMatcher, so the first must issue a proof before the second can use
 * it. The other members cover image resizing and picker preferences, codec adapter creation, a
 * one-thread initializer executor, registrar discovery from service meta-data, and push-token
 * callbacks.
 */
package c2;

import app.task.DispatchTask;
import app.task.DispatchRunnable;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;


import com.heytap.msp.push.callback.ICallBackResultService;
import com.hihonor.push.sdk.HonorPushCallback;
import com.huawei.agconnect.core.ServiceDiscovery;
import com.vivo.push.listener.IPushQueryActionListener;

import dev.octopus.ime.resources.StateQuery;
import dev.octopus.ime.resources.ResourceInstaller;

import g2.h0_2;

import ia.e0_2;

import j2.f0_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.ime.input.SspdRequest;

import org.json.JSONException;
import org.json.JSONObject;

import app.keyboard.ConfigTask;

import xa.c0_2;
import xa.x_2;

/**
 * One class carries several roles, and each is reached through a different entry point: the
 * method-call dispatcher, the codec and initializer hooks, and the push SDK callbacks. Most of the
 * push callbacks are empty, so only registration and success results have an effect.
 */
public final class OctopusMethodHandler implements h_2, HonorPushCallback, ICallBackResultService, IPushQueryActionListener, w2.j_2 {
    /**
     * Set by every constructor. It is read in the first constructor's switch and in onSuccess,
     * where mode 7 picks a different push tag from every other mode. The Activity constructor
     * fixes it at 6.
     */
    public final int mode;
    /**
     * Every method that touches Android APIs reads this one field. Whether it holds an application
     * context or the caller's own context depends on the constructor and mode used.
     */
    public final Context context;

    public OctopusMethodHandler(Context context, int mode) {
        this.mode = mode;
        // Modes 2 and 10 keep the context exactly as passed, which may be an Activity. Any other
        // mode keeps only the application context, so the instance does not hold on to a
        // shorter-lived component.
        switch (mode) {
            case 2: {
                this.context = context;
                return;
            }
            case 10: {
                this.context = context;
                return;
            }
            default: {
                this.context = context.getApplicationContext();
                return;
            }
        }
    }

    /**
     * Returns null both when the key is absent (nothing is logged) and when the value is invalid
     * (INVALID_CONFIG is logged). Otherwise it returns a fresh ArrayList holding the same strings.
     * A list of 65 strings is rejected, while an empty list passes and comes back empty.
     */
    public static final ArrayList readStringList(String str, Map map) {
        if (!map.containsKey(str)) {
            return null;
        }
        Object obj2 = map.get(str);
        // The 64-element cap is checked before any element is looked at, so an oversized list is
        // refused without iterating it.
        if (!(obj2 instanceof List) || ((List) obj2).size() > 64) {
            app.state.Logger2.argumentError("INVALID_CONFIG");
            return null;
        }
        Iterable iterable = (Iterable) obj2;
        // An empty Collection skips the per-element type check. Any other iterable has every
        // element tested, and one non-String element rejects the whole list.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                if (!(it.next() instanceof String)) {
                    app.state.Logger2.argumentError("INVALID_CONFIG");
                    return null;
                }
            }
        }
        ArrayList arrayList = new ArrayList(xa.m_2.X(iterable, 10));
        Iterator it2 = iterable.iterator();
        while (it2.hasNext()) {
            Object obj = it2.next();
            arrayList.add((String) obj);
        }
        return arrayList;
    }

    /**
     * Encodes the string with the pb.a_2.a charset, hashes the bytes with SHA-256, and formats the
     * 32-byte digest with hexByteFormatterA. savePhrasesPanel uses it so that the owner is stored
     * as a digest and not as the raw value.
     */
    public static String sha256Hex(String str) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = str.getBytes(pb.a_2.a);
            byte[] digest = messageDigest.digest(bytes);
            return xa.i_2.S(digest, app.dalberel.ShareFormatter.hexByteFormatterA);
        } catch (Throwable thrown) {
            // getInstance can throw the checked NoSuchAlgorithmException. sneakyThrow rethrows it
            // unchanged without the method having to declare it.
            throw sneakyThrow(thrown);
        }
    }

    public static boolean readReportLogin(Map map) {
        // A present but non-Boolean reportLogin is an error and yields false. An absent key does
        // not count as an error: map.get returns null, and that null goes into the comparison with
        // Boolean.TRUE below.
        if (map.containsKey("reportLogin") && !(map.get("reportLogin") instanceof Boolean)) {
            app.state.Logger2.argumentError("ACCOUNT_SOURCE_INVALID");
            return false;
        }
        return kb.i_2.a(map.get("reportLogin"), Boolean.TRUE);
    }

    /**
     * Produces the reply shape shared by getExtensions and updateExtensions: revision, order and
     * disabled copied from the settings object, plus an entries list. Each entry carries the same
     * five keys, in the same order, for every extension.
     */
    public static Map toExtensionsMap(app.keyboard.settings.KeyboardExtensions keyboardExtensions) {
        wa.d_2 pair = new wa.d_2("revision", keyboardExtensions.revision);
        List list = keyboardExtensions.order;
        wa.d_2 pair2 = new wa.d_2("order", list);
        List list2 = keyboardExtensions.disabled;
        wa.d_2 pair3 = new wa.d_2("disabled", list2);
        ArrayList arrayList = keyboardExtensions.entries;
        // The result list is sized from the source list and filled in source order, so entry order
        // matches keyboardExtensions.entries.
        ArrayList arrayList2 = new ArrayList(xa.m_2.X(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            app.keyboard.settings.KeyboardExtensionInfo keyboardExtensionInfo = (app.keyboard.settings.KeyboardExtensionInfo) it.next();
            wa.d_2[] pairArr = new wa.d_2[5];
            String str = keyboardExtensionInfo.id;
            pairArr[0] = new wa.d_2("id", str);
            String str2 = keyboardExtensionInfo.title;
            pairArr[1] = new wa.d_2("title", str2);
            Boolean bool = keyboardExtensionInfo.enabled;
            pairArr[2] = new wa.d_2("enabled", bool);
            Boolean bool2 = keyboardExtensionInfo.available;
            pairArr[3] = new wa.d_2("available", bool2);
            String str3 = keyboardExtensionInfo.unavailableReason;
            pairArr[4] = new wa.d_2("unavailableReason", str3);
            arrayList2.add(x_2.M(pairArr));
        }
        return x_2.M(pair, pair2, pair3, new wa.d_2("entries", arrayList2));
    }

    /**
     * Gives getSettings and updateSettings the same reply shape. revision appears here even though
     * updateSettings does not accept it as an input key.
     */
    public static Map toSettingsMap(app.keyboard.settings.KeyboardSettings keyboardSettings) {
        wa.d_2[] pairArr = new wa.d_2[6];
        String str = keyboardSettings.theme;
        pairArr[0] = new wa.d_2("theme", str);
        String str2 = keyboardSettings.layout;
        pairArr[1] = new wa.d_2("layout", str2);
        Integer num = keyboardSettings.keyHeightDp;
        pairArr[2] = new wa.d_2("keyHeightDp", num);
        Boolean bool = keyboardSettings.sound;
        pairArr[3] = new wa.d_2("sound", bool);
        Boolean bool2 = keyboardSettings.haptics;
        pairArr[4] = new wa.d_2("haptics", bool2);
        Long l = keyboardSettings.revision;
        pairArr[5] = new wa.d_2("revision", l);
        return x_2.M(pairArr);
    }

    /**
     * Reads the MIME string from format.n. A null type, or one rejected by h0_2.k, gets
     * f(0,0,0,0). bmp, jpeg, png and webp get f(4,0,0,0) at any API level. avif gets it from API
     * 34, and heic and heif from API 26. Every other type, and avif or heif below those levels,
     * falls through the break to f(1,0,0,0). For example, image/heic on API 25 yields f(1,0,0,0).
     */
    public static int mimeCodecFlags(g2.p_2 format) {
        String str = format.n;
        if (str == null || !h0_2.k(str)) {
            return n2.a_2.f(0, 0, 0, 0);
        }
        switch (format.n) {
            case "image/avif": {
                if (Build.VERSION.SDK_INT >= 34) {
                    return n2.a_2.f(4, 0, 0, 0);
                }
                break;
            }
            case "image/bmp":
            case "image/jpeg":
            case "image/png":
            case "image/webp": {
                return n2.a_2.f(4, 0, 0, 0);
            }
            case "image/heic":
            case "image/heif": {
                if (Build.VERSION.SDK_INT >= 26) {
                    return n2.a_2.f(4, 0, 0, 0);
                }
                break;
            }
        }
        return n2.a_2.f(1, 0, 0, 0);
    }

    @Override
    public final w2.k_2 a(d9.a_2 configuration) throws IOException {
        // Below API 31, the asynchronous adapter is built only on API 28 to 30, with a non-null
        // context, on devices reporting the named TV-screen system feature. Every other pre-31
        // case goes to oc.j_2. From API 31 up, the asynchronous path is always taken.
        int i = Build.VERSION.SDK_INT;
        if (i < 31) {
            Context context = this.context;
            if (context == null || i < 28 || !context.getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen")) {
                return new oc.j_2().a(configuration);
            }
        }
        // The track type is taken from the MIME type of the format held in configuration.d. The
        // same value is then given to both w2.b_2 objects, which differ only in their second
        // argument.
        int trackType = h0_2.h(((g2.p_2) configuration.d).n);
        j2.a_2.l("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type ".concat(f0_2.E(trackType)));
        b0.d_2 codecFactory = new b0.d_2(new w2.b_2(trackType, 0), new w2.b_2(trackType, 1));
        codecFactory.b = true;
        return codecFactory.a(configuration);
    }

    @Override
    public final void b(jc.l_2 callback) {
        // The executor has zero core threads, at most one worker, a 15-second keep-alive and core
        // timeout allowed. Queued tasks therefore run one at a time on a single named thread, and
        // that thread ends after 15 idle seconds.
        a_2 threadFactory = new a_2("EmojiCompatInitializer", 0);
        LinkedBlockingDeque<Runnable> linkedBlockingDeque = new LinkedBlockingDeque<>();
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, linkedBlockingDeque, threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The runnable receives this handler, the callback and the executor itself, with 3 as its
        // selector argument.
        threadPoolExecutor.execute(new task.TaskRunnable(this, callback, threadPoolExecutor, 3));
    }

    /**
     * Reads meta-data from this app's ServiceDiscovery service entry. It picks the keys whose
     * value is the registrar marker string, and parses each key as a class name with an optional
     * priority. It sorts them, loads the classes and instantiates them. Every failure along the
     * way is logged and skipped, so the result may be empty but is never null.
     */
    public final ArrayList getRegisteredServices() {
        Log.i("AGC_Registrar", "getServices");
        ArrayList arrayList2 = new ArrayList();
        Context context = this.context;
        PackageManager packageManager = context.getPackageManager();
        Bundle bundle = null;
        if (packageManager != null) {
            try {
                // Flag 128 is PackageManager.GET_META_DATA. Without it serviceInfo.metaData would
                // not be filled in, and no registrar would be found.
                ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, ServiceDiscovery.class), 128);
                if (serviceInfo != null) {
                    bundle = serviceInfo.metaData;
                } else {
                    Log.e("AGC_Registrar", "Can not found ServiceDiscovery service.");
                }
            } catch (PackageManager.NameNotFoundException e) {
                String localizedMessage = e.getLocalizedMessage();
                StringBuilder sb = new StringBuilder("get ServiceDiscovery exception.");
                sb.append(localizedMessage);
                Log.e("AGC_Registrar", sb.toString());
            }
        }
        // With no bundle, because there is no package manager, the service is missing or the
        // lookup failed, the method goes straight on to return an empty list.
        if (bundle != null) {
            HashMap hashMap = new HashMap(10);
            for (String next : bundle.keySet()) {
                if ("com.huawei.agconnect.core.ServiceRegistrar".equals(bundle.getString(next))) {
                    // A key such as "a.B:50" gives class a.B with priority 50, and "a.B" alone
                    // gets priority 1000. Keys with more than one colon, or a priority that is not
                    // an integer, are logged and dropped. Two keys naming the same class leave
                    // whichever entry the HashMap receives last.
                    String[] split = next.split(":");
                    if (split.length == 2) {
                        try {
                            hashMap.put(split[0], Integer.valueOf(split[1]));
                        } catch (NumberFormatException e2) {
                            StringBuilder sb2 = new StringBuilder("registrar configuration format error:");
                            sb2.append(e2.getMessage());
                            Log.e("AGC_Registrar", sb2.toString());
                        }
                    } else if (split.length == 1) {
                        hashMap.put(split[0], 1000);
                    } else {
                        Log.e("AGC_Registrar", "registrar configuration error, ".concat(next));
                    }
                }
            }
            ArrayList arrayList = new ArrayList(hashMap.entrySet());
            // The order of the returned registrars is the order this e7.d_2 sort gives to the
            // name-to-priority entries. Only the class names are kept after sorting.
            Collections.sort(arrayList, new e7.d_2());
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                arrayList2.add(((Map.Entry) it2.next()).getKey());
            }
        }
        ArrayList arrayList3 = new ArrayList();
        Iterator it3 = arrayList2.iterator();
        while (it3.hasNext()) {
            String str = (String) it3.next();
            try {
                Class registrarClass = d7.a_2.class;
                Class cls = Class.forName(str);
                // A class that loads but does not extend d7.a_2 is logged and skipped, not
                // instantiated. The no-argument newInstance call below is reached only for
                // assignable classes.
                if (!registrarClass.isAssignableFrom(cls)) {
                    Log.e("AGC_Registrar", cls + " must extends from ServiceRegistrar.");
                    continue;
                }
                // each created instance is added as a registrar
                arrayList3.add((d7.a_2) cls.newInstance());
            } catch (ClassNotFoundException e3) {
                StringBuilder sb3 = new StringBuilder("Can not found service class, ");
                sb3.append(e3.getMessage());
                Log.e("AGC_Registrar", sb3.toString());
            } catch (InstantiationException | IllegalAccessException e4) {
                StringBuilder sb4 = new StringBuilder("instantiate service class exception ");
                sb4.append(e4.getLocalizedMessage());
                Log.e("AGC_Registrar", sb4.toString());
            }
        }
        // Logs the count of registrars actually built, which can be lower than the count of
        // configured keys.
        Log.i("AGC_Registrar", "services:" + arrayList3.size());
        return arrayList3;
    }

    public final void clearPickerPrefs() {
        // Clears every key in the preference file that savePickerResult writes to. apply() commits
        // asynchronously, so a read right after this may still see the old values.
        this.context.getSharedPreferences("flutter_image_picker_shared_preference", 0).edit().clear().apply();
    }

    /**
     * Returns true only when the status bundle reports active and its epoch matches the argument.
     * Any exception from the status lookup is swallowed and gives false, so an unreachable
     * provider looks the same as a stale epoch.
     */
    public final boolean isEpochCurrent(String str) {
        Context context = this.context;
        try {
            BaseBundle status = app.octopus.AccountResources.getStatus(context);
            if (status.getBoolean("active") && kb.i_2.a(status.getString("epoch"), str)) {
                return true;
            }
        } catch (Exception unused) {
        }
        return false;
    }

    /**
     * Handles the method call in two stages. The twelve share-relay names are served first by a
     * freshly created DalbeRelManager store. The rest go to the second switch, where the five
     * UI-opening names break out to a main-thread and Activity check at the end. Unknown names
     * throw UnsupportedOperationException. Most other failures are reported through Logger2 and
     * return null.
     */
    public final Object handleMethodCall(String str, Map map, final Activity activity) throws JSONException {
        // Stands in for a null argument map, so the cases below can call map.get without checking
        // for null. It is also the source used by setAccount when no map is given.
        Map emptyMap = xa.u_2.a;
        Context context = this.context;
        // This name list must match the cases of the switch below. A name added to a case but not
        // to this list falls through to the second switch and throws there.
        if (xa.i_2.Y(new String[]{"registerDalbeRelHandler", "unregisterDalbeRelHandler", "detachDalbeRelHandler", "getPendingDalbeRel", "consumeDalbeRelRequest", "getDalbeRelAuthorization", "readDalbeRelReceipt", "dispatchDalbeRel", "finishDalbeRelRequest", "bindDalbeRelAuthorization", "beginAccountAuthorizationUnlessPending", "prepareDalbeRelDispatch"}).contains(str)) {
            app.dalberel.ShareHostBridge shareHostBridge = app.dalberel.ShareHostBridge.INSTANCE;
            if (map == null) {
                map = emptyMap;
            }
            // A new store is built from the context on every call, so nothing is carried in this
            // handler between calls. Any shared state lives behind createStore.
            dalberel.DalbeRelManager store = app.dalberel.ShareHostBridge.createStore(shareHostBridge, context);
            switch (str) {
                case "beginAccountAuthorizationUnlessPending": {
                    // Both this case and getDalbeRelAuthorization run an EpochFingerprintTask
                    // under PermissionLock.runExclusive. They use different constructors: this one
                    // passes (store, context) and the other passes (context, store).
                    return app.dalberel.PermissionLock.runExclusive(context, new app.dalberel.EpochFingerprintTask(store, context));
                }
                case "bindDalbeRelAuthorization": {
                    // Binding runs under the same exclusive lock as the two authorization tasks,
                    // with the whole argument map and selector 11.
                    return app.dalberel.PermissionLock.runExclusive(context, new DispatchTask(context, map, store, 11));
                }
                case "consumeDalbeRelRequest": {
                    // Consuming requires a live Activity that is neither finishing nor destroyed
                    // and currently has window focus. A background caller, or one with no
                    // Activity, gets HOST_SHARE_UNAVAILABLE.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && activity.hasWindowFocus()) {
                        String extractGeneration = app.dalberel.ShareHostBridge.extractGeneration(map);
                        // The trailing number picks the PendingShareTask operation: consume uses
                        // 0, detach 1, readDalbeRelReceipt 3 and unregister 4. A null JSON result
                        // is returned as null and not as an empty map.
                        JSONObject request = (JSONObject) store.runWithCache(new app.dalberel.PendingShareTask(store, extractGeneration, 0));
                        if (request != null) {
                            return app.dalberel.ShareHostBridge.jsonToMap(request);
                        }
                        return null;
                    }
                    app.state.Logger2.stateError("HOST_SHARE_UNAVAILABLE");
                    return null;
                }
                case "detachDalbeRelHandler": {
                    String extractGeneration2 = app.dalberel.ShareHostBridge.extractGeneration(map);
                    store.runWithCache(new app.dalberel.PendingShareTask(store, extractGeneration2, 1));
                    return null;
                }
                case "dispatchDalbeRel": {
                    // Dispatch must run on the main thread, the opposite of
                    // prepareSspdAuthorization. It also needs the same focused, live Activity that
                    // consume requires.
                    if (!kb.i_2.a(Looper.myLooper(), Looper.getMainLooper())) {
                        app.state.Logger2.stateError("MAIN_THREAD_REQUIRED");
                        return null;
                    }
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && activity.hasWindowFocus()) {
                        Object obj8 = map.get("id");
                        String str2 = obj8 instanceof String ? (String) obj8 : null;
                        if (str2 == null) {
                            app.state.Logger2.stateError("HOST_SHARE_INVALID");
                            return null;
                        }
                        Object obj9 = map.get("prepared");
                        Map map2 = obj9 instanceof Map ? (Map) obj9 : null;
                        if (map2 == null) {
                            map2 = emptyMap;
                        }
                        // The prepared map may hold only thumbData and hdImageData, and either or
                        // both may be missing. An empty or absent prepared map passes, and an
                        // unknown key rejects the whole call.
                        for (Object key : map2.keySet()) {
                            if (!xa.k_2.f0(xa.i_2.Y(new String[]{"thumbData", "hdImageData"}), key)) {
                                app.state.Logger2.argumentError("HOST_SHARE_INVALID");
                                return null;
                            }
                        }
                        // Each value must be a byte array of 1 to 131072 bytes. A 131072-byte
                        // thumbnail passes, while a 131073-byte one, an empty array or any
                        // non-byte[] value is rejected with HOST_SHARE_INVALID.
                        for (Object value : map2.values()) {
                            if (value instanceof byte[]) {
                                int length = ((byte[]) value).length;
                                if (1 <= length && length < 131073) {
                                    continue;
                                }
                            }
                            app.state.Logger2.argumentError("HOST_SHARE_INVALID");
                            return null;
                        }
                        Set entrySet = map2.entrySet();
                        int capacity = x_2.L(xa.m_2.X(entrySet, 10));
                        // The map starts at a capacity of at least 16. It keeps the key order of
                        // the prepared map, and every array is copied, so changes the caller makes
                        // to its arrays afterwards do not reach the dispatch task.
                        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                        for (Map.Entry entry : (Iterable<Map.Entry>) entrySet) {
                            String key = (String) entry.getKey();
                            byte[] bytes = (byte[]) entry.getValue();
                            linkedHashMap.put(key, Arrays.copyOf(bytes, bytes.length));
                        }
                        // lookup returns a status string for this id and generation. Any status
                        // other than "dispatching" revokes the lease that prepareDalbeRelDispatch
                        // created for the same id. The status is returned either way.
                        String str4 = store.lookup(str2, app.dalberel.ShareHostBridge.extractGeneration(map), new app.dalberel.ShareDispatchTask(context, str2, store, linkedHashMap));
                        if (!kb.i_2.a(str4, "dispatching")) {
                            app.octopus.util.OctopusUtils.revokeDalbeRelLease(context, str2);
                        }
                        return Collections.singletonMap("status", str4);
                    }
                    app.state.Logger2.stateError("HOST_SHARE_UNAVAILABLE");
                    return null;
                }
                case "finishDalbeRelRequest": {
                    Object obj12 = map.get("id");
                    String str5 = obj12 instanceof String ? (String) obj12 : null;
                    // Finishing needs both a String id and a String status. Either one missing or
                    // of another type logs HOST_SHARE_INVALID and schedules nothing.
                    if (str5 != null) {
                        String extractGeneration3 = app.dalberel.ShareHostBridge.extractGeneration(map);
                        Object obj13 = map.get("status");
                        String str6 = obj13 instanceof String ? (String) obj13 : null;
                        if (str6 != null) {
                            store.schedule(str5, extractGeneration3, str6);
                            return null;
                        }
                        app.state.Logger2.stateError("HOST_SHARE_INVALID");
                        return null;
                    }
                    app.state.Logger2.stateError("HOST_SHARE_INVALID");
                    return null;
                }
                case "getDalbeRelAuthorization": {
                    return app.dalberel.PermissionLock.runExclusive(context, new app.dalberel.EpochFingerprintTask(context, store));
                }
                case "getPendingDalbeRel": {
                    // Selector 1 on ShareStateReader reads the pending request. When nothing is
                    // pending, null is returned.
                    JSONObject pending = (JSONObject) store.runWithCache(new app.dalberel.ShareStateReader(store, 1));
                    if (pending != null) {
                        return app.dalberel.ShareHostBridge.jsonToMap(pending);
                    }
                    return null;
                }
                case "prepareDalbeRelDispatch": {
                    Object obj14 = map.get("id");
                    String str7 = obj14 instanceof String ? (String) obj14 : null;
                    if (str7 == null) {
                        app.state.Logger2.stateError("HOST_SHARE_INVALID");
                        return null;
                    }
                    String extractGeneration4 = app.dalberel.ShareHostBridge.extractGeneration(map);
                    // The record is looked up by id and by the generation taken from the map. A
                    // missing record means the request is stale, and no lease is created.
                    JSONObject record = (JSONObject) store.runWithCache(new app.dalberel.ShareRecordReader(store, str7, extractGeneration4, 0));
                    if (record == null) {
                        app.state.Logger2.stateError("HOST_SHARE_STALE");
                        return null;
                    }
                    String optString = record.optString("imagePath");
                    // An empty imagePath counts the same as an absent one: the call succeeds with
                    // null and creates no lease. Only a non-empty path leads to
                    // createDalbeRelLease for that file.
                    if (optString.length() <= 0) {
                        optString = null;
                    }
                    if (optString == null) {
                        return null;
                    }
                    app.octopus.util.OctopusUtils.createDalbeRelLease(context, str7, new File(optString));
                    return null;
                }
                case "readDalbeRelReceipt": {
                    Object obj15 = map.get("id");
                    String str9 = obj15 instanceof String ? (String) obj15 : null;
                    if (str9 != null) {
                        // The status from selector 3 is put into the reply without a null check,
                        // so the caller can receive {"status": null}.
                        return Collections.singletonMap("status", (String) store.runWithCache(new app.dalberel.PendingShareTask(store, str9, 3)));
                    }
                    app.state.Logger2.stateError("HOST_SHARE_INVALID");
                    return null;
                }
                case "registerDalbeRelHandler": {
                    // Registration from this bridge is refused every time, whatever the arguments.
                    app.state.Logger2.stateError("HOST_SHARE_UNAVAILABLE");
                    return null;
                }
                case "unregisterDalbeRelHandler": {
                    String extractGeneration5 = app.dalberel.ShareHostBridge.extractGeneration(map);
                    store.runWithCache(new app.dalberel.PendingShareTask(store, extractGeneration5, 4));
                    return null;
                }
            }
            app.state.Logger2.stateError("METHOD_NOT_IMPLEMENTED");
            return null;
        }
        switch (str) {
            case "beginAccountAuthorization": {
                // Asks the account provider to begin and returns the epoch string from its reply.
                // That epoch is what the complete methods and prepareSspdAuthorization expect back
                // later.
                return app.account.AccountClient.queryProvider(this.context, "begin", null, 60).getString("epoch");
            }
            case "clearAccount": {
                app.account.AccountClient.queryProvider(this.context, "clear", null, 60);
                return null;
            }
            case "completeAccountAuthorization":
            case "completeAccountAuthorizationReceipt": {
                if (map == null) {
                    app.state.Logger2.stateError("ACCOUNT_SOURCE_INVALID");
                    return null;
                }
                // Once the optional reportLogin and profile are removed, the keys must be exactly
                // epoch and account. For example, {epoch, account, profile} passes, while {epoch}
                // or {epoch, account, extra} fail. epoch must also be a String and account a Map.
                if (!c0_2.h0(map.keySet(), xa.i_2.Y(new String[]{"reportLogin", "profile"})).equals(xa.i_2.Y(new String[]{"epoch", "account"})) || !(map.get("epoch") instanceof String) || !(map.get("account") instanceof Map)) {
                    app.state.Logger2.argumentError("ACCOUNT_SOURCE_INVALID");
                    return null;
                }
                Context context2 = this.context;
                Map account = (Map) map.get("account");
                String string = new JSONObject(account).toString();
                String str12 = (String) map.get("epoch");
                boolean reportLogin = readReportLogin(map);
                // The account map is sent as JSON text and the profile goes through
                // buildAccountJson. The receipt variant returns both accepted and the provider's
                // epoch, and the plain variant returns only the accepted Boolean.
                BaseBundle baseBundleCallProvider = app.account.AccountClient.callProvider(context2, "complete", string, str12, app.compat2.CommonUtils.buildAccountJson(map.get("profile")), reportLogin);
                if (str.equals("completeAccountAuthorizationReceipt")) {
                    return x_2.M(new wa.d_2("accepted", baseBundleCallProvider.getBoolean("accepted")), new wa.d_2("epoch", baseBundleCallProvider.getString("epoch")));
                }
                return baseBundleCallProvider.getBoolean("accepted");
            }
            case "completeBusinessAuthorization": {
                if (map == null) {
                    app.state.Logger2.argumentError("ACCOUNT_SOURCE_INVALID");
                    return null;
                }
                // Once reportLogin and profile are removed, the keys must be exactly {epoch,
                // businessSource} or {epoch, businessSource, account}. Any other combination is
                // rejected before the values are examined.
                if (!c0_2.h0(map.keySet(), xa.i_2.Y(new String[]{"reportLogin", "profile"})).equals(xa.i_2.Y(new String[]{"epoch", "businessSource"})) && !c0_2.h0(map.keySet(), xa.i_2.Y(new String[]{"reportLogin", "profile"})).equals(xa.i_2.Y(new String[]{"epoch", "businessSource", "account"}))) {
                    app.state.Logger2.argumentError("ACCOUNT_SOURCE_INVALID");
                    return null;
                }
                Object obj19 = map.get("epoch");
                String str13 = obj19 instanceof String ? (String) obj19 : null;
                if (str13 == null) {
                    app.state.Logger2.argumentError("ACCOUNT_SOURCE_INVALID");
                    return null;
                }
                Object obj20 = map.get("businessSource");
                String str14 = obj20 instanceof String ? (String) obj20 : null;
                if (str14 == null) {
                    app.state.Logger2.argumentError("ACCOUNT_SOURCE_INVALID");
                    return null;
                }
                Object obj21 = map.get("account");
                Map map3 = obj21 instanceof Map ? (Map) obj21 : null;
                // An account key that is present but not a Map is rejected. An absent account is
                // allowed and leaves the account part out of the request.
                if (map.containsKey("account") && map3 == null) {
                    app.state.Logger2.argumentError("ACCOUNT_SOURCE_INVALID");
                    return null;
                }
                Context context3 = this.context;
                boolean zReadReportLogin = readReportLogin(map);
                Object obj22 = map.get("profile");
                Map map4 = obj22 instanceof Map ? (Map) obj22 : null;
                JSONObject jSONObject = new JSONObject().put("businessSource", str14);
                Map account = map3;
                // For the sspd source, an account carrying only an authorizationProof is replaced
                // by the account that prepareSspdAuthorization stored with that proof. An sspd
                // account with any other key set is sent as given.
                if (str14.equals("sspd") && kb.i_2.a(map3 != null ? map3.keySet() : null, a.a_2.Y("authorizationProof"))) {
                    String str15 = (String) map3.get("authorizationProof");
                    HashMap proofs = app.account.EpochMatcher.cache;
                    app.account.Proof proof;
                    synchronized (proofs) {
                        // The proof is removed under the cache lock before it is checked, so it
                        // can be used once. A second call with the same proof finds nothing and
                        // returns false, even if the first call failed the epoch check.
                        proof = (app.account.Proof) proofs.remove(str15);
                    }
                    JSONObject stored;
                    if (proof == null) {
                        stored = null;
                    } else if (proof.epoch.equals(str13) && kb.i_2.a(app.account.AccountClient.queryProvider(context3, "epoch", null, 60).getString("epoch"), str13)) {
                        stored = new JSONObject(proof.account);
                    } else {
                        stored = null;
                    }
                    if (stored == null) {
                        return false;
                    }
                    Iterator<String> itKeys = stored.keys();
                    ob.g_2 keySequence = ob.i_2.T(itKeys);
                    // The stored JSON is copied into a new LinkedHashMap in its key order, so the
                    // checks and conversion below treat it exactly like an account sent by the
                    // caller.
                    account = new LinkedHashMap();
                    for (Iterator iterator = keySequence.iterator(); iterator.hasNext(); ) {
                        Object key = iterator.next();
                        account.put(key, stored.get((String) key));
                    }
                }
                if (account != null) {
                    // Every account key must be a String, because the map is later turned into a
                    // JSONObject keyed by these names.
                    for (Object key : account.keySet()) {
                        if (!(key instanceof String)) {
                            app.state.Logger2.argumentError("ACCOUNT_SOURCE_INVALID");
                            return null;
                        }
                    }
                    Map linkedHashMap2 = new LinkedHashMap(x_2.L(account.size()));
                    for (Map.Entry entry : (Set<Map.Entry>) account.entrySet()) {
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        // Only a keyboardCloudUc value that is itself a Map is converted into a
                        // nested JSONObject. Its keys must also be Strings. Null values, at that
                        // level and at the top level, are replaced with JSONObject.NULL.
                        if (kb.i_2.a(key, "keyboardCloudUc") && value instanceof Map) {
                            Map nested = (Map) value;
                            for (Object nestedKey : nested.keySet()) {
                                if (!(nestedKey instanceof String)) {
                                    app.state.Logger2.argumentError("ACCOUNT_SOURCE_INVALID");
                                    return null;
                                }
                            }
                            Map nestedCopy = new LinkedHashMap(x_2.L(nested.size()));
                            for (Map.Entry nestedEntry : (Set<Map.Entry>) nested.entrySet()) {
                                Object nestedValue = nestedEntry.getValue();
                                if (nestedValue == null) {
                                    nestedValue = JSONObject.NULL;
                                }
                                nestedCopy.put(nestedEntry.getKey(), nestedValue);
                            }
                            value = new JSONObject(nestedCopy);
                        } else if (value == null) {
                            value = JSONObject.NULL;
                        }
                        linkedHashMap2.put(key, value);
                    }
                    jSONObject.put("account", new JSONObject(linkedHashMap2));
                }
                // The provider receives JSON holding businessSource plus, when present, the
                // converted account, together with the epoch, the profile JSON and reportLogin.
                // Only the accepted flag is returned.
                return app.account.AccountClient.callProvider(context3, "completeBusiness", jSONObject.toString(), str13, app.compat2.CommonUtils.buildAccountJson(map4), zReadReportLogin).getBoolean("accepted");
            }
            case "getBusinessSource": {
                // Reads the stored account kind's value, falling back to getStatusOrDefault's
                // default when there is no status.
                return app.account.AccountClient.getStatusOrDefault(context).kind.value;
            }
            // Builds three ResourceInstaller objects for the same directory and channel, one after
            // another, and asks each for its state. Each of offlinePinyin, nineKey and
            // syllableSelection is true only when the state is ready, fallback or
            // update_available. speech and rewrite are always false.
            case "getCapabilities": {
                Set readyStates = xa.i_2.Y(new String[]{"ready", "fallback", "update_available"});
                app.keyboard.settings.InputEngine engine = app.keyboard.settings.InputEngine.MSIME;
                URI sourceUri = dev.octopus.ime.resources.DictionaryPackLoader.getChannelUri(context);
                File resourceDir = new File(context.getNoBackupFilesDir(), "octopus/msime-resources");
                app.customer.SwitchingLambda resourceCallback = new app.customer.SwitchingLambda(20, context, engine);
                // The STAMP verifier is passed only on API 27 (O_MR1) and above. Older devices get
                // a null verifier.
                dev.octopus.ime.resources.FileStampFunction verifier = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 ? dev.octopus.ime.resources.FileStampFunction.STAMP : null;
                dev.octopus.ime.resources.ResponseMapper options = new dev.octopus.ime.resources.ResponseMapper(1, 10);
                ResourceInstaller resourceStore = new ResourceInstaller(resourceDir, engine, resourceCallback, verifier, options);
                String source = sourceUri != null ? sourceUri.toString() : null;
                Object state;
                try {
                    state = (String) resourceStore.withInstallLock(new StateQuery(resourceStore, source, 1));
                } catch (Throwable e) {
                    state = new wa.e_2(e);
                }
                wa.d_2 pair = new wa.d_2("offlinePinyin", readyStates.contains((String) (state instanceof wa.e_2 ? "unavailable" : state)));
                Set readyStates2 = xa.i_2.Y(new String[]{"ready", "fallback", "update_available"});
                app.keyboard.settings.InputEngine engine2 = app.keyboard.settings.InputEngine.MSIME;
                URI sourceUri2 = dev.octopus.ime.resources.DictionaryPackLoader.getChannelUri(context);
                File resourceDir2 = new File(context.getNoBackupFilesDir(), "octopus/msime-resources");
                app.customer.SwitchingLambda resourceCallback2 = new app.customer.SwitchingLambda(20, context, engine2);
                dev.octopus.ime.resources.FileStampFunction verifier2 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 ? dev.octopus.ime.resources.FileStampFunction.STAMP : null;
                dev.octopus.ime.resources.ResponseMapper options2 = new dev.octopus.ime.resources.ResponseMapper(1, 10);
                ResourceInstaller resourceStore2 = new ResourceInstaller(resourceDir2, engine2, resourceCallback2, verifier2, options2);
                String source2 = sourceUri2 != null ? sourceUri2.toString() : null;
                Object state2;
                try {
                    state2 = (String) resourceStore2.withInstallLock(new StateQuery(resourceStore2, source2, 1));
                } catch (Throwable e) {
                    state2 = new wa.e_2(e);
                }
                wa.d_2 pair2 = new wa.d_2("nineKey", readyStates2.contains((String) (state2 instanceof wa.e_2 ? "unavailable" : state2)));
                Set readyStates3 = xa.i_2.Y(new String[]{"ready", "fallback", "update_available"});
                app.keyboard.settings.InputEngine engine3 = app.keyboard.settings.InputEngine.MSIME;
                URI sourceUri3 = dev.octopus.ime.resources.DictionaryPackLoader.getChannelUri(context);
                File resourceDir3 = new File(context.getNoBackupFilesDir(), "octopus/msime-resources");
                app.customer.SwitchingLambda resourceCallback3 = new app.customer.SwitchingLambda(20, context, engine3);
                dev.octopus.ime.resources.FileStampFunction verifier3 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 ? dev.octopus.ime.resources.FileStampFunction.STAMP : null;
                dev.octopus.ime.resources.ResponseMapper options3 = new dev.octopus.ime.resources.ResponseMapper(1, 10);
                ResourceInstaller resourceStore3 = new ResourceInstaller(resourceDir3, engine3, resourceCallback3, verifier3, options3);
                String source3 = sourceUri3 != null ? sourceUri3.toString() : null;
                Object state3;
                try {
                    state3 = (String) resourceStore3.withInstallLock(new StateQuery(resourceStore3, source3, 1));
                } catch (Throwable e) {
                    state3 = new wa.e_2(e);
                }
                Object syllableState = state3 instanceof wa.e_2 ? "unavailable" : state3;
                wa.d_2 pair3 = new wa.d_2("syllableSelection", readyStates3.contains((String) syllableState));
                Boolean bool3 = Boolean.FALSE;
                return x_2.M(pair, pair2, pair3, new wa.d_2("speech", bool3), new wa.d_2("rewrite", bool3));
            }
            case "getExtensions": {
                return toExtensionsMap(app.bridge.DataUtils.buildExtensionList(context));
            }
            case "getLearningSettings": {
                File file2 = new File(context.getNoBackupFilesDir(), "octopus/config");
                learning.LearningStorage learningStorage = new learning.LearningStorage(file2, 0);
                // The learning settings are read under the storage's file lock in
                // no-backup/octopus/config. Only enabled and revision are returned.
                learning.LearningSettings learningSettings = (learning.LearningSettings) learningStorage.withFileLock(new app.http.ActionLambda(11, learningStorage));
                return x_2.M(new wa.d_2("enabled", learningSettings.enabled), new wa.d_2("revision", learningSettings.revision));
            }
            case "getSettings": {
                app.keyboard.settings.SettingsStore settingsStore = new app.keyboard.settings.SettingsStore(context);
                // loadCached with selector 1 returns the current settings, which toSettingsMap
                // turns into the same shape that updateSettings returns.
                return toSettingsMap((app.keyboard.settings.KeyboardSettings) settingsStore.loadCached(new app.keyboard.settings.ConfigValueSupplier(settingsStore, 1)));
            }
            case "getStatus": {
                app.status.ImeStatus status = app.util2.CommonUtils.getImeStatus(context);
                // resourceState passes through status.resourceStatus unchanged. sdkVersion is a
                // fixed string and does not come from the device.
                return x_2.M(new wa.d_2("enabled", status.enabled), new wa.d_2("selected", status.isDefault), new wa.d_2("resourceState", status.resourceStatus), new wa.d_2("sdkVersion", "1.0.0-direct.23"));
            }
            // These five names do nothing here. They break out of the switch to the shared
            // main-thread and Activity check that follows it.
            case "openEnableSettings":
            case "openLearningSettings":
            case "openPhraseSettings":
            case "openSettings":
            case "showInputMethodPicker":
                break;
            case "prepareResources": {
                app.util2.CommonUtils.initResources(context);
                return null;
            }
            case "prepareSspdAuthorization": {
                if (map == null) {
                    app.state.Logger2.argumentError("Required value was null.");
                    return null;
                }
                // Unlike the complete methods, no optional keys are allowed: the keys must be
                // exactly epoch and account, with a String epoch and a Map account.
                if (!kb.i_2.a(map.keySet(), xa.i_2.Y(new String[]{"epoch", "account"})) || !(map.get("epoch") instanceof String) || !(map.get("account") instanceof Map)) {
                    app.state.Logger2.argumentError("ACCOUNT_SOURCE_INVALID");
                    return null;
                }
                String epoch = (String) map.get("epoch");
                Map account = (Map) map.get("account");
                for (Object key : account.keySet()) {
                    if (!(key instanceof String)) {
                        app.state.Logger2.argumentError("ACCOUNT_SOURCE_INVALID");
                        return null;
                    }
                }
                JSONObject accountJson = new JSONObject(account);
                app.account.SspdAuthClient authClient = app.account.SspdAuthClient.INSTANCE;
                // Must not run on the main thread. The authorize call below runs synchronously on
                // the calling thread. dispatchDalbeRel has the opposite rule.
                if (kb.i_2.a(Looper.myLooper(), Looper.getMainLooper())) {
                    app.state.Logger2.stateError("BACKGROUND_THREAD_REQUIRED");
                    return null;
                }
                // The epoch is tested against a 36-character pattern of lowercase hex digits and
                // hyphens, the shape of a lowercase UUID string. An uppercase UUID does not match
                // the class.
                if (!q.b_2.t("[a-f0-9-]{36}", epoch)) {
                    app.state.Logger2.argumentError("ACCOUNT_SOURCE_INVALID");
                    return null;
                }
                app.account.SspdHandoff accountSource = app.account.AccountParser.parseSession(accountJson, false);
                // The epoch is checked three times: before the authorize call, after the response
                // is checked, and after the proof is stored. Each check covers a provider epoch
                // change during the slower steps before it.
                if (!app.account.EpochMatcher.matchesEpoch(context, epoch)) {
                    app.state.Logger2.stateError("ACCOUNT_SCOPE_CHANGED");
                    return null;
                }
                String responseText = (String) authClient.authorize(accountSource, new SspdRequest(context, epoch));
                JSONObject response = new JSONObject(responseText);
                if (response.has("error")) {
                    int error = response.getInt("error");
                    // Maps the response's numeric error to a code: 4 gives SESSION_INVALID, 6
                    // ACCOUNT_SCOPE_CHANGED, 7 ENTERPRISE_CHANGED, 8 INVALID_RESPONSE, and any
                    // other number SSPD_AUTH_UNAVAILABLE. For example, error 5 reports
                    // SSPD_AUTH_UNAVAILABLE.
                    androidx.lifecycle.s_2.f(error != 4
                            ? error != 6
                            ? error != 7
                            ? error != 8 ? "SSPD_AUTH_UNAVAILABLE"
                            : "SSPD_AUTH_INVALID_RESPONSE" : "SSPD_AUTH_ENTERPRISE_CHANGED"
                            : "ACCOUNT_SCOPE_CHANGED" : "SSPD_AUTH_SESSION_INVALID");
                    return null;
                }
                String accountText = accountJson.toString();
                // The authorized account is the caller's account JSON plus accountSetId, shopId
                // and sessionId from the response. getString throws JSONException if the response
                // lacks any of them.
                JSONObject authorized = new JSONObject(accountText)
                        .put("accountSetId", response.getString("accountSetId"))
                        .put("shopId", response.getString("shopId"));
                authorized.put("sessionId", response.getString("sessionId"));
                app.account.AccountParser.toAccount(authorized);
                String accountSetId = accountSource.account;
                // If the parsed session already named an account set or shop, the response must
                // name the same one. A null value on the session side skips that comparison.
                if (accountSetId != null && !accountSetId.equals(authorized.getString("accountSetId"))) {
                    app.state.Logger2.argumentError("ACCOUNT_SCOPE_CHANGED");
                    return null;
                }
                String shopId = accountSource.shop;
                if (shopId != null && !shopId.equals(authorized.getString("shopId"))) {
                    app.state.Logger2.argumentError("ACCOUNT_SCOPE_CHANGED");
                    return null;
                }
                if (!app.account.EpochMatcher.matchesEpoch(context, epoch)) {
                    app.state.Logger2.stateError("ACCOUNT_SCOPE_CHANGED");
                    return null;
                }
                HashMap proofs = app.account.EpochMatcher.cache;
                String proof;
                synchronized (proofs) {
                    // Clearing before the put leaves at most one proof in the cache, so any
                    // earlier proof that was not yet used stops working. The proof is a random
                    // UUID tied to this epoch and account.
                    proofs.clear();
                    proof = UUID.randomUUID().toString();
                    proofs.put(proof, new app.account.Proof(epoch, authorized.toString()));
                }
                // If the epoch changed while the proof was being stored, the cache is cleared
                // again so the new proof cannot be used, and ACCOUNT_SCOPE_CHANGED is reported.
                if (app.account.EpochMatcher.matchesEpoch(context, epoch)) {
                    return x_2.M(new wa.d_2("authorizationProof", proof), new wa.d_2("accountSetId", authorized.getString("accountSetId")), new wa.d_2("shopId", authorized.getString("shopId")));
                }
                synchronized (proofs) {
                    proofs.clear();
                }
                app.state.Logger2.stateError("ACCOUNT_SCOPE_CHANGED");
                return null;
            }
            case "setAccount": {
                Context context7 = this.context;
                Map accountMap = map == null ? emptyMap : map;
                app.account.AccountClient.queryProvider(context7, "set", new JSONObject(accountMap).toString(), 56);
                return null;
            }
            case "updateExtensions": {
                if (map == null) {
                    map = emptyMap;
                }
                for (Object key : map.keySet()) {
                    if (!xa.k_2.f0(xa.i_2.Y(new String[]{"order", "disabled"}), key)) {
                        app.state.Logger2.argumentError("INVALID_CONFIG");
                        return null;
                    }
                }
                ArrayList arrayList2 = readStringList("order", map);
                ArrayList arrayList3 = readStringList("disabled", map);
                app.keyboard.settings.ExtensionSettingsPatch extensionSettingsPatch = new app.keyboard.settings.ExtensionSettingsPatch(arrayList2, arrayList3);
                // The known ids come from the extension registry. An id in order or disabled that
                // the registry does not list rejects the whole update before anything is saved.
                Iterable descriptors = (Iterable) app.plugin.util.SdkHelper.loadExtensionRegistry(context).items;
                ArrayList arrayList4 = new ArrayList(xa.m_2.X(descriptors, 10));
                for (app.task.ExtensionDescriptor descriptor : (Iterable<app.task.ExtensionDescriptor>) descriptors) {
                    arrayList4.add(descriptor.id);
                }
                Set knownIds = xa.k_2.G0(arrayList4);
                ArrayList idLists = xa.i_2.P(new List[]{extensionSettingsPatch.order, extensionSettingsPatch.disabled});
                for (Object idList : idLists) {
                    Iterable iterable = (Iterable) idList;
                    // An empty list has nothing to check and is skipped.
                    if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
                        continue;
                    }
                    for (String id : (Iterable<String>) iterable) {
                        if (!knownIds.contains(id)) {
                            app.state.Logger2.argumentError("INVALID_CONFIG: extension id");
                            return null;
                        }
                    }
                }
                app.keyboard.settings.SettingsStore settingsStore2 = new app.keyboard.settings.SettingsStore(context);
                // The patch is written through loadCached with ConfigTask selector 7. This happens
                // before the broadcast, so receivers see the new settings.
                settingsStore2.loadCached(new ConfigTask(7, settingsStore2, extensionSettingsPatch));
                String str17 = q.b_2.h(context.getPackageName(), ".octopus.EXTENSIONS_CHANGED");
                // setPackage limits the EXTENSIONS_CHANGED broadcast to this app's own package.
                // The reply is rebuilt from storage, not from the patch.
                context.sendBroadcast(new Intent(str17).setPackage(context.getPackageName()));
                return toExtensionsMap(app.bridge.DataUtils.buildExtensionList(context));
            }
            case "updateSettings": {
                if (map == null) {
                    map = emptyMap;
                }
                for (Object key : map.keySet()) {
                    // Only the five editable keys are allowed. revision is read-only, and sending
                    // it rejects the call.
                    if (!xa.k_2.f0(xa.i_2.Y(new String[]{"theme", "layout", "keyHeightDp", "sound", "haptics"}), key)) {
                        app.state.Logger2.argumentError("INVALID_CONFIG");
                        return null;
                    }
                }
                Object keyHeightValue = map.get("keyHeightDp");
                Integer keyHeightDp;
                if (keyHeightValue != null) {
                    // keyHeightDp must be an Integer or Long between 44 and 56 inclusive. 56 is
                    // accepted, while 57, 43 or a Double such as 50.0 are rejected. An absent or
                    // null value leaves the field null in the patch.
                    if (!(keyHeightValue instanceof Integer) && !(keyHeightValue instanceof Long)) {
                        app.state.Logger2.argumentError("INVALID_CONFIG");
                        return null;
                    }
                    long longValue = ((Number) keyHeightValue).longValue();
                    if (44L > longValue || longValue >= 57L) {
                        app.state.Logger2.argumentError("INVALID_CONFIG");
                        return null;
                    }
                    keyHeightDp = (int) longValue;
                } else {
                    keyHeightDp = null;
                }
                Object themeValue = map.get("theme");
                String theme;
                if (themeValue != null) {
                    if (!(themeValue instanceof String)) {
                        app.state.Logger2.argumentError("INVALID_CONFIG");
                        return null;
                    }
                    theme = (String) themeValue;
                } else {
                    theme = null;
                }
                Object layoutValue = map.get("layout");
                String layout;
                if (layoutValue != null) {
                    if (!(layoutValue instanceof String)) {
                        app.state.Logger2.argumentError("INVALID_CONFIG");
                        return null;
                    }
                    layout = (String) layoutValue;
                } else {
                    layout = null;
                }
                Object soundValue = map.get("sound");
                Boolean sound;
                if (soundValue != null) {
                    if (!(soundValue instanceof Boolean)) {
                        app.state.Logger2.argumentError("INVALID_CONFIG");
                        return null;
                    }
                    sound = (Boolean) soundValue;
                } else {
                    sound = null;
                }
                Object hapticsValue = map.get("haptics");
                Boolean haptics;
                if (hapticsValue != null) {
                    if (!(hapticsValue instanceof Boolean)) {
                        app.state.Logger2.argumentError("INVALID_CONFIG");
                        return null;
                    }
                    haptics = (Boolean) hapticsValue;
                } else {
                    haptics = null;
                }
                // Each of the five fields is type-checked on its own, and a null field is kept as
                // null in the patch. The reply is built from what applySettings returns.
                return toSettingsMap(app.util2.CommonUtils.applySettings(context, new app.keyboard.settings.KeyboardSettingsPatch(theme, layout, keyHeightDp, sound, haptics)));
            }
            default:
                // Unknown names throw here, unlike the first group, which reports
                // METHOD_NOT_IMPLEMENTED through Logger2.
                throw new UnsupportedOperationException("METHOD_NOT_IMPLEMENTED");
        }
        // The UI methods need the main thread and an Activity that is neither finishing nor
        // destroyed. Unlike the share methods, they do not need window focus.
        if (kb.i_2.a(Looper.myLooper(), Looper.getMainLooper())) {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                switch (str) {
                    case "openEnableSettings":
                        app.util2.CommonUtils.openInputMethodSettings(activity);
                        return null;
                    case "openLearningSettings":
                        app.util2.CommonUtils.openLearningSettings(activity);
                        return null;
                    case "openPhraseSettings":
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            app.state.Logger2.stateError("ACTIVITY_UNAVAILABLE");
                            return null;
                        }
                        // Accounts of any kind other than NONE open the uc-phrases settings page.
                        // Callers without an account get the plain phrases page.
                        activity.startActivity(app.octopus.util.OctopusUtils.settingsIntent(activity,
                                app.account.AccountClient.getStatusOrDefault(activity).kind != app.account.AccountKind.NONE ? "uc-phrases" : "phrases"));
                        return null;
                    case "openSettings":
                        app.util2.CommonUtils.openKeyboardSettings(activity);
                        return null;
                    case "showInputMethodPicker":
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            // "input_method" is the Context.INPUT_METHOD_SERVICE name, and the
                            // picker is opened through the Activity's own manager.
                            Object systemService = activity.getSystemService("input_method");
                            ((InputMethodManager) systemService).showInputMethodPicker();
                            return null;
                        }
                        app.state.Logger2.stateError("ACTIVITY_UNAVAILABLE");
                        return null;
                }
            }
            app.state.Logger2.stateError("ACTIVITY_UNAVAILABLE");
            return null;
        }
        app.state.Logger2.stateError("MAIN_THREAD_REQUIRED");
        return null;
    }

    /**
     * Sends one phrase request to the account resource provider and returns its reply bundle, with
     * the UTF-8 body decoded into a String. Every failure is logged through Logger2 as an error
     * code and returns null.
     */
    public final Bundle requestPhraseResource(String str, String str2, String str3, String str4) {
        String resourceId;
        // A "workphone." prefix selects the work phrase resource and is removed from the
        // operation. "workphone.list" becomes operation "list" on workphone.phrases, while "list"
        // alone goes to personal.phrases.
        if (str.startsWith("workphone.")) {
            str = str.substring(10);
            resourceId = "workphone.phrases";
        } else {
            resourceId = "personal.phrases";
        }
        Context context = this.context;
        try {
            Bundle bundle = new Bundle();
            bundle.putString("resourceId", resourceId);
            bundle.putString("operation", str);
            bundle.putString("body", str2);
            bundle.putString("expectedEpoch", str4);
            // The grant key is added only when a grant is given, so the provider can tell a
            // missing grant from an empty one.
            if (str3 != null) {
                bundle.putString("grant", str3);
            }
            Bundle bundleCall = context.getContentResolver().call(app.octopus.AccountResources.getResourceUri(context), "request", null, bundle);
            if (bundleCall == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            byte[] byteArray = bundleCall.getByteArray("bodyUtf8");
            if (byteArray == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            // Bodies larger than 786432 bytes (768 KiB) are refused before decoding.
            if (byteArray.length > 786432) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            CharsetDecoder decoder = pb.a_2.a.newDecoder();
            // REPORT makes malformed or unmappable bytes throw instead of being replaced. The
            // catch below turns that into an error code.
            CodingErrorAction action = CodingErrorAction.REPORT;
            String body = decoder.onMalformedInput(action).onUnmappableCharacter(action)
                    .decode(ByteBuffer.wrap(byteArray)).toString();
            // Copies the reply and swaps the raw bodyUtf8 bytes for the decoded body String. Every
            // other key from the provider is kept.
            Bundle bundle2 = new Bundle(bundleCall);
            bundle2.remove("bodyUtf8");
            bundle2.putString("body", body);
            return bundle2;
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                // Only messages listed in ERROR_CODES reach the caller as is. Any other message,
                // or none, is reported as RESOURCE_UNAVAILABLE.
                if (!app.octopus.AccountResources.ERROR_CODES.contains(message)) {
                    message = null;
                }
                if (message == null) {
                    message = "RESOURCE_UNAVAILABLE";
                }
            } else {
                message = "RESOURCE_UNAVAILABLE";
            }
            app.state.Logger2.stateError(message);
            return null;
        }
    }

    /**
     * Returns the original path when nothing needs resizing, when the bounds cannot be read, or
     * when the full decode fails. It returns a new cache file path after a resize, and null after
     * an IOException. Resizing happens when a maximum width or height is given, or the quality is
     * below 100.
     */
    public final String resizeImage(String str, Double d, Double d2, int i) {
        String result = str;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the size, with no pixel allocation. An undecodable file
        // reports -1, which skips all resizing below.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(str, options);
        float f = options.outWidth;
        float f2 = options.outHeight;
        app.plugin.util.SdkHelper.checkFiniteFloat("width", f);
        app.plugin.util.SdkHelper.checkFiniteFloat("height", f2);
        if (f != -1.0f && f2 != -1.0f && (d != null || d2 != null || i < 100)) {
            try {
                String[] parts = str.split("/");
                String str2 = parts[parts.length - 1];
                double width = f;
                double height = f2;
                double aspectRatio = width / height;
                boolean z = d != null;
                boolean z2 = d2 != null;
                double targetWidth;
                if (z) {
                    // Each target is the smaller of the original size and the rounded limit, so an
                    // image is never enlarged.
                    targetWidth = Math.min(width, Math.round(d.doubleValue()));
                } else {
                    targetWidth = width;
                }
                double targetHeight;
                if (z2) {
                    targetHeight = Math.min(height, Math.round(d2.doubleValue()));
                } else {
                    targetHeight = height;
                }
                boolean z3 = z && d.doubleValue() < width;
                boolean z4 = z2 && d2.doubleValue() < height;
                // When a limit is actually below the original size, one side is recomputed from
                // the aspect ratio. For a 4000x3000 image with maxWidth 1000 and no maxHeight, the
                // targets start at 1000x3000. d6 = 1000/1.333 = 750, which is not greater than
                // 3000, so the height becomes 750 and the output is 1000x750.
                if (z3 || z4) {
                    double d5 = targetHeight * aspectRatio;
                    double d6 = targetWidth / aspectRatio;
                    if (d6 > targetHeight) {
                        targetWidth = Math.round(d5);
                    } else {
                        targetHeight = Math.round(d6);
                    }
                }
                float f3 = (float) targetWidth;
                float f4 = (float) targetHeight;
                app.plugin.util.SdkHelper.checkFiniteFloat("width", f3);
                app.plugin.util.SdkHelper.checkFiniteFloat("height", f4);
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                int i2 = (int) f3;
                int i3 = (int) f4;
                int i4 = options2.outHeight;
                int i5 = options2.outWidth;
                int iMax = 1;
                if (i4 > i3 || i5 > i2) {
                    int i6 = i4 / 2;
                    int i7 = i5 / 2;
                    while (i6 / iMax >= i3 && i7 / iMax >= i2) {
                        iMax *= 2;
                    }
                }
                options2.inSampleSize = iMax;
                Bitmap bitmapDecodeFile = BitmapFactory.decodeFile(str, options2);
                if (bitmapDecodeFile == null) {
                    return str;
                }
                // The quality value and the original file name go to saveScaledBitmap. The target
                // sizes go as doubles and are truncated there.
                File file = saveScaledBitmap(bitmapDecodeFile, (double) f3, (double) f4, i, str2);
                String path = file.getPath();
                try {
                    // A failure copying the original's metadata to the new file is only logged.
                    // The scaled file is still returned.
                    e0_2.i(new f2.h_2(str), new f2.h_2(path));
                } catch (Exception e) {
                    Log.e("ImageResizer", "Error preserving Exif data on selected image: " + e);
                }
                return file.getPath();
            } catch (IOException iOException) {
                // IOException from saving is passed to s_2.r, and the method returns null instead
                // of the original path.
                androidx.lifecycle.s_2.r(iOException);
                result = null;
            }
        }
        return result;
    }

    public final File saveScaledBitmap(Bitmap bitmap, Double d, Double d2, int i, String str) throws IOException {
        // Scales to exactly the given width and height, truncated toward zero, with filtering
        // turned off.
        Bitmap bitmapCreateScaledBitmap = Bitmap.createScaledBitmap(bitmap, d.intValue(), d2.intValue(), false);
        // Each output goes into its own random UUID directory under the cache dir, so two resizes
        // of files with the same name do not overwrite each other.
        String strU = q.b_2.u("/" + UUID.randomUUID() + "/scaled_", str);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        boolean zHasAlpha = bitmapCreateScaledBitmap.hasAlpha();
        if (zHasAlpha) {
            Log.d("ImageResizer", "image_picker: compressing is not supported for type PNG. Returning the image with original quality");
        }
        // Bitmaps with alpha are written as PNG, which the platform compresses losslessly and
        // which ignores the quality value. All others become JPEG at quality i.
        bitmapCreateScaledBitmap.compress(zHasAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, i, byteArrayOutputStream);
        File fileCreate = new File(this.context.getCacheDir(), strU);
        // The UUID directory is new, so it is created before the stream opens. Without it,
        // FileOutputStream would throw FileNotFoundException.
        if (!fileCreate.getParentFile().exists()) {
            fileCreate.getParentFile().mkdirs();
        }
        FileOutputStream fileOutputStream = new FileOutputStream(fileCreate);
        try {
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
        } finally {
            // The stream is closed in the finally block even when the write fails, and the
            // IOException still reaches the caller.
            fileOutputStream.close();
        }
        return fileCreate;
    }

    public final long getSavedRevision() {
        Context context = this.context;
        // The id must be dotted lowercase: two or more segments, each starting with a letter,
        // followed by letters, digits or underscores. quick.phrases fits that shape.
        Pattern patternCompile = Pattern.compile("[a-z][a-z0-9_]*(?:\\.[a-z][a-z0-9_]*)+");
        if (patternCompile.matcher("quick.phrases").matches()) {
            // Calls the revoke method on this package's extension permission provider for
            // quick.phrases.
            BaseBundle bundleCall = context.getContentResolver().call(Uri.parse("content://" + context.getPackageName() + ".octopus.extension.permissions"), "revoke", "quick.phrases", null);
            if (bundleCall != null) {
                // 0 is the failure value. A reply with no savedRevision, or one that is not
                // positive, logs UNCONFIRMED. A null reply logs UNAVAILABLE. Only a positive
                // revision is returned.
                if (!bundleCall.containsKey("savedRevision") || bundleCall.getLong("savedRevision") <= 0) {
                    app.state.Logger2.stateError("EXTENSION_PERMISSION_UNCONFIRMED");
                    return 0L;
                }
                return bundleCall.getLong("savedRevision");
            }
            app.state.Logger2.argumentError("EXTENSION_PERMISSION_UNAVAILABLE");
            return 0L;
        }
        app.state.Logger2.argumentError("EXTENSION_ID_INVALID");
        return 0L;
    }

    @Override
    public final void onError(int i, String str, String str2, String str3) {
    }

    @Override
    public final void onFail(Object obj) {
    }

    @Override
    public final void onFailure(int i, String str) {
    }

    @Override
    public final void onGetNotificationStatus(int i, int i2) {
    }

    @Override
    public final void onGetPushStatus(int i, int i2) {
    }

    @Override
    public final void onRegister(int i, String str, String str2, String str3) {
        // The token is stored under its push vendor tag only for result code 0 with a non-null
        // registration id. Other codes change nothing.
        if (i == 0 && str != null) {
            app.bridge3.VendorPushManager.setPushTag(this.context, "oppo", str);
        }
    }

    @Override
    public final void onSetPushTime(int i, String str) {
    }

    @Override
    public final void onSuccess(Object obj) {
        Context context = this.context;
        // Mode 7 stores the token under its own vendor tag without a null check. Every other mode
        // stores under the other vendor tag, and only when the token is not null. The cast assumes
        // the result is a String in both cases.
        switch (this.mode) {
            case 7: {
                String str = (String) obj;
                app.bridge3.VendorPushManager.setPushTag(context, "honor", str);
                break;
            }
            default: {
                String str2 = (String) obj;
                if (str2 != null) {
                    app.bridge3.VendorPushManager.setPushTag(context, "vivo", str2);
                }
                break;
            }
        }
    }

    @Override
    public final void onUnRegister(int i, String str, String str2) {
    }

    public final void savePhrasesPanel(String str, String str2, Set set) {
        SharedPreferences sharedPreferences = null;
        try {
            // Device-protected storage can be read before the user unlocks the device. If the
            // context or preferences cannot be obtained, the write is skipped without an error.
            sharedPreferences = this.context.createDeviceProtectedStorageContext().getSharedPreferences("octopus_local_phrases_panel", 0);
        } catch (Exception unused) {
        }
        if (sharedPreferences != null) {
            try {
                SharedPreferences.Editor editorPutString = sharedPreferences.edit();
                if (editorPutString != null) {
                    // The owner is stored only as its SHA-256 form, together with the group and
                    // the id set. Any exception during the edit is swallowed, so a failed save is
                    // silent.
                    SharedPreferences.Editor editorPutString2 = editorPutString.putString("owner", sha256Hex(str));
                    if (editorPutString2 != null) {
                        SharedPreferences.Editor editorPutString3 = editorPutString2.putString("group", str2);
                        if (editorPutString3 != null) {
                            SharedPreferences.Editor editorPutStringSet = editorPutString3.putStringSet("ids", set);
                            if (editorPutStringSet != null) {
                                editorPutStringSet.apply();
                            }
                        }
                    }
                }
            } catch (Exception unused2) {
            }
        }
    }

    public final void savePickerResult(String str, String str2, ArrayList arrayList) {
        Context context = this.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("flutter_image_picker_shared_preference", 0);
        SharedPreferences.Editor editorEdit = sharedPreferences.edit();
        if (arrayList != null) {
            // The paths are stored as a HashSet, so order and duplicates are lost: [a, b, a] is
            // saved as {a, b}.
            editorEdit.putStringSet("flutter_image_picker_image_path", new HashSet(arrayList));
        }
        // Only non-null pieces are written. Keys from an earlier result that are not overwritten
        // stay until clearPickerPrefs runs.
        if (str != null) {
            editorEdit.putString("flutter_image_picker_error_code", str);
        }
        if (str2 != null) {
            editorEdit.putString("flutter_image_picker_error_message", str2);
        }
        editorEdit.apply();
    }

    public OctopusMethodHandler(Activity activity, e0_2 exifCopier) {
        // This constructor always uses mode 6 and keeps the Activity itself as the context. The
        // e0_2 argument is not stored.
        mode = 6;
        this.context = activity;
    }

    public OctopusMethodHandler(Context context, int mode, boolean flag) {
        // The context is stored exactly as given, whatever the mode, with no switch to the
        // application context as in the first constructor. The boolean only selects this overload.
        this.mode = mode;
        this.context = context;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown unchanged. The
        // method never returns normally. Its RuntimeException return type only lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
