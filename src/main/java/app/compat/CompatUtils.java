/*
 * A collection of static helpers used across the app: leveled log wrappers gated by shared flags,
 * a trace-tag check that looks its reflection targets up once and caches them, a strict validator
 * that turns phrase-settings JSON into a PhraseSnapshot, and camera quirk loading from a metadata
 * bundle. It also frames byte buffers, converts hex, sizes the stock grid popup, parses and
 * normalizes IPv6 addresses and host names, and registers Flutter Pigeon channel handlers. Last,
 * it picks an audio encoder session for a recording config. The only shared mutable state is the
 * static fields: the log switches, the cached reflection results and the cached AudioManager.
 */
package app.compat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;

import app.analysis.BridgeState;
import app.analysis.DebugFlags;
import app.audio2.AudioRecordConfig;
import app.camera.Quirk;
import app.camera.QuirkSettings;
import app.cameraproxy.CharacteristicsCallback;
import app.cameraproxy.LiveDataApi;
import app.cameraproxy.Recording;
import app.cameraproxy.RecordingCallback;
import app.codecs.BasicCodec;
import app.codecs.ConfigCodec;
import app.collections.CollectionUtils;
import app.contracts.ActivityContract;
import app.contracts.DocumentContract;
import app.contracts.ImagesContract;
import app.contracts.VideoContract;
import app.encoder.EncoderListener;
import app.holders.FlagHolder;
import app.holders.IntHolder;
import app.runtime.ObjectHolder;
import app.io.TextBuffer;
import app.keyboard.ColorStockGridView;
import app.keyboard.ShopStock;
import app.lang.Intrinsics;
import app.loadpolicy.RetryOptions;
import app.media.ImageMetadata;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import app.net.NetUtils;
import app.octopus.GroupItem;
import app.octopus.util.OctopusUtils;
import app.galdezo.PhraseEntry;
import app.galdezo.PhraseGroup;
import app.galdezo.PhraseSnapshot;
import app.playback.BlockingSignal;
import app.playback.ByteReader;
import app.playback.DeviceUtils;
import app.playback.WorkerThreads;
import app.ranges.EmptyRange;
import app.receiver.Receiver;
import app.recorder.TaskRunnable;
import app.selection.SampleSource;
import app.sessions.CodecSession;
import app.sessions.RawSession;
import app.state.Logger2;
import app.text.Charsets;
import app.text.StringChecks;
import app.text.StringUtils;
import app.tracing.TraceChecker;
import app.tuples.Pair2;
import app.util3.AppUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.RoundingMode;
import java.net.IDN;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StandardCodec;

import app.errors.Errors;

/**
 * Every member shown here is static, so the class holds no per-instance state of its own.
 */
public abstract class CompatUtils implements Receiver {
    /**
     * Master logging switch: each logMcs helper writes only when this flag and its own level flag
     * are both true.
     */
    public static boolean logEnabled = true;
    public static boolean logDebugEnabled = true;
    public static boolean logErrorEnabled = true;
    public static boolean logWarnEnabled = true;
    public static Method webViewFactoryMethod = null;
    public static Method sdkTraceMethod = null;
    /**
     * Filled from Trace.TRACE_TAG_APP by isTraceTagEnabled the first time it uses reflection,
     * before API 29, and passed to isTagEnabled on every later call.
     */
    public static long appTraceTag = 0;
    /**
     * Cache for the reflected Trace.isTagEnabled method. While it is null, isTraceTagEnabled looks
     * up both it and appTraceTag again.
     */
    public static Method isTagEnabledMethod = null;
    public static Method sdkFlagMethod = null;
    /**
     * Cached result of getAudioManager, shared by all callers under the class lock.
     */
    public static AudioManager audioManager = null;

    /**
     * Counts the indices of source that report themselves excluded at the current elapsedRealtime
     * and returns RetryOptions(1, 0, size, count). For example, 4 entries with one excluded give
     * RetryOptions(1, 0, 4, 1), and an empty source gives RetryOptions(1, 0, 0, 0).
     */
    public static RetryOptions createRetryOptions(SampleSource source) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int size = source.length();
        int activeBufferCount = 0;
        for (int i2 = 0; i2 < size; i2++) {
            if (source.isExcluded(i2, elapsedRealtime)) {
                activeBufferCount++;
            }
        }
        return new RetryOptions(1, 0, size, activeBufferCount);
    }

    /**
     * An exact match returns true at once. When z8 is false, nothing else is tried. When it is
     * true, the upper-case forms are compared, and then the lower-case forms of those, so
     * characters whose case mappings are not one-to-one can still match. For example, 'a' and 'A'
     * match only when z8 is true.
     */
    public static final boolean charsEqual(char c2, char c9, boolean z8) {
        if (c2 == c9) {
            return true;
        }
        if (!z8) {
            return false;
        }
        char upperCase = Character.toUpperCase(c2);
        char upperCase2 = Character.toUpperCase(c9);
        return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }

    /** dp converted with the given density, truncated: 64 dp at density 3.0 is 192 px. */
    public static int dpToPx(float density, int dp) {
        return (int) (dp * density);
    }

    /** The key of item index of a list: the prefix followed by the index, e.g. "imagePaths:0". */
    public static String indexedKey(int index, String prefix) {
        return prefix + index;
    }

    /** The push intent's extras: a missing one reads as "". */
    public static String orEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * Writes two lower-case hex digits per byte, high nibble first. The 0xff mask turns a negative
     * byte into 0..255, so (byte) -1 becomes 255 and prints as "ff". An empty array gives "".
     */
    public static String bytesToHex(byte[] bArr) {
        StringBuilder sb = new StringBuilder(bArr.length * 2);
        for (byte b9 : bArr) {
            int i2 = b9 & 0xff;
            sb.append("0123456789abcdef".charAt(i2 / 16));
            sb.append("0123456789abcdef".charAt(i2 % 16));
        }
        return sb.toString();
    }

    /**
     * When the reflected call itself threw, a RuntimeException cause is rethrown unchanged and any
     * other cause is handed to s_2.r. Lookup or access failures are only logged at verbose level
     * under the "Trace" tag, so the caller carries on.
     */
    public static void _reflect(String str, Exception exc) {
        if (exc instanceof InvocationTargetException) {
            Throwable cause = ((InvocationTargetException) exc).getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            androidx.lifecycle.s_2.r(cause);
            return;
        }
        Log.v("Trace", "Unable to call " + str + " via reflection", exc);
    }

    /**
     * Returns the exception rather than throwing it, so every rejection in the phrase parser reads
     * "throw _invalidPhrase()" and carries the same message.
     */
    public static IllegalArgumentException _invalidPhrase() {
        return new IllegalArgumentException("PHRASE_SETTINGS_V2_INVALID");
    }

    public static final boolean isWhitespaceOrSpace(char c2) {
        return Character.isWhitespace(c2) || Character.isSpaceChar(c2);
    }

    /**
     * From API 29 on, the check goes through TraceChecker. Before that, Trace's hidden members are
     * reached by reflection.
     */
    public static final boolean isTraceTagEnabled() {
        if (Build.VERSION.SDK_INT >= 29) {
            return TraceChecker.isEnabled();
        }
        try {
            // The first call looks up the tag value and then the method. If the method lookup
            // fails, isTagEnabledMethod stays null and the lookup is tried again on the next call.
            if (isTagEnabledMethod == null) {
                appTraceTag = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", Long.TYPE);
            }
            Method method = isTagEnabledMethod;
            if (method == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            Boolean bool = (Boolean) method.invoke(null, Long.valueOf(appTraceTag));
            return bool.booleanValue();
        } catch (Exception e5) {
            // Lookup and access errors become false through _reflect. A RuntimeException thrown
            // inside isTagEnabled itself is rethrown there instead.
            _reflect("isTagEnabled", e5);
            return false;
        }
    }

    /**
     * The untagged variants log under the fixed tag "mcssdk---". All variants prefix the message
     * with "MCS-->" and do nothing unless both the level flag and logEnabled are true.
     */
    public static void logMcsDebug(String str) {
        if (logDebugEnabled && logEnabled) {
            Log.d("mcssdk---", "MCS-->" + str);
        }
    }

    public static void logMcsDebugTagged(String str, String str2) {
        if (logDebugEnabled && logEnabled) {
            Log.d(str, "MCS-->".concat(str2));
        }
    }

    public static void logMcsError(String str) {
        if (logErrorEnabled && logEnabled) {
            Log.e("mcssdk---", "MCS-->" + str);
        }
    }

    public static void logMcsErrorTagged(String str, String str2) {
        if (logErrorEnabled && logEnabled) {
            Log.e(str, "MCS-->" + str2);
        }
    }

    /**
     * Unlike the debug and error helpers, the warning helper exists only in a tagged form.
     */
    public static void logMcsWarn(String str, String str2) {
        if (logWarnEnabled && logEnabled) {
            Log.w(str, "MCS-->".concat(str2));
        }
    }

    /**
     * The object's key set must equal the given names exactly. Any missing or extra key throws the
     * invalid-phrase error. Order does not matter, and a name given twice counts once.
     */
    public static void requireExactKeys(JSONObject jSONObject, String... strArr) {
        HashSet hashSet = new HashSet();
        Iterator<String> itKeys = jSONObject.keys();
        while (itKeys.hasNext()) {
            hashSet.add(itKeys.next());
        }
        if (!hashSet.equals(new HashSet(Arrays.asList((String[]) Arrays.copyOf(strArr, strArr.length))))) {
            throw _invalidPhrase();
        }
    }

    /**
     * The bundle entry holds the id of a string-array resource. An absent key, an entry read as -1
     * by getInt, or a resource that cannot be found each give an empty array, after a warning in
     * the last two cases, so loading never fails on bad metadata.
     */
    public static String[] readQuirkClassNames(Context context, Bundle bundle, String str) {
        if (!bundle.containsKey(str)) {
            return new String[0];
        }
        int i2 = bundle.getInt(str, -1);
        if (i2 == -1) {
            DebugFlags.warn("QuirkSettingsLoader", "Resource ID not found for key: ".concat(str));
            return new String[0];
        }
        try {
            return context.getResources().getStringArray(i2);
        } catch (Resources.NotFoundException e5) {
            DebugFlags.warnWithCause("QuirkSettingsLoader", "Quirk class names resource not found: " + i2, e5);
            return new String[0];
        }
    }

    /**
     * Quirks are enabled by default unless the bundle sets the default flag to false. The two
     * lists are resolved into sets of classes, and QuirkSettings receives fresh copies of those
     * sets.
     */
    public static QuirkSettings loadQuirkSettings(Context context, Bundle bundle) {
        boolean defaultEnabled = bundle.getBoolean("androidx.camera.core.quirks.DEFAULT_QUIRK_ENABLED", true);
        String[] forceEnabled = readQuirkClassNames(context, bundle, "androidx.camera.core.quirks.FORCE_ENABLED");
        String[] forceDisabled = readQuirkClassNames(context, bundle, "androidx.camera.core.quirks.FORCE_DISABLED");
        DebugFlags.debug("QuirkSettingsLoader", "Loaded quirk settings from metadata:");
        DebugFlags.debug("QuirkSettingsLoader", "  KEY_DEFAULT_QUIRK_ENABLED = " + defaultEnabled);
        DebugFlags.debug("QuirkSettingsLoader", "  KEY_QUIRK_FORCE_ENABLED = " + Arrays.toString(forceEnabled));
        DebugFlags.debug("QuirkSettingsLoader", "  KEY_QUIRK_FORCE_DISABLED = " + Arrays.toString(forceDisabled));
        HashSet enabledClasses = loadQuirkClasses(forceEnabled);
        HashSet enabledCopy = new HashSet(enabledClasses);
        HashSet disabledClasses = loadQuirkClasses(forceDisabled);
        HashSet disabledCopy = new HashSet(disabledClasses);
        return new QuirkSettings(defaultEnabled, enabledCopy, disabledCopy);
    }

    /**
     * Class.forName also initializes each named class. A name that cannot be found, or whose class
     * does not implement Quirk, is logged and skipped. Names repeated in the array collapse into
     * one entry of the set.
     */
    public static HashSet loadQuirkClasses(String[] strArr) {
        Class clsForName;
        HashSet hashSet = new HashSet();
        for (String str : strArr) {
            try {
                clsForName = Class.forName(str);
                if (!Quirk.class.isAssignableFrom(clsForName)) {
                    DebugFlags.warn("QuirkSettingsLoader", str + " does not implement the Quirk interface.");
                    clsForName = null;
                }
            } catch (ClassNotFoundException e5) {
                DebugFlags.warnWithCause("QuirkSettingsLoader", "Class not found: " + str, e5);
                clsForName = null;
            }
            if (clsForName != null) {
                hashSet.add(clsForName);
            }
        }
        return hashSet;
    }

    /**
     * JSONObject.get throws JSONException when the key is missing. A present value that is not a
     * String, including JSONObject.NULL and numbers, is rejected with the invalid-phrase error
     * instead.
     */
    public static String getStringField(String str, JSONObject jSONObject) throws JSONException {
        Object obj = jSONObject.get(str);
        if (!(obj instanceof String)) {
            throw _invalidPhrase();
        }
        return (String) obj;
    }

    /**
     * Parsing runs two passes over the groups: the first validates every group before anything is
     * built, and the second maps ids and builds PhraseGroup objects. Items are then bound to the
     * mapped group ids. Any rule broken anywhere rejects the whole document, so a partly imported
     * snapshot is never returned.
     */
    public static PhraseSnapshot parsePhraseSettings(long updatedAt, String json) throws JSONException {
        JSONObject jSONObject = new JSONObject(json);
        requireExactKeys(jSONObject, "formatVersion", "groups", "items");
        // formatVersion must be parsed as an Integer equal to 2. A value such as 2.0 is parsed as
        // a Double and is rejected even though it is numerically equal.
        if (!(jSONObject.get("formatVersion") instanceof Integer) || jSONObject.getInt("formatVersion") != 2) {
            throw _invalidPhrase();
        }
        JSONArray groupsArray = jSONObject.getJSONArray("groups");
        JSONArray itemsArray = jSONObject.getJSONArray("items");
        // At most 30 groups and 100 items are accepted, checked before any element is examined.
        if (groupsArray.length() > 30 || itemsArray.length() > 100) {
            throw _invalidPhrase();
        }
        HashSet groupIds = new HashSet();
        HashSet groupNames = new HashSet();
        for (int i2 = 0; i2 < groupsArray.length(); i2++) {
            JSONObject groupObject = groupsArray.getJSONObject(i2);
            requireExactKeys(groupObject, "id", "name");
            String id = getStringField("id", groupObject);
            String name = getStringField("name", groupObject);
            // Group ids must be 1 to 64 characters from letters, digits, underscore and hyphen.
            // They must not be "u" or "all", which the item mapping and other code reserve. Ids
            // and names must each be unique, names must carry no surrounding whitespace, and the
            // two reserved group names are refused.
            if (!id.matches("[A-Za-z0-9_-]{1,64}") || id.equals("u") || id.equals("all") || !groupIds.add(id)
                    || !groupNames.add(name) || !name.equals(name.trim()) || name.equals("全部")
                    || name.equals("未分组")) {
                throw _invalidPhrase();
            }
            // The name is also checked by PhraseEntry.validateText against a limit of 30, using
            // the same error message.
            PhraseEntry.validateText(name, "PHRASE_SETTINGS_V2_INVALID", 30, false);
        }
        // Pick an id for the ungrouped bucket that does not clash with any imported group id.
        String ungroupedId;
        // For example, if the imported groups already include "settings_v2_ungrouped", the loop
        // moves on to "settings_v2_ungrouped_". Only an imported group whose id is literally
        // "ungrouped" is renamed to this value.
        for (ungroupedId = "settings_v2_ungrouped"; groupIds.contains(ungroupedId); ungroupedId = ungroupedId.concat("_")) {
        }
        // Maps an imported group id to the id stored in the snapshot. The entry for "u" sends
        // items to the built-in ungrouped group that is added first.
        HashMap groupIdMap = new HashMap();
        groupIdMap.put("u", "ungrouped");
        ArrayList groups = new ArrayList();
        groups.add(PhraseGroup.ungrouped());
        // Positions start at 1 because position 0 belongs to the built-in ungrouped group. i6 is
        // incremented before the constructor runs, so the first imported group gets 1. getString
        // is enough here because the first pass already proved these fields are strings.
        int i6 = 0;
        while (i6 < groupsArray.length()) {
            JSONObject groupObject = groupsArray.getJSONObject(i6);
            String id = groupObject.getString("id");
            String mappedId;
            if (id.equals("ungrouped")) {
                mappedId = ungroupedId;
            } else {
                mappedId = id;
            }
            groupIdMap.put(id, mappedId);
            String name = groupObject.getString("name");
            i6++;
            groups.add(new PhraseGroup(i6, mappedId, name));
        }
        // itemCounts gives each item a running position within its group. For example, three items
        // for group "a" and one for "u" get positions 0, 1 and 2 in "a" and 0 in "ungrouped".
        HashMap itemCounts = new HashMap();
        ArrayList entries = new ArrayList();
        for (int i7 = 0; i7 < itemsArray.length(); i7++) {
            JSONObject itemObject = itemsArray.getJSONObject(i7);
            requireExactKeys(itemObject, "id", "title", "text", "groupId");
            // A groupId that is neither "u" nor one of the imported ids has no mapping and rejects
            // the document.
            String groupId = (String) groupIdMap.get(getStringField("groupId", itemObject));
            if (groupId == null) {
                throw _invalidPhrase();
            }
            int index;
            if (itemCounts.containsKey(groupId)) {
                index = (Integer) itemCounts.get(groupId);
            } else {
                index = 0;
            }
            itemCounts.put(groupId, index + 1);
            String id = getStringField("id", itemObject);
            String title = getStringField("title", itemObject);
            String text = getStringField("text", itemObject);
            entries.add(new PhraseEntry(id, title, text, index, 0L, groupId));
        }
        return new PhraseSnapshot(updatedAt, "local", groups, entries);
    }

    /**
     * From API 28, the public WebView.getWebViewClassLoader supplies the loader. On older
     * releases, the hidden static WebView.getFactory is called reflectively and its result's class
     * loader is used. If that call fails, the exception goes to s_2.r and null is returned.
     */
    public static InvocationHandler loadWebViewProviderFactory() throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ClassLoader classLoader;
        if (Build.VERSION.SDK_INT >= 28) {
            classLoader = WebView.getWebViewClassLoader();
        } else {
            Object objInvoke;
            try {
                Method declaredMethod = WebView.class.getDeclaredMethod("getFactory", new Class[0]);
                declaredMethod.setAccessible(true);
                objInvoke = declaredMethod.invoke(null, new Object[0]);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e5) {
                androidx.lifecycle.s_2.r(e5);
                return null;
            }
            classLoader = objInvoke.getClass().getClassLoader();
        }
        // The glue class is loaded without being initialized, and its static factory method is
        // invoked. Its result must implement InvocationHandler, or the cast fails. Errors in this
        // part propagate through the declared exceptions.
        Class<?> cls = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, classLoader);
        Method declaredMethod2 = cls.getDeclaredMethod("createWebViewProviderFactory", new Class[0]);
        return (InvocationHandler) declaredMethod2.invoke(null, new Object[0]);
    }

    /**
     * Translates a camera exception into a small integer code. CameraAccessException reasons 1 to
     * 5 map to 3, 6, 0, 1 and 2. IllegalArgumentException gives 7 and SecurityException gives 8.
     * On API 28 only, a RuntimeException whose top stack frame is _enableShutterSound gives 10.
     * Every other case gives 11 and is logged.
     */
    public static int mapCameraErrorCode(Exception exc) {
        if (exc instanceof CameraAccessException) {
            CameraAccessException cameraAccessException = (CameraAccessException) exc;
            int reason = cameraAccessException.getReason();
            switch (reason) {
                case 1:
                    return 3;
                case 2:
                    return 6;
                case 3:
                    return 0;
                case 4:
                    return 1;
                case 5:
                    return 2;
                default:
                    Log.w("CXCP", "Unexpected CameraAccessException: " + cameraAccessException);
                    return 11;
            }
        }
        if (exc instanceof IllegalArgumentException) {
            return 7;
        }
        if (exc instanceof SecurityException) {
            return 8;
        }
        boolean z8 = false;
        if (Build.VERSION.SDK_INT == 28) {
            if (exc instanceof RuntimeException) {
                StackTraceElement[] stackTrace = ((RuntimeException) exc).getStackTrace();
                // An empty stack trace yields a null method name, which never equals the expected
                // name, so such exceptions fall through to 11.
                z8 = Intrinsics.areEqual(stackTrace.length == 0 ? null : stackTrace[0].getMethodName(), "_enableShutterSound");
            }
            if (z8) {
                return 10;
            }
        }
        Log.w("CXCP", "Unexpected throwable: " + exc);
        return 11;
    }

    /**
     * The frame is a 4-byte total length that counts the 8-byte header, then the first four UTF-8
     * bytes of str, then every payload in order. For example, payloads of 3 and 5 bytes give a
     * length field of 16. str must encode to at least four bytes, or the put throws. Each
     * payload's position is advanced to its limit.
     */
    public static ByteBuffer buildMessage(String str, List<ByteBuffer> list) {
        int i2 = 8;
        for (int i6 = 0; i6 < list.size(); i6++) {
            i2 += list.get(i6).remaining();
        }
        ByteBuffer byteBufferAllocate = ByteBuffer.allocate(i2);
        byteBufferAllocate.putInt(i2);
        byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
        byteBufferAllocate.put(bytes, 0, 4);
        for (int i7 = 0; i7 < list.size(); i7++) {
            byteBufferAllocate.put(list.get(i7));
        }
        ((Buffer) byteBufferAllocate).flip();
        return byteBufferAllocate;
    }

    // Converts the 32-bit wrapped tick difference to microseconds and adds it to the base time.
    public static long calculateTimestamp(long j8, long j9, long j10, int i2) {
        String deviceInfo = DeviceUtils.deviceInfo;
        return j8 + DeviceUtils.scaleValue((j9 - j10) & 0xffffffffL, 1000000L, i2, RoundingMode.DOWN);
    }

    /**
     * Groups the entries by groupId in first-seen order and picks the group at i2, clamped to the
     * valid range. The height is then built from that group's distinct column and row counts. No
     * entries at all give 120.
     */
    public static int estimatePopupHeight(ShopStock shopStock, int i2, Context context) {
        int iH0;
        LinkedHashMap map = new LinkedHashMap();
        for (Object obj : shopStock.entries) {
            String groupId = ((GroupItem) obj).groupId;
            Object group = map.get(groupId);
            if (group == null) {
                group = new ArrayList();
                map.put(groupId, group);
            }
            ((List) group).add(obj);
        }
        List listC0 = CollectionUtils.toList(map.values());
        if (listC0.isEmpty()) {
            return 120;
        }
        List list = (List) listC0.get(AppUtils.clamp(i2, 0, listC0.size() - 1));
        HashSet setB = new HashSet();
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            if (setB.add(((GroupItem) obj).column)) {
                arrayList.add(obj);
            }
        }
        int size = arrayList.size();
        HashSet setB2 = new HashSet();
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : list) {
            if (setB2.add(((GroupItem) obj2).row)) {
                arrayList2.add(obj2);
            }
        }
        int size2 = arrayList2.size();
        // 26 is added when stock is in transit, or when any item in the chosen group has a note.
        if (shopStock.inTransit == null) {
            Iterable iterable = list;
            if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
                iH0 = 0;
            } else {
                Iterator it = iterable.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        iH0 = 0;
                        break;
                    }
                    if (((GroupItem) it.next()).note != null) {
                        iH0 = 26;
                        break;
                    }
                }
            }
        } else {
            iH0 = 26;
        }
        // 44 more is added when there is more than one group to choose from.
        int size3 = (listC0.size() > 1 ? 44 : 0) + iH0;
        // Grids wider than 12 columns or taller than 6 rows use the measured column width when a
        // context is given, and 39 per column plus 28 when it is not. These large grids are never
        // capped.
        if (size > 12 || size2 > 6) {
            if (context != null) {
                int initialScroll = ColorStockGridView.INITIAL_SCROLL;
                return AppUtils.measureColumns(context, size) + size3;
            }
            return ((size * 39) + 28) + size3;
        }
        // Small grids use (columns + 1) * 20 + columns plus the extras, capped at 200. For
        // example, one group with 3 columns, 2 rows and no notes gives 4 * 20 + 3 = 83.
        int i6 = size3 + ((size + 1) * 20) + size;
        return i6 > 200 ? 200 : i6;
    }

    /**
     * Builds the same 8-byte-header frame as buildMessage for a single payload.
     */
    public static ByteBuffer prependHeader(String str, ByteBuffer byteBuffer) {
        byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
        return prependHeaderBytes(bytes, byteBuffer);
    }

    public static ByteBuffer prependHeaderBytes(byte[] bArr, ByteBuffer byteBuffer) {
        // Both the allocation size and the length field read remaining() before the put consumes
        // the payload. Moving the put earlier would make both read 0. bArr must hold at least four
        // bytes.
        ByteBuffer byteBufferAllocate = ByteBuffer.allocate(byteBuffer.remaining() + 8);
        byteBufferAllocate.putInt(byteBuffer.remaining() + 8);
        byteBufferAllocate.put(bArr, 0, 4);
        byteBufferAllocate.put(byteBuffer);
        ((Buffer) byteBufferAllocate).flip();
        return byteBufferAllocate;
    }

    /**
     * Strings of up to 127 chars are returned unchanged. Longer ones keep their first 127 chars,
     * so a 200-char string is cut to 127.
     */
    public static String truncateTo127(String str) {
        String strSubstring = str.length() <= 127 ? str : null;
        return strSubstring == null ? str.substring(0, 127) : strSubstring;
    }

    /**
     * Odd-length input, or any character that Character.digit cannot read as hex, is logged and
     * gives null rather than a partial array. Both letter cases are accepted, so "0aFF" becomes
     * the two bytes 0x0a and 0xff. An empty string gives an empty array.
     */
    public static byte[] hexStringToBytes(String str) {
        if (str.length() % 2 == 0) {
            byte[] bArr = new byte[str.length() / 2];
            for (int i2 = 0; i2 < bArr.length; i2++) {
                int i6 = i2 * 2;
                int iDigit2 = Character.digit(str.charAt(i6), 16);
                int iDigit3 = Character.digit(str.charAt(i6 + 1), 16);
                if (iDigit2 == -1 || iDigit3 == -1) {
                    Logger2.error("input is not hexadecimal");
                    return null;
                }
                bArr[i2] = (byte) ((iDigit2 * 16) + iDigit3);
            }
            return bArr;
        }
        Logger2.error("Expected a string of even length");
        return null;
    }

    /**
     * Every entry lands in some group, so this is true exactly when shopStock.entries is not
     * empty.
     */
    public static boolean hasGroups(ShopStock shopStock) {
        LinkedHashMap map = new LinkedHashMap();
        for (Object obj : shopStock.entries) {
            String groupId = ((GroupItem) obj).groupId;
            Object group = map.get(groupId);
            if (group == null) {
                group = new ArrayList();
                map.put(groupId, group);
            }
            ((List) group).add(obj);
        }
        return !CollectionUtils.toList(map.values()).isEmpty();
    }

    /**
     * Returns false for an empty list, for any item missing a column or a row, or for any group in
     * which two items share a (column, row) pair. The pairs are compared through a HashSet of
     * Pair2 values, and a shortfall in the de-duplicated list shows a collision.
     */
    public static boolean hasValidItemSet(ShopStock shopStock) {
        List list = shopStock.entries;
        if (list.isEmpty()) {
            return false;
        }
        Iterable iterable = list;
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                GroupItem groupItem = (GroupItem) it.next();
                if (groupItem.column == null || groupItem.row == null) {
                    return false;
                }
            }
        }
        LinkedHashMap map = new LinkedHashMap();
        for (Object obj : iterable) {
            String groupId = ((GroupItem) obj).groupId;
            Object group = map.get(groupId);
            if (group == null) {
                group = new ArrayList();
                map.put(groupId, group);
            }
            ((List) group).add(obj);
        }
        // Every group must place each item at a distinct (column, row) position.
        Iterator it2 = map.values().iterator();
        while (it2.hasNext()) {
            List group = (List) it2.next();
            HashSet setB = new HashSet();
            ArrayList arrayList = new ArrayList();
            for (Object obj : group) {
                GroupItem groupItem2 = (GroupItem) obj;
                if (setB.add(new Pair2(groupItem2.column, groupItem2.row))) {
                    arrayList.add(obj);
                }
            }
            if (arrayList.size() != group.size()) {
                return false;
            }
        }
        return true;
    }

    public static void requireProvided(Object obj) {
        if (obj != null) {
            return;
        }
        androidx.lifecycle.s_2.i("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Math.rint rounds halves to the nearest even value. With a factor of 0.5, i2 = 3 gives 1.5
     * and rounds to 2, and i2 = 5 gives 2.5 and also rounds to 2.
     */
    public static final int roundScaled(float f5, int i2) {
        return (int) ((float) Math.rint(i2 * f5));
    }

    /**
     * Walks the text by code point, so surrogate pairs stay whole. A letter that the paint has no
     * glyph for, or whose measured bounds are empty, is replaced by a bracketed marker holding its
     * upper-case hex code point. Non-letters are always kept as they are.
     */
    public static void setTextShowingMissingGlyphs(TextView textView, String originalText) {
        StringBuilder sb = new StringBuilder();
        int iCodePointAt = 0;
        while (iCodePointAt < originalText.length()) {
            int iCodePointAt2 = Character.codePointAt(originalText, iCodePointAt);
            char[] chars = Character.toChars(iCodePointAt2);
            String str = new String(chars);
            Rect rect = new Rect();
            textView.getPaint().getTextBounds(str, 0, str.length(), rect);
            if (Character.isLetter(iCodePointAt2) && (!textView.getPaint().hasGlyph(str) || rect.isEmpty())) {
                sb.append("〔缺字 U+");
                // This only validates the radix used just below. A radix of 16 always passes.
                checkRadix(16);
                String string = Integer.toString(iCodePointAt2, 16);
                String upperCase = string.toUpperCase(Locale.ROOT);
                sb.append(upperCase);
                sb.append('\u3015');
            } else {
                sb.append(str);
            }
            iCodePointAt += Character.charCount(iCodePointAt2);
        }
        textView.setText(sb.toString());
        // When nothing was replaced, the content description is the original text. Otherwise the
        // original is followed by a note that includes the substituted text, so accessibility
        // services still get the real words.
        String strConcat = Intrinsics.areEqual(textView.getText().toString(), originalText) ? originalText : originalText + "，当前字体缺字：" + ((Object) sb) + "，点选输入原词";
        textView.setContentDescription(strConcat);
    }

    /**
     * Each of these factories returns a new mutable box preset to the given value.
     */
    public static final FlagHolder createFlagHolder(boolean z8) {
        FlagHolder flagHolder = new FlagHolder();
        flagHolder.value = z8;
        return flagHolder;
    }

    public static final IntHolder createIntHolder(int i2) {
        IntHolder intHolder = new IntHolder();
        intHolder.value = i2;
        return intHolder;
    }

    public static final ObjectHolder createObjectHolder(Object obj) {
        ObjectHolder objectHolder = new ObjectHolder();
        objectHolder.value = obj;
        return objectHolder;
    }

    /**
     * Accepts radix values from 2 through 36 inclusive. Anything else throws, with the valid range
     * in the message.
     */
    public static void checkRadix(int i2) {
        if (2 > i2 || i2 >= 37) {
            throw new IllegalArgumentException(app.bridge.PluginUtils.formatBuilder(i2, "radix ", " was not in valid range ").append(new EmptyRange(2, 36, 1)).toString());
        }
    }

    /**
     * Sizes the result from every input's remaining bytes, then copies the inputs in argument
     * order and advances each one to its limit. With no arguments, the result is an empty buffer.
     */
    public static ByteBuffer concatBuffers(ByteBuffer... byteBufferArr) {
        int i2 = 0;
        for (ByteBuffer byteBuffer : byteBufferArr) {
            i2 += byteBuffer.remaining();
        }
        ByteBuffer byteBufferAllocate = ByteBuffer.allocate(i2);
        for (ByteBuffer byteBuffer2 : byteBufferArr) {
            byteBufferAllocate.put(byteBuffer2);
        }
        ((Buffer) byteBufferAllocate).flip();
        return byteBufferAllocate;
    }

    /**
     * Only the first track whose MIME type starts with "image/" is used. Its rotation-degrees
     * value defaults to 0 when absent, and later tracks are ignored. With no image track, or on
     * any exception, which is only logged, the metadata fields are left untouched.
     */
    public static void readHeifRotation(ImageMetadata metadata, MediaExtractor extractor) {
        try {
            int iTrackCount = extractor.getTrackCount();
            int trackFormat = 0;
            int iIntValue = 0;
            while (true) {
                if (iIntValue >= iTrackCount) {
                    return;
                }
                MediaFormat trackFormat2 = extractor.getTrackFormat(iIntValue);
                String string = trackFormat2.getString("mime");
                if (string != null && string.startsWith("image/")) {
                    if (trackFormat2.containsKey("rotation-degrees")) {
                        trackFormat = trackFormat2.getInteger("rotation-degrees");
                    }
                    int i2 = metadata.sourceWidth;
                    int i6 = metadata.sourceHeight;
                    // Width and height trade places unless the image is rotated by a quarter turn.
                    if (trackFormat != 90 && trackFormat != 270) {
                        int swap = i6;
                        i6 = i2;
                        i2 = swap;
                    }
                    // The net effect: a rotation of 90 or 270 degrees reports the source
                    // dimensions swapped, and any other value keeps them. For example, a 4000x3000
                    // source rotated 90 degrees gives width 3000 and height 4000.
                    metadata.height = i2;
                    metadata.width = i6;
                    metadata.rotation = trackFormat;
                    return;
                }
                iIntValue++;
            }
        } catch (Exception e5) {
            Log.e("MediaMetadataReader", "Failed to decode HEIF image using MediaExtractor", e5);
        }
    }

    // Reads the PCR value from a transport stream packet with the given PID, or returns the unset time.
    public static long readPcrTimestamp(ByteReader byteReader, int i2, int i6) {
        byteReader.setPosition(i2);
        if (byteReader.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        int iM = byteReader.readInt();
        // Rejects packets whose header has the transport-error bit set.
        if ((8388608 & iM) != 0) {
            return -9223372036854775807L;
        }
        // The mask extracts the 13-bit PID field from the 4-byte header, which must equal i6.
        if (((2096896 & iM) >> 8) != i6) {
            return -9223372036854775807L;
        }
        // The packet must carry an adaptation field, at least 7 bytes long with 7 bytes still
        // readable, and its flags byte must have the PCR bit set.
        if ((iM & 32) == 0 || byteReader.readUnsignedByte() < 7 || byteReader.bytesLeft() < 7 || (byteReader.readUnsignedByte() & 16) != 16) {
            return -9223372036854775807L;
        }
        byte[] bArr = new byte[6];
        byteReader.readBytes(bArr, 0, 6);
        // Assembles the 33-bit PCR base: 32 bits from bytes 0 to 3 shifted left by one, plus the
        // top bit of byte 4. The remaining bits of byte 4 and byte 5, which hold the extension,
        // are ignored.
        return (((long) (bArr[0] & 0xff)) << 25) | (((long) (bArr[1] & 0xff)) << 17) | (((long) (bArr[2] & 0xff)) << 9) | (((long) (bArr[3] & 0xff)) << 1) | (((long) (bArr[4] & 0xff)) >> 7);
    }

    /**
     * Binds the three CameraCharacteristics Pigeon channels. The int given to each
     * CharacteristicsCallback selects its call: 0 for the hardware level, 1 for the sensor
     * orientation and 2 for the stabilization modes. With a null api, StandardCodec(1) is used and
     * each handler is cleared, which unregisters the channel.
     */
    public static void setUpCameraCharacteristicsChannels(BinaryMessenger binaryMessenger, LiveDataApi liveDataApi) {
        MessageCodec messageCodecA = liveDataApi != null ? liveDataApi.registrar.getCodec() : new StandardCodec(1);
        BridgeState basicMessageChannel = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.CameraCharacteristics.infoSupportedHardwareLevel", messageCodecA, null, 6);
        if (liveDataApi != null) {
            basicMessageChannel.setMessageHandler(new CharacteristicsCallback(liveDataApi, 0));
        } else {
            basicMessageChannel.setMessageHandler(null);
        }
        BridgeState basicMessageChannel2 = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.CameraCharacteristics.sensorOrientation", messageCodecA, null, 6);
        if (liveDataApi != null) {
            basicMessageChannel2.setMessageHandler(new CharacteristicsCallback(liveDataApi, 1));
        } else {
            basicMessageChannel2.setMessageHandler(null);
        }
        BridgeState basicMessageChannel3 = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.CameraCharacteristics.controlAvailableVideoStabilizationModes", messageCodecA, null, 6);
        if (liveDataApi != null) {
            basicMessageChannel3.setMessageHandler(new CharacteristicsCallback(liveDataApi, 2));
        } else {
            basicMessageChannel3.setMessageHandler(null);
        }
    }

    /**
     * Binds the close, pause, resume and stop Recording channels to RecordingCallback selectors 0
     * to 3, in that order. With a null recording, each handler is cleared instead.
     */
    public static void setUpRecordingChannels(BinaryMessenger binaryMessenger, Recording recording) {
        MessageCodec messageCodecA = recording != null ? recording.registrar.getCodec() : new StandardCodec(1);
        BridgeState basicMessageChannel = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.Recording.close", messageCodecA, null, 6);
        if (recording != null) {
            basicMessageChannel.setMessageHandler(new RecordingCallback(recording, 0));
        } else {
            basicMessageChannel.setMessageHandler(null);
        }
        BridgeState basicMessageChannel2 = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.Recording.pause", messageCodecA, null, 6);
        if (recording != null) {
            basicMessageChannel2.setMessageHandler(new RecordingCallback(recording, 1));
        } else {
            basicMessageChannel2.setMessageHandler(null);
        }
        BridgeState basicMessageChannel3 = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.Recording.resume", messageCodecA, null, 6);
        if (recording != null) {
            basicMessageChannel3.setMessageHandler(new RecordingCallback(recording, 2));
        } else {
            basicMessageChannel3.setMessageHandler(null);
        }
        BridgeState basicMessageChannel4 = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.Recording.stop", messageCodecA, null, 6);
        if (recording != null) {
            basicMessageChannel4.setMessageHandler(new RecordingCallback(recording, 3));
        } else {
            basicMessageChannel4.setMessageHandler(null);
        }
    }

    /**
     * The method is synchronized, so the cache is read and written under the class lock. Whenever
     * the application context is non-null, the cached instance is discarded before the lookup.
     */
    public static synchronized AudioManager getAudioManager(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            audioManager = null;
        }
        AudioManager cached = audioManager;
        if (cached != null) {
            return cached;
        }
        Looper looper = Looper.myLooper();
        // On a thread with a non-main looper, the work is posted to WorkerThreads as
        // TaskRunnable(15, ...) and this thread blocks on the signal. It then returns whatever
        // audioManager holds at that point.
        if (looper != null && looper != Looper.getMainLooper()) {
            BlockingSignal signal = new BlockingSignal();
            WorkerThreads.executor().execute(new TaskRunnable(15, applicationContext, signal));
            signal.block();
            return audioManager;
        }
        // On the main thread, or on a thread without a looper, the service is fetched directly and
        // cached.
        AudioManager systemService = (AudioManager) applicationContext.getSystemService("audio");
        audioManager = systemService;
        return systemService;
    }

    /**
     * Looks for an activity that handles the PICK_IMAGES action, using the given match flags. It
     * is null when no activity matches.
     */
    public static ResolveInfo resolvePickImagesActivity(Context context) {
        return context.getPackageManager().resolveActivity(new Intent("androidx.activity.result.contract.action.PICK_IMAGES"), 1114112);
    }

    public static String getMimeTypeForContract(ActivityContract activityContract) {
        if (activityContract instanceof ImagesContract) {
            return "image/*";
        }
        if (activityContract instanceof VideoContract) {
            return "video/*";
        }
        if (activityContract instanceof DocumentContract) {
            return null;
        }
        Errors.unreachable();
        return null;
    }

    // Parses the textual IPv6 form (optionally with an embedded IPv4 suffix) between the given indices.
    public static final InetAddress parseIpv6Address(int i2, int i6, String str) {
        byte[] address = new byte[16];
        int i13 = 0;
        int i12 = -1;
        int i7 = -1;
        int i11 = i2;
        while (i11 < i6) {
            if (i13 == 16) {
                return null;
            }
            int i14 = i11 + 2;
            if (i14 <= i6 && StringChecks.startsWithAt(str, "::", i11, false)) {
                if (i12 != -1) {
                    return null;
                }
                // "::" reserves at least one zero group, which is why i13 advances by 2 before i12
                // is set. An input ending in "::" stops here.
                i13 += 2;
                i12 = i13;
                if (i14 == i6) {
                    break;
                }
                i7 = i14;
            } else {
                if (i13 != 0) {
                    if (!StringChecks.startsWithAt(str, ":", i11, false)) {
                        if (StringChecks.startsWithAt(str, ".", i11, false)) {
                            // A '.' means the group just parsed starts an IPv4 suffix. Writing
                            // restarts two bytes back so that group is overwritten. Exactly four
                            // decimal octets must follow, each 0 to 255 with no leading zeros, or
                            // the input is rejected.
                            int i15 = i13 - 2;
                            int i17 = i15;
                            int i19;
                            for (int i16 = i7; i16 < i6; i16 = i19) {
                                if (i17 == 16) {
                                    return null;
                                }
                                if (i17 != i15) {
                                    if (str.charAt(i16) != '.') {
                                        return null;
                                    }
                                    i16++;
                                }
                                int i18 = 0;
                                for (i19 = i16; i19 < i6; i19++) {
                                    char cCharAt = str.charAt(i19);
                                    if (Intrinsics.compare(cCharAt, 48) < 0 || Intrinsics.compare(cCharAt, 57) > 0) {
                                        break;
                                    }
                                    if (i18 == 0 && i16 != i19) {
                                        return null;
                                    }
                                    i18 = (i18 * 10) + cCharAt - 48;
                                    if (i18 > 255) {
                                        return null;
                                    }
                                }
                                if (i19 - i16 == 0) {
                                    return null;
                                }
                                address[i17] = (byte) i18;
                                i17++;
                            }
                            if (i17 == i13 + 2) {
                                i13 += 2;
                                break;
                            }
                        }
                        return null;
                    }
                    i11++;
                }
                i7 = i11;
            }
            int i20 = 0;
            for (i11 = i7; i11 < i6; i11++) {
                int i22 = NetUtils.parseHexDigit(str.charAt(i11));
                if (i22 == -1) {
                    break;
                }
                i20 = (i20 << 4) + i22;
            }
            int i23 = i11 - i7;
            if (i23 == 0 || i23 > 4) {
                return null;
            }
            int i24 = i13 + 1;
            address[i13] = (byte) ((i20 >>> 8) & 0xff);
            i13 += 2;
            address[i24] = (byte) (i20 & 0xff);
        }
        // A short address is only allowed when "::" was present. The bytes written after it move
        // to the end and the gap is zero-filled. For example, "1::2" gives i13 = 6 and i12 = 4, so
        // bytes 4 and 5 move to 14 and 15, and bytes 4 to 13 become 0.
        if (i13 != 16) {
            if (i12 == -1) {
                return null;
            }
            int i25 = i13 - i12;
            System.arraycopy(address, i12, address, 16 - i25, i25);
            Arrays.fill(address, i12, (16 - i13) + i12, (byte) 0);
        }
        try {
            return InetAddress.getByAddress(address);
        } catch (UnknownHostException e5) {
            // getByAddress only throws for a wrong array length, and the array here always has 16
            // bytes. The checked exception is passed on unchecked.
            throw sneakyThrow(e5);
        }
    }

    // Returns the canonical host form: compressed IPv6, dotted IPv4, or lower-case ASCII; null if invalid.
    public static final String normalizeHost(String host) {
        int i6 = 0;
        // Any colon sends the host down the IPv6 path. Surrounding brackets are stripped before
        // parsing.
        boolean zG0 = StringUtils.contains(host, ":", false);
        int i8 = -1;
        if (zG0) {
            InetAddress inetAddress = StringChecks.startsWith(host, "[", false) && StringChecks.endsWith(host, "]", false)
                    ? parseIpv6Address(1, host.length() - 1, host) : parseIpv6Address(0, host.length(), host);
            if (inetAddress != null) {
                byte[] address = inetAddress.getAddress();
                if (address.length == 16) {
                    // Find the longest run of at least two zero groups to collapse into "::".
                    int longestRun = 0;
                    int i9;
                    for (int i7 = 0; i7 < address.length; i7 = i9 + 2) {
                        i9 = i7;
                        while (i9 < 16 && address[i9] == 0 && address[i9 + 1] == 0) {
                            i9 += 2;
                        }
                        int i10 = i9 - i7;
                        // Only runs of at least 4 bytes, or two groups, qualify, and the strict >
                        // keeps the first of equal runs. For example, the address 0:0:0:0:0:0:0:1
                        // prints as "::1".
                        if (i10 > longestRun && i10 >= 4) {
                            i8 = i7;
                            longestRun = i10;
                        }
                    }
                    TextBuffer buffer = new TextBuffer();
                    while (i6 < address.length) {
                        if (i6 == i8) {
                            buffer.writeByte(58);
                            i6 += longestRun;
                            if (i6 == 16) {
                                buffer.writeByte(58);
                            }
                            continue;
                        }
                        if (i6 > 0) {
                            buffer.writeByte(58);
                        }
                        byte b9 = address[i6];
                        byte[] bArr = NetUtils.emptyBytes;
                        buffer.writeHexadecimal(((b9 & 0xff) << 8) | (address[i6 + 1] & 0xff));
                        i6 += 2;
                    }
                    return buffer.readString(buffer.size, Charsets.UTF_8);
                }
                if (address.length != 4) {
                    throw new AssertionError("Invalid IPv6 address: '" + host + "'");
                }
                return inetAddress.getHostAddress();
            }
        } else {
            try {
                // Non-IPv6 hosts are converted with IDN.toASCII and lower-cased. The result is
                // rejected as null when it is empty, contains control or non-ASCII characters, or
                // contains any of the listed forbidden characters. A failure in IDN conversion
                // also gives null.
                String asciiHost = IDN.toASCII(host);
                String lowerCase = asciiHost.toLowerCase(Locale.US);
                if (lowerCase.length() != 0) {
                    int length = lowerCase.length();
                    for (int i11 = 0; i11 < length; i11++) {
                        char cCharAt = lowerCase.charAt(i11);
                        if (Intrinsics.compare(cCharAt, 31) <= 0 || Intrinsics.compare(cCharAt, 127) >= 0 || StringUtils.indexOf(" #%/:?@[\\]", cCharAt, 0, 6) != -1) {
                            return null;
                        }
                    }
                    return lowerCase;
                }
            } catch (IllegalArgumentException unused) {
            }
        }
        return null;
    }

    /**
     * Returns the session paired with the MediaFormat it was built from. The codec module is
     * chosen by the ordinal of the configured codec, and the audio device supplies the channel
     * counts used to adjust the config.
     */
    public static Pair2 createAudioEncoder(AudioRecordConfig audioRecordConfig, EncoderListener encoderListener) throws Exception {
        OctopusUtils c8cModule;
        int i2 = 0;
        switch (audioRecordConfig.codec.ordinal()) {
            case 0:
            case 1:
            case 2:
                c8cModule = new BasicCodec(0);
                break;
            case 3:
                c8cModule = new ConfigCodec(0);
                break;
            case 4:
                c8cModule = new ConfigCodec(1);
                break;
            case 5:
                c8cModule = new ConfigCodec(2);
                break;
            case 6:
                c8cModule = new BasicCodec(1);
                break;
            case 7:
                c8cModule = new ConfigCodec(3);
                break;
            case 8:
                c8cModule = new BasicCodec(2);
                break;
            default:
                Errors.unreachable();
                return null;
        }
        AudioDeviceInfo audioDeviceInfo = audioRecordConfig.deviceInfo;
        if (audioDeviceInfo == null) {
            // Without a chosen device, briefly start a probe recording to learn the routed input device.
            int minBufferSize = AudioRecord.getMinBufferSize(8000, 16, 2);
            audioDeviceInfo = null;
            if (minBufferSize > 0) {
                AudioRecord audioRecord;
                try {
                    audioRecord = new AudioRecord(0, 8000, 16, 2, minBufferSize);
                } catch (Exception unused) {
                    audioRecord = null;
                }
                if (audioRecord != null) {
                    if (audioRecord.getState() != 1) {
                        audioRecord.release();
                    } else {
                        try {
                            audioRecord.startRecording();
                            audioDeviceInfo = audioRecord.getRoutedDevice();
                        } catch (Exception unused2) {
                        } finally {
                            try {
                                audioRecord.stop();
                            } catch (Exception unused3) {
                            }
                            audioRecord.release();
                        }
                    }
                }
            }
        }
        // Only device channel counts up to two are kept. channelMask (the channel count) is replaced by closestValue's
        // pick among them, and left alone when none remain.
        if (audioDeviceInfo != null) {
            int[] channelCounts = audioDeviceInfo.getChannelCounts();
            ArrayList arrayList = new ArrayList();
            for (int i6 : channelCounts) {
                if (i6 <= 2) {
                    arrayList.add(Integer.valueOf(i6));
                }
            }
            int[] iArr = new int[arrayList.size()];
            int length = iArr.length;
            int size = arrayList.size();
            int i7 = 0;
            int i8 = 0;
            while (i7 < size) {
                iArr[i8] = ((Number) arrayList.get(i7)).intValue();
                i7++;
                i8++;
            }
            if (length != 0) {
                audioRecordConfig.channelMask = app.platform.PluginUtils.nearestValue(audioRecordConfig.channelMask, iArr);
            }
        }
        // For encoded formats, the first encoder in MediaCodecList whose capabilities pass
        // isSupported is used, and a CodecSession is built with its name. Encoders that throw
        // IllegalArgumentException for the MIME type are skipped. If none match, an Exception
        // naming the format is thrown.
        MediaFormat mediaFormatW = c8cModule.toMediaFormat(audioRecordConfig);
        if (!c8cModule.getMimeType().equals("audio/raw")) {
            MediaCodecInfo[] codecInfos = new MediaCodecList(0).getCodecInfos();
            int length2 = codecInfos.length;
            while (i2 < length2) {
                MediaCodecInfo mediaCodecInfo = codecInfos[i2];
                i2++;
                if (mediaCodecInfo.isEncoder()) {
                    try {
                        MediaCodecInfo.CodecCapabilities capabilitiesForType = mediaCodecInfo.getCapabilitiesForType(c8cModule.getMimeType());
                        if (capabilitiesForType != null && app.octopus.util.AppUtils.isSupported(capabilitiesForType, audioRecordConfig, mediaFormatW)) {
                            return new Pair2(new CodecSession(audioRecordConfig, c8cModule, mediaFormatW, encoderListener, Objects.requireNonNull(mediaCodecInfo.getName())), mediaFormatW);
                        }
                    } catch (IllegalArgumentException unused5) {
                    }
                }
            }
            throw new Exception("No codec found for given config " + mediaFormatW + ". You should try with other values.");
        }
        // For raw output, the sample rate, channel count and, when present, bit rate are copied
        // back from the built format. The caller's config then holds the values the RawSession
        // actually uses.
        audioRecordConfig.sampleRate = mediaFormatW.getInteger("sample-rate");
        audioRecordConfig.channelMask = mediaFormatW.getInteger("channel-count");
        if (mediaFormatW.containsKey("bitrate")) {
            audioRecordConfig.bitRate = mediaFormatW.getInteger("bitrate");
        }
        return new Pair2(new RawSession(audioRecordConfig, c8cModule, mediaFormatW, encoderListener), mediaFormatW);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
