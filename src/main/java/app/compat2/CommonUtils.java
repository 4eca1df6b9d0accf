/*
 * Static helpers for several concerns: manufacturer, brand and device checks on Build fields,
 * ASCII case handling, overflow-aware and rounded long arithmetic, stream draining, URI query
 * cleanup, Flutter message-channel registration, and validation of account-display JSON. Most
 * helpers stand alone. saveAccountDisplay parses JSON, re-checks it through buildAccountJson and
 * writes the result to SharedPreferences. readAllBytes drains through copyStream and rethrows
 * through sneakyThrow, and requiredList builds on requiredString. The one field, sharedInstance,
 * is static and volatile.
 */
package app.compat2;

import app.analysis.BridgeState;
import app.bridge.DataUtils;
import app.builders.MapBuilder;
import app.camera.LiveDataApi;
import app.camera.SymbolStyle;
import app.errors.Errors;
import app.codec.DefaultCodec;
import app.collection.ArrayUtils;
import app.collection.CollectionUtils;
import app.collection.MapUtils;
import app.customer.SortComparator2;
import app.error.ErrorInfo;
import app.function.Consumer;
import app.handler.HandlerFactory;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import app.network.CacheWriteTask;
import app.reflect.ClassRef;
import app.reflect.TypeRef;
import app.regex.RegexUtils;
import app.region.Region;
import app.result.Failure;
import app.result.Pair2;
import app.result.Result;
import app.sequence.IteratorUtils;
import app.sequence.Sequence;
import app.task.ActionDispatcher;
import app.task.CallbackContinuation;
import app.task.Cancellation;
import app.tasks.ApiRegistrar;
import app.task.SnapshotGuard;
import app.task.PhraseSaveTask;
import app.text.Charsets;
import app.text.StringUtils;
import app.validation.MissingKeysException;
import app.webview.AccountToken;
import app.bridge2.SslCertificateHolder;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.s_2;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Abstract only because of the three UTF-8 methods, which subclasses implement; every other member
 * is static and needs no instance.
 */
public abstract class CommonUtils {

    /**
     * Implementations decode length bytes starting at offset and may report bad input through the
     * declared exception.
     */
    public abstract String decodeUtf8(byte[] bytes, int offset, int length) throws InvalidProtocolBufferException;

    public abstract int encodeUtf8(String input, byte[] output, int offset, int length);

    public abstract int partialIsValidUtf8(byte[] bytes, int offset, int length);

    /**
     * Volatile, so a value written by one thread is seen by readers on other threads without
     * locking; no member in this class assigns it.
     */
    public static volatile HandlerExecutor sharedInstance;

    /**
     * Either MANUFACTURER or BRAND may match, compared case-insensitively: a device whose
     * manufacturer differs but whose brand matches still passes. The getClass() calls are null
     * checks, so a null Build field throws NullPointerException rather than returning false.
     * SDK_INT must also be at least 27.
     */
    public static boolean isOn7XelteSamsung() { String m = Build.MANUFACTURER; m.getClass(); if (!m.equalsIgnoreCase("Samsung")) { String b = Build.BRAND; b.getClass(); if (!b.equalsIgnoreCase("Samsung")) return false; } String device = Build.DEVICE; return "ON7XELTE".equalsIgnoreCase(device) && Build.VERSION.SDK_INT >= 27; }

    /**
     * Same manufacturer-or-brand test as isOn7XelteSamsung, then any one of three device codes,
     * ignoring case, with no SDK condition.
     */
    public static boolean isSamsungQ4qFamily() { String m = Build.MANUFACTURER; m.getClass(); if (!m.equalsIgnoreCase("Samsung")) { String b = Build.BRAND; b.getClass(); if (!b.equalsIgnoreCase("Samsung")) return false; } String d = Build.DEVICE; return "q4q".equalsIgnoreCase(d) || "SCG16".equalsIgnoreCase(d) || "SC-55C".equalsIgnoreCase(d); }

    /**
     * Only 'A' to 'Z'; non-ASCII capitals such as 'É' give false.
     */
    public static boolean isUpperCaseAscii(char c) { return c >= 'A' && c <= 'Z'; }

    /**
     * The first key of the object that is missing from the set stops the walk and throws. An empty
     * object passes, and extra entries in the set do no harm: keys {a} against set {a, b} pass.
     */
    public static void requireKeysIn(JSONObject jsonObject, Set<String> set) throws MissingKeysException { boolean allAllowed; jsonObject.getClass(); Iterator<String> keys = jsonObject.keys(); keys.getClass(); Iterator iterator = IteratorUtils.asSequence(keys).iterator(); while (true) { if (!iterator.hasNext()) { allAllowed = true; break; } else if (!set.contains((String) iterator.next())) { allAllowed = false; break; } } if (!allAllowed) { throw new MissingKeysException(); } }

    /**
     * The pattern is a letter followed by up to 63 letters, digits or underscores, so lengths 1 to
     * 64: "a_1" passes, "1a" and "" fail. Both null and a mismatch go to Errors.fail, and the null
     * return is reached only if that call returns.
     */
    public static final String getValidIdentifier(String key, Map<String, String> map) { String value = map.get(key); if (value != null) { if (RegexUtils.matches("[A-Za-z][A-Za-z0-9_]{0,63}", value)) { return value; } else { Errors.fail("Failed requirement."); } } else { Errors.fail("Required value was null."); } return null; }

    /**
     * After splitting on commas, there must be 1 to 16 parts with no duplicates, since converting
     * to a set must keep the size. "a,b,a" gives a set of 2 against 3 parts and fails. Every part
     * must then match the same identifier pattern as getValidIdentifier.
     */
    public static final List<String> getValidIdentifierList(String key, Map<String, String> map) { List<String> parts = StringUtils.split((CharSequence) MapUtils.getValue(map, key), new char[]{','}, 6); int size = parts.size(); if (1 <= size && size < 17) { Iterable<String> iterable = parts; if (CollectionUtils.toSet(CollectionUtils.toMutableSet(iterable)).size() == parts.size()) { if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) { for (String part : iterable) { Pattern pattern = Pattern.compile("[A-Za-z][A-Za-z0-9_]{0,63}"); if (!pattern.matcher(part).matches()) { Errors.fail("Failed requirement."); return null; } } } return parts; } } Errors.fail("Failed requirement."); return null; }

    /**
     * Copies the parsed object's keys, in iteration order, into a map and re-checks it with
     * buildAccountJson. An exception or a rejected map leaves the name empty. The whole
     * preferences file is cleared first and epoch and name are written only for a non-empty name,
     * so bad input erases earlier values. apply() commits in memory and writes to disk in the
     * background.
     */
    public static void saveAccountDisplay(Context context, String epoch, String accountJson) { epoch.getClass(); String accountSetName = ""; if (accountJson != null) { try { JSONObject jsonObject = new JSONObject(accountJson); Iterator<String> keys = jsonObject.keys(); keys.getClass(); ob.g_2 sequence = IteratorUtils.asSequence(keys); Map linkedHashMap = new LinkedHashMap(); Iterator iterator = sequence.iterator(); while (iterator.hasNext()) { Object next = iterator.next(); linkedHashMap.put(next, jsonObject.get((String) next)); } String builtJson = buildAccountJson(linkedHashMap); if (builtJson != null) { String optString = new JSONObject(builtJson).optString("accountSetName"); optString.getClass(); accountSetName = StringUtils.trim(optString).toString(); } } catch (Throwable throwable) { accountSetName = ""; } } SharedPreferences.Editor clear = context.getSharedPreferences("octopus.account.display", 0).edit().clear(); if (accountSetName.length() > 0) { clear.putString("epoch", epoch).putString("name", accountSetName); } clear.apply(); }

    /**
     * Starts the buffer at the larger of 8192 and available(), which is only an estimate, so
     * copyStream may still grow it. An IOException comes out unchecked through sneakyThrow, so
     * callers need not declare it. The stream is not closed.
     */
    public static final byte[] readAllBytes(InputStream inputStream) { try { long available = inputStream.available(); ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Math.max(8192, (int) available)); copyStream(inputStream, byteArrayOutputStream); byte[] byteArray = byteArrayOutputStream.toByteArray(); byteArray.getClass(); return byteArray; } catch (IOException exception) { throw sneakyThrow(exception); } }

    /**
     * Rebuilds the URI only when it is hierarchical and has a CMCD parameter. Every other name is
     * re-added with all of its values, so "?a=1&CMCD=x&a=2&b=3" becomes "?a=1&a=2&b=3". Other URIs
     * are returned unchanged.
     */
    public static Uri removeCmcdQuery(Uri uri) { if (uri.isHierarchical() && uri.getQueryParameter("CMCD") != null) { Uri.Builder buildUpon = uri.buildUpon(); buildUpon.clearQuery(); Set<String> queryParameterNames = uri.getQueryParameterNames(); for (String name : queryParameterNames) { if (!name.equals("CMCD")) { for (String value : uri.getQueryParameters(name)) { buildUpon.appendQueryParameter(name, value); } } } return buildUpon.build(); } return uri; }

    // Multiplies two longs, clamping to Long.MIN_VALUE or Long.MAX_VALUE on overflow
    public static long saturatedMultiply(long a, long b) { int numberOfLeadingZeros = Long.numberOfLeadingZeros(a) + Long.numberOfLeadingZeros(~a); int numberOfLeadingZeros2 = numberOfLeadingZeros + Long.numberOfLeadingZeros(b) + Long.numberOfLeadingZeros(~b); if (numberOfLeadingZeros2 > 65) { return a * b; } long limit = ((a ^ b) >>> 63) + Long.MAX_VALUE; if (!((numberOfLeadingZeros2 < 64) | ((b == Long.MIN_VALUE) & (a < 0)))) { long product = a * b; if (a == 0 || product / a == b) { return product; } } return limit; }

    /**
     * Registers four Flutter message channels, one for each fallback query, and tags each
     * SymbolStyle handler with its own index from 0 to 3.
     */
    public static void setUpFallbackStrategy(BinaryMessenger binaryMessenger, LiveDataApi liveDataApi) { MessageCodec codec; binaryMessenger.getClass();
        if (liveDataApi != null) {
            codec = liveDataApi.provider.codec();
        } else {
            // A codec is still built when the API is null, because the channel objects are needed
            // to clear their handlers.
            codec = new DefaultCodec(1);
        }
        BridgeState bridgeState = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.FallbackStrategy.higherQualityOrLowerThan", codec, null, 6);
        // With a null API every channel gets a null handler, so calling this with null removes
        // handlers registered earlier under these names.
        if (liveDataApi != null) {
            bridgeState.setMessageHandler(new SymbolStyle(liveDataApi, 0));
        } else {
            bridgeState.setMessageHandler(null);
        }
        BridgeState bridgeState2 = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.FallbackStrategy.higherQualityThan", codec, null, 6);
        if (liveDataApi != null) {
            bridgeState2.setMessageHandler(new SymbolStyle(liveDataApi, 1));
        } else {
            bridgeState2.setMessageHandler(null);
        }
        BridgeState bridgeState3 = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.FallbackStrategy.lowerQualityOrHigherThan", codec, null, 6);
        if (liveDataApi != null) {
            bridgeState3.setMessageHandler(new SymbolStyle(liveDataApi, 2));
        } else {
            bridgeState3.setMessageHandler(null);
        }
        BridgeState bridgeState4 = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.FallbackStrategy.lowerQualityThan", codec, null, 6);
        if (liveDataApi != null) {
            bridgeState4.setMessageHandler(new SymbolStyle(liveDataApi, 3));
        } else {
            bridgeState4.setMessageHandler(null);
        }
    }
 
    /**
     * Same pattern as setUpFallbackStrategy with three channels, cancel, ignore and proceed, whose
     * AccountToken handlers carry indexes 0 to 2.
     */
    public static void setUpClientCertRequest(BinaryMessenger binaryMessenger, SslCertificateHolder sslCertificateHolder) {
        ApiRegistrar candidateView;
        MessageCodec codec; binaryMessenger.getClass();
        // The holder's view codec is used only when both the holder and its view are non-null. A
        // holder with a null view gets DefaultCodec(6) but still has handlers installed.
        if (sslCertificateHolder != null && (candidateView = sslCertificateHolder.view) != null) {
            codec = candidateView.codec();
        } else {
            codec = new DefaultCodec(6);
        }
        BridgeState bridgeState = new BridgeState(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.cancel", codec, null, 6);
        if (sslCertificateHolder != null) {
            bridgeState.setMessageHandler(new AccountToken(sslCertificateHolder, 0));
        } else {
            bridgeState.setMessageHandler(null);
        }
        BridgeState bridgeState2 = new BridgeState(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.ignore", codec, null, 6);
        if (sslCertificateHolder != null) {
            bridgeState2.setMessageHandler(new AccountToken(sslCertificateHolder, 1));
        } else {
            bridgeState2.setMessageHandler(null);
        }
        BridgeState bridgeState3 = new BridgeState(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.proceed", codec, null, 6);
        if (sslCertificateHolder != null) {
            bridgeState3.setMessageHandler(new AccountToken(sslCertificateHolder, 2));
        } else {
            bridgeState3.setMessageHandler(null);
        }
    }

    public static final Pair2 pair(Object first, Object second) { return new Pair2(first, second); }

    /**
     * Scans to the first ASCII capital. If there is none, the same String instance is returned
     * without copying. Otherwise it copies once and lowers from that index on: XOR with ' ' (0x20)
     * clears bit 5, so 'A' (65) becomes 97, which is 'a'. Other characters are kept.
     */
    public static String asciiToLowerCase(String text) { int length = text.length(); int i = 0; while (true) { if (i >= length) { return text; } else if (isUpperCaseAscii(text.charAt(i))) { char[] charArray = text.toCharArray(); while (i < length) { char c = charArray[i]; if (isUpperCaseAscii(c)) { charArray[i] = (char) (c ^ ' '); } i++; } return String.valueOf(charArray); } else i++; } }

    /**
     * Decodes as UTF-8 in chunks of 4096 chars. Neither the reader nor the stream is closed here.
     */
    public static String readToString(InputStream inputStream) throws IOException {
        StringWriter stringWriter = new StringWriter();
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        char[] buffer = new char[4096];
        while (true) {
            int read = inputStreamReader.read(buffer);
            if (-1 == read) {
                return stringWriter.toString();
            }
            stringWriter.write(buffer, 0, read);
        }
    }

    /**
     * Mirror of asciiToLowerCase: 'q' (113) XOR 32 gives 81, which is 'Q'. Only 'a' to 'z' change,
     * and a string without them comes back as the same instance.
     */
    public static String asciiToUpperCase(String text) { int length = text.length(); int i = 0; while (true) { if (i >= length) { return text; } else { char charAt = text.charAt(i); if (charAt >= 'a' && charAt <= 'z') { char[] charArray = text.toCharArray(); while (i < length) { char c = charArray[i]; if ('a' <= c && c <= 'z') { charArray[i] = (char) (c ^ ' '); } i++; } return String.valueOf(charArray); } else i++; } } }

    public static Cancellation buildBoundedString(SnapshotGuard extensionRuntime, String text, ActionDispatcher actionDispatcher, CallbackContinuation callbackContinuation) {
        extensionRuntime.getClass(); text.getClass();
        // Short-circuit order matters: the dispatcher is invoked only if the guard is alive. The
        // 8192 limit counts code points, so 8192 emoji made of surrogate pairs pass although
        // length() is 16384.
        if (!extensionRuntime.isAlive() || !((Boolean) actionDispatcher.invoke()).booleanValue() || StringUtils.isBlank(text) || text.codePointCount(0, text.length()) > 8192) {
            return null;
        }
        // Rejects unpaired surrogates and control characters other than newline and tab
        int i = 0;
        while (i < text.length()) {
            int next = i + 1;
            char charAt = text.charAt(i);
            if (Character.isHighSurrogate(charAt)) {
                // A high surrogate in the last position has no partner, so the text is rejected.
                if (next >= text.length()) {
                    return null;
                }
                i += 2;
                if (!Character.isLowSurrogate(text.charAt(next))) {
                    return null;
                }
                continue;
            }

            // A low surrogate only gets here when no high surrogate came before it, so it is
            // rejected as unpaired. A control character such as '\r' is rejected, while '\n' and
            // '\t' pass.
            if (!Character.isLowSurrogate(charAt) && (!Character.isISOControl(charAt) || charAt == '\n' || charAt == '\t')) {
                i = next;
                continue;
            }
            return null;
        }

        // Reads the guard's version only after validation passes, and hands it to the save task
        // with the guard and the dispatcher.
        long version = extensionRuntime.version;
        return new Cancellation(text, new PhraseSaveTask(extensionRuntime, version, actionDispatcher, 0), callbackContinuation);
    }

    /**
     * Adds a fixed prefix in front of the caller's tag, so every message from this class shares
     * one tag prefix.
     */
    public static void logError(String tag, String message) { Log.e("SecurityComp10300301: ".concat(tag), message); }

    /**
     * Same tag prefix as logError, at info level.
     */
    public static void logInfo(String tag, String message) { Log.i("SecurityComp10300301: ".concat(tag), message); }

    /**
     * An empty varargs array goes to Errors.fail; otherwise the array is passed to SortComparator2
     * along with the 6.
     */
    public static SortComparator2 requireNonEmpty(Consumer... consumers) { if (!(consumers.length > 0)) { Errors.fail("Failed requirement."); return null; } else return new SortComparator2(6, consumers); }

    /**
     * Same reference, including two nulls, gives 0. A null sorts before any value: (null, 5) gives
     * -1 and (5, null) gives 1.
     */
    public static int compareNullable(Comparable comparable, Comparable comparable2) {
        if (comparable == comparable2) { return 0; }
        if (comparable == null) { return -1; }
        if (comparable2 == null) { return 1; }
        return comparable.compareTo(comparable2);
    }

    /**
     * Wraps the error in a Failure, then in a Result, before delivering it, so the consumer
     * receives a failed result rather than the raw ErrorInfo.
     */
    public static final void resumeWithError(Consumer consumer, ErrorInfo errorInfo) { consumer.accept(new Result(new Failure(errorInfo))); }

    /**
     * Loops until read returns a negative count; a zero-byte read just loops again. The total is a
     * long, so more than 2 GB still counts correctly. Neither stream is flushed or closed.
     */
    public static final long copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[8192];
        int read = inputStream.read(buffer);
        long total = 0;
        while (read >= 0) {
            outputStream.write(buffer, 0, read);
            total += read;
            read = inputStream.read(buffer);
        }
        return total;
    }

    /**
     * API 28 and up delegates to HandlerFactory. Older versions use reflection to reach the
     * Handler(Looper, Callback, boolean) constructor, passing a null callback and true.
     */
    public static Handler createHandler(Looper looper) {
        Class<Handler.Callback> callbackClass;
        if (Build.VERSION.SDK_INT >= 28) {
            return HandlerFactory.newHandler(looper);
        }
        try {
            callbackClass = Handler.Callback.class;
            return (Handler) Handler.class.getDeclaredConstructor(new Class[]{Looper.class, callbackClass, Boolean.TYPE}).newInstance(new Object[]{looper, null, Boolean.TRUE});
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
            return new Handler(looper);
        } catch (InvocationTargetException e2) {
            // Unchecked causes are rethrown unwrapped, so callers see the constructor's own
            // exception instead of InvocationTargetException.
            Throwable cause = e2.getCause();
            if (cause instanceof RuntimeException) {
                throw ((RuntimeException) cause);
            }
            if (cause instanceof Error) {
                throw ((Error) cause);
            }
            s_2.r(cause);
            return null;
        }
    }

    /**
     * Java division truncates toward zero, and signum is +1 when the operands share a sign and -1
     * otherwise. For -7/2 the quotient is -3 with remainder -1, so FLOOR gives -4. The HALF modes
     * compare |r| with |d|-|r|: for 7/2 that is 1-1=0, a tie, so HALF_UP gives 4, HALF_EVEN gives
     * 4 because 3 is odd, and HALF_DOWN gives 3. For 8/3, 2-1>0, so all three give 3. A zero
     * denominator throws ArithmeticException.
     */
    public static long divideRounded(long numerator, long denominator, RoundingMode roundingMode) { roundingMode.getClass(); long quotient = numerator / denominator; long remainder = numerator - (denominator * quotient); if (remainder == 0) { return quotient; } int signum = (int) ((numerator ^ denominator) >> 63) | 1; switch (roundingMode) { case UNNECESSARY: DataUtils.checkRoundingNecessary(remainder == 0); return quotient; case DOWN: return quotient; case FLOOR: if (signum < 0) { return quotient + signum; } return quotient; case UP: return quotient + signum; case CEILING: if (signum > 0) { return quotient + signum; } return quotient; case HALF_DOWN: case HALF_UP: case HALF_EVEN: long absRemainder = Math.abs(remainder); long difference = absRemainder - (Math.abs(denominator) - absRemainder); if (difference == 0) { if (roundingMode == RoundingMode.HALF_UP || (roundingMode == RoundingMode.HALF_EVEN && (1 & quotient) != 0)) { return quotient + signum; } return quotient; } else if (difference > 0) { return quotient + signum; } return quotient; default: throw new AssertionError(); } }

    // Returns null when the map has unknown keys, invalid values or no display name
    public static String buildAccountJson(Object obj) {
        // Every failure, including the deliberate IllegalArgumentExceptions, is caught below and
        // turned into null.
        try {
            if (!(obj instanceof Map)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            Set keySet = ((Map) obj).keySet();
            if (keySet == null || !keySet.isEmpty()) {
                for (Object key : keySet) {
                    // A key outside the three allowed names rejects the whole map:
                    // {"displayName":"A","x":"y"} gives null.
                    if (!CollectionUtils.contains(ArrayUtils.asList(new String[]{"displayName", "enterpriseName", "accountSetName"}), key)) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                }
            }
            MapBuilder builder = MapUtils.newMapBuilder();
            for (Object item : ((Map) obj).entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                Object key = entry.getKey();
                Object value = entry.getValue();
                // A null value is skipped, but its key had to pass the name check above.
                if (value == null) {
                    continue;
                }
                // The limit is 256 UTF-8 bytes, not chars: 100 characters of three bytes each make
                // 300 bytes and fail.
                if (!(value instanceof String) || ((String) value).getBytes(Charsets.UTF_8).length > 256) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                CharSequence sequence = (CharSequence) value;
                for (int i = 0; i < sequence.length(); i++) {
                    // Runs before trimming, so a trailing newline or tab rejects the map rather
                    // than being trimmed away.
                    if (Character.isISOControl(sequence.charAt(i))) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                }
                String trimmed = StringUtils.trim((String) value).toString();
                // A value that is blank after trimming is dropped, not rejected, so a
                // whitespace-only displayName leads to the failure at the containsKey check below.
                if (trimmed.length() <= 0) {
                    trimmed = null;
                }
                if (trimmed != null) {
                    key.getClass();
                    builder.put((String) key, trimmed);
                }
            }
            MapBuilder built = builder.build();
            if (!built.containsKey("displayName")) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            return new JSONObject(built).toString();
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * Same reference gives true, and different lengths give false. Differing chars match only if
     * both are ASCII letters that differ by case: (c | 0x20) - 97 is 0 to 25 only for letters. '@'
     * gives 96-97, which wraps to 65535, and '[' and '{' both give 26, so those pairs fail even
     * though they differ only by 0x20.
     */
    public static boolean equalsIgnoreCaseAscii(String first, String second) { int length = first.length(); if (first != second) { if (length != second.length()) { return false; } else { int i = 0; while (i < length) { char charAt = first.charAt(i); char charAt2 = second.charAt(i); if (charAt != charAt2) { char c = (char) ((charAt | ' ') - 97); if (c >= 26 || c != ((char) ((charAt2 | ' ') - 97))) { return false; } } i++; } } } return true; }

    /**
     * Strips every leading slash and then adds one: "//a" and "a" give "/a", while "" and "///"
     * give "/".
     */
    public static String ensureLeadingSlash(String path) { int length = path.length(); int i = 0; if (length > 0) { while (i < length && path.charAt(i) == '/') { i++; } } return "/".concat(path.substring(i)); }

    /**
     * Binary GCD on non-negative values. Shared factors of two are removed and then restored with
     * the smaller trailing-zero count. Each step keeps the smaller odd value and makes the
     * absolute difference odd. gcd(12, 18) becomes 3 and 9, then 3 and 6>>1=3, which are equal, so
     * the result is 3<<1 = 6. gcd(0, 0) returns 0.
     */
    public static long gcd(long a, long b) { DataUtils.checkNonNegative(a, "a"); DataUtils.checkNonNegative(b, "b"); if (a == 0) { return b; } else if (b == 0) { return a; } else { int ntz = Long.numberOfTrailingZeros(a); long oddA = a >> ntz; int ntz2 = Long.numberOfTrailingZeros(b); long oddB = b >> ntz2; while (oddA != oddB) { long delta = oddA - oddB; long minDeltaOrZero = (delta >> 63) & delta; long absDelta = (delta - minDeltaOrZero) - minDeltaOrZero; oddB += minDeltaOrZero; oddA = absDelta >> Long.numberOfTrailingZeros(absDelta); } return oddA << Math.min(ntz, ntz2); } }

    /**
     * Names the set bits in the fixed order 4, 1, 2, joined by "|": 5 gives
     * "IMAGE_CAPTURE|PREVIEW". 0, or only other bits, gives "".
     */
    public static String cameraUseCaseFlagsToString(int flags) { ArrayList arrayList = new ArrayList(); if ((flags & 4) != 0) { arrayList.add("IMAGE_CAPTURE"); } if ((flags & 1) != 0) { arrayList.add("PREVIEW"); } if ((flags & 2) != 0) { arrayList.add("VIDEO_CAPTURE"); } StringBuilder sb = new StringBuilder(); Iterator it = arrayList.iterator(); if (it.hasNext()) { sb.append(it.next()); while (it.hasNext()) { sb.append("|"); sb.append(it.next()); } } return sb.toString(); }

    /**
     * Casts to ClassRef, so any other TypeRef implementation throws ClassCastException.
     * Non-primitive classes are returned as they are, and each primitive, including void, maps by
     * name to its wrapper.
     */
    public static final Class<?> getBoxedType(TypeRef typeRef) { typeRef.getClass(); Class<?> c = ((ClassRef) typeRef).javaClass(); if (!c.isPrimitive()) { return c; } switch (c.getName()) { case "double": return Double.class; case "int": return Integer.class; case "byte": return Byte.class; case "char": return Character.class; case "long": return Long.class; case "void": return Void.class; case "boolean": return Boolean.class; case "float": return Float.class; case "short": return Short.class; default: return c; } }

    /**
     * A non-null country code always decides, without looking at the endpoint: ("FR", an endpoint
     * containing "connect-drcn") gives GLOBAL. Codes are case-sensitive, so "cn" is GLOBAL. The
     * endpoint substrings are tried only when the code is null.
     */
    public static Region resolveRegion(String countryCode, String endpoint) { if (countryCode != null) { switch (countryCode) { case "CN": return Region.CN; case "DE": return Region.DE; case "RU": return Region.RU; case "SG": return Region.SG; default: return Region.GLOBAL; } } if (endpoint != null) { if (endpoint.contains("connect-drcn")) { return Region.CN; } else if (endpoint.contains("connect-dre")) { return Region.DE; } else if (endpoint.contains("connect-drru")) { return Region.RU; } else if (endpoint.contains("connect-dra")) { return Region.SG; } } return Region.GLOBAL; }

    /**
     * Needs both a non-null cause and a message containing "getsockname failed"; a null message
     * gives false.
     */
    public static final boolean isGetsockNameFailure(AssertionError assertionError) { Logger logger = CacheWriteTask.logger; boolean failed = false; if (assertionError.getCause() == null) { return false; } String message = assertionError.getMessage(); if (message != null ? StringUtils.contains(message, "getsockname failed", false) : false) { failed = true; } return failed; }

    /**
     * Same manufacturer-or-brand test as isOn7XelteSamsung, then a single device code, ignoring
     * case.
     */
    public static boolean isHuaweiHwane() { String m = Build.MANUFACTURER; m.getClass(); if (!m.equalsIgnoreCase("Huawei")) { String b = Build.BRAND; b.getClass(); if (!b.equalsIgnoreCase("Huawei")) return false; } return "HWANE".equalsIgnoreCase(Build.DEVICE); }

    /**
     * Same manufacturer-or-brand test, then either of two device codes.
     */
    public static boolean isNokiaB2n() { String m = Build.MANUFACTURER; m.getClass(); if (!m.equalsIgnoreCase("Nokia")) { String b = Build.BRAND; b.getClass(); if (!b.equalsIgnoreCase("Nokia")) return false; } String d = Build.DEVICE; return "B2N".equalsIgnoreCase(d) || "B2N_sprout".equalsIgnoreCase(d); }

    /**
     * Same manufacturer-or-brand test, then an exact device code, ignoring case.
     */
    public static boolean isOnePlus6() { String m = Build.MANUFACTURER; m.getClass(); if (!m.equalsIgnoreCase("OnePlus")) { String b = Build.BRAND; b.getClass(); if (!b.equalsIgnoreCase("OnePlus")) return false; } return "OnePlus6".equalsIgnoreCase(Build.DEVICE); }

    /**
     * Same manufacturer-or-brand test, then the device code with the trailing "T".
     */
    public static boolean isOnePlus6T() { String m = Build.MANUFACTURER; m.getClass(); if (!m.equalsIgnoreCase("OnePlus")) { String b = Build.BRAND; b.getClass(); if (!b.equalsIgnoreCase("OnePlus")) return false; } return "OnePlus6T".equalsIgnoreCase(Build.DEVICE); }

    /**
     * Same manufacturer-or-brand test, then a single device code.
     */
    public static boolean isRedmiJoyeuse() { String m = Build.MANUFACTURER; m.getClass(); if (!m.equalsIgnoreCase("Redmi")) { String b = Build.BRAND; b.getClass(); if (!b.equalsIgnoreCase("Redmi")) return false; } return "joyeuse".equalsIgnoreCase(Build.DEVICE); }

    /**
     * After the device code matches, MODEL is uppercased with Locale.ROOT so the substring test
     * cannot be changed by locale-specific case rules, such as the Turkish dotted i.
     */
    public static boolean isSamsungA05sSm057() { String m = Build.MANUFACTURER; m.getClass(); if (!m.equalsIgnoreCase("Samsung")) { String b = Build.BRAND; b.getClass(); if (!b.equalsIgnoreCase("Samsung")) return false; } String device = Build.DEVICE; if (!"a05s".equalsIgnoreCase(device)) return false; String model = Build.MODEL; model.getClass(); String upperCase = model.toUpperCase(Locale.ROOT); upperCase.getClass(); return StringUtils.contains(upperCase, "SM-A057", false); }

    /**
     * Like isOn7XelteSamsung with a different device code, also needing SDK 27 or higher.
     */
    public static boolean isSamsungJ7Xelte() { String m = Build.MANUFACTURER; m.getClass(); if (!m.equalsIgnoreCase("Samsung")) { String b = Build.BRAND; b.getClass(); if (!b.equalsIgnoreCase("Samsung")) return false; } return "J7XELTE".equalsIgnoreCase(Build.DEVICE) && Build.VERSION.SDK_INT >= 27; }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so a checked exception leaves
        // unwrapped. The RuntimeException return type lets callers write "throw sneakyThrow(e)" so
        // the compiler treats that path as ending.
        throw (T) thrown;
    }

    /**
     * The attribute of an extension descriptor's results element that must be present as a string;
     * a missing or non-string value fails the requirement.
     */
    public static String requiredString(String key, LinkedHashMap attributes) {
        Object value = attributes.get(key);
        // instanceof is false for null, so a missing key and a null value fail the same way; the
        // string is not trimmed.
        if (!(value instanceof String)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return (String) value;
    }

    /**
     * A required attribute holding a comma-separated list: its trimmed, non-empty entries in order
     * ("a, b" gives [a, b]; an empty attribute gives an empty list).
     */
    public static List requiredList(String key, LinkedHashMap attributes) {
        ArrayList list = new ArrayList<>();
        // String.split drops trailing empty strings, and the emptiness check below drops inner
        // ones: "a,,b, " gives [a, b].
        for (String part : requiredString(key, attributes).split(",")) {
            String entry = part.trim();
            if (!entry.isEmpty()) {
                list.add(entry);
            }
        }
        return list;
    }

    /** Reads the stream to its end; the caller closes it. */
    public static byte[] readBytes(InputStream stream) throws IOException {
        // Unlike readAllBytes, this starts with no capacity hint and lets an IOException through
        // as declared.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = stream.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }
}
