/*
 * Provides static helpers used across the bridge layer: argument, index and state checks that
 * report through Logger2 or throw; validators that turn JSON objects into account, customer and
 * sale records; and structural equality and hashing for arrays, lists and maps. Extensions are
 * handled in two steps: filterExtensionsByDeps orders the registry entries by the user's saved
 * order, and buildExtensionList then gives each one an availability reason from account status and
 * capabilities. For keys, buildAesKey mixes three hex parts with shiftBytes and xorBytes into a
 * password for key derivation, and that key feeds decryptAesCbc. Other helpers persist
 * "key%%%value" files, register Flutter message channels, write a compressed trie into int
 * buffers, and define decode as a checked entry point to the abstract decodeWith.
 */
package app.bridge;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.display.DisplayManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Range;
import android.view.Display;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;

import app.account.AccountClient;
import app.account.AccountStatus;
import app.analysis.BridgeState;
import app.analysis.IterableAdapter;
import app.bridge2.CookieManagerHandler;
import app.bridge2.SslCertificateHolder;
import app.camera2.Utils;
import app.compat2.CommonUtils;
import app.compat2.DefaultDispatcher;
import app.compat2.DefaultExecutor;
import app.compat2.HandlerExecutor;
import app.compat2.TaskExecutor;
import app.customer.FieldComparator;
import app.identity.IdentityManager;
import app.identity.IdentityStore;
import app.keyboard.CustomerInfo;
import app.keyboard.settings.ExtensionSettings;
import app.keyboard.settings.KeyboardExtensionInfo;
import app.keyboard.settings.KeyboardExtensions;
import app.keyboard.settings.LayoutOrExtensionUpdate;
import app.keyboard.settings.SettingsStore;
import app.logging.PushLog;
import app.lookup.BackendDescriptor;
import app.octopus.util.OctopusUtils;
import app.octopus.util.RangeChecks;
import app.plugin.util.SdkHelper;
import app.task.AccountSourcePolicy;
import app.tasks.ApiRegistrar;
import app.task.DraftFactory;
import app.task.ExtensionDescriptor;
import app.task.OrderComparator;
import bytes.Base64Alphabet;
import bytes.ByteArrayView;
import bytes.WriteBuffer;
import camerax.ElementFormatter;
import camerax.FocusMeteringHandler;
import camerax.LiveDataApi;
import cloud.CloudUcSettings;
import codec.PigeonCodec;
import collections.ArrayUtils;
import collections.CollectionUtils;
import collections.CollectionUtils2;
import collections.IndexedValue;
import collections.MapUtils;
import decoder.MetadataBuffer;
import app.errors.Errors;
import keymaterial.HexCodec;
import keymaterial.KeyMaterial;
import app.state.Logger2;
import media.DecodedMetadata;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import metadata.FutureSupplier;
import perf.PerfKey;
import player.Payload;
import result.Failure;
import result.Pair2;
import kotlin.jvm.internal.Intrinsics;
import sequences.IndexingIterable;
import sequences.IterableCursor;
import sequences.IteratorUtils;
import text.Charsets;
import text.StringUtils;
import app.keystore.KeyVault;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * Apart from decode and decodeWith, every member is static, so callers use the helpers without an
 * instance; subclasses exist only to supply decodeWith.
 */
public abstract class DataUtils implements FutureSupplier {
    /**
     * Position-style check: i may equal the size i2, so 0..i2 inclusive passes. For example, index
     * 5 with size 5 passes, while 6 reports "index (6) must not be greater than size (5)" through
     * Logger2.failIndex.
     */
    public static void checkElementIndex(int i, int i2) {
        if (i < 0 || i > i2) {
            Logger2.failIndex(outOfBoundsMessage(i, i2, "index"));
        }
    }

    /**
     * Checks that start i and end i2 form a range inside [0, i3]. The message names the first
     * problem found, in the order bad start, bad end, then end below start; e.g. start 5, end 3,
     * size 10 gives "end index (3) must not be less than start index (5)". Unlike most checks
     * here, this one throws IndexOutOfBoundsException itself.
     */
    public static void checkStartEndIndex(int i, int i2, int i3) {
        if (i < 0 || i2 < i || i2 > i3) {
            String strOutOfBoundsMessage;
            if (i < 0 || i > i3) {
                strOutOfBoundsMessage = outOfBoundsMessage(i, i3, "start index");
            } else if (i2 < 0 || i2 > i3) {
                strOutOfBoundsMessage = outOfBoundsMessage(i2, i3, "end index");
            } else {
                strOutOfBoundsMessage = SdkHelper.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(i2), Integer.valueOf(i));
            }
            throw new IndexOutOfBoundsException(strOutOfBoundsMessage);
        }
    }

    /**
     * Called with the result of an exactness test. False means the UNNECESSARY rounding mode was
     * requested for a value that needed rounding, so an ArithmeticException is thrown here.
     */
    public static void checkRoundingNecessary(boolean z) {
        if (!z) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }

    /**
     * The message is passed as is, with no formatting, and only when the condition is false.
     */
    public static void checkCondition(String str, boolean z) {
        if (!z) {
            Logger2.failState(str);
        }
    }

    public static void assertTrue(boolean z) {
        if (!z) {
            Errors.fail();
        }
    }

    /**
     * Validates an account config object and builds CloudUcSettings from it. Only the "production"
     * environment can succeed, and only when str equals the expected config endpoint. "test"
     * reports a failed requirement, and any other environment, including a missing one, reports
     * ACCOUNT_INVALID. The result carries str2 parsed as a long, so a guid that is not a decimal
     * long makes Long.parseLong throw after every other check has passed.
     */
    public static CloudUcSettings parseAccountConfig(JSONObject jSONObject, String str, String str2, String str3) {
        Iterator<String> itKeys = jSONObject.keys();
        itKeys.getClass();
        // Comparing whole key sets rejects both missing and extra keys before any value is read.
        if (!IteratorUtils.toSet(IteratorUtils.asSequence(itKeys)).equals(ArrayUtils.setOf(new String[]{"bearer", "guid", "saasId", "environment"}))) {
            Logger2.failArgument("Failed requirement.");
            return null;
        }
        Object objOpt = jSONObject.opt("environment");
        // Intrinsics.areEqual tolerates a missing key, for which opt returns null, and a
        // non-string value; both just fail the comparison.
        if (Intrinsics.areEqual(objOpt, "production")) {
            if (str.equals("https://accounts.example/confc")) {
                Object objOpt2 = jSONObject.opt("bearer");
                // A bearer of any type other than String is handled like a missing one and
                // reported as ACCOUNT_INVALID.
                String str4 = objOpt2 instanceof String ? (String) objOpt2 : null;
                if (str4 == null) {
                    Logger2.failState("ACCOUNT_INVALID");
                    return null;
                }
                Object objOpt3 = jSONObject.opt("saasId");
                // saasId must already be an Integer in the parsed object; a string such as "12" or
                // a Long is treated as missing.
                Integer num = objOpt3 instanceof Integer ? (Integer) objOpt3 : null;
                if (num == null) {
                    Logger2.failState("ACCOUNT_INVALID");
                    return null;
                }
                int iIntValue = num.intValue();
                // guid must equal str2 exactly, and saasId must fit in 0..65535; e.g. 65535 passes
                // and 65536 fails.
                if (!Intrinsics.areEqual(jSONObject.opt("guid"), str2) || iIntValue < 0 || iIntValue >= 65536) {
                    Logger2.failArgument("Failed requirement.");
                    return null;
                }
                // The bearer must differ from str3 and be 1 to 8192 characters long.
                if (str4.equals(str3) || str4.length() < 1 || str4.length() >= 8193) {
                    Logger2.failArgument("Failed requirement.");
                    return null;
                }
                // The bearer token may only hold printable ASCII without commas.
                for (int i = 0; i < str4.length(); i++) {
                    char cCharAt = str4.charAt(i);
                    if (33 > cCharAt || cCharAt >= 127 || cCharAt == ',') {
                        Logger2.failArgument("Failed requirement.");
                        return null;
                    }
                }
                return new CloudUcSettings(Long.parseLong(str2), str4, iIntValue);
            }
            Logger2.failArgument("Failed requirement.");
            return null;
        }
        if (!Intrinsics.areEqual(objOpt, "test")) {
            Logger2.failState("ACCOUNT_INVALID");
            return null;
        }
        Logger2.failArgument("Failed requirement.");
        return null;
    }

    /**
     * Reads two meta-data entries from this package's manifest; the flag 128 asks the package
     * manager to include meta-data. The URL is returned only when the boolean flag is present and
     * true, so a missing bundle or a false flag gives null. buildExtensionList treats any non-null
     * result as the mock backend being on.
     */
    public static String readMockBackendUrl(Context context) {
        Object strString;
        context.getClass();
        try {
            BaseBundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            if (bundle == null || !bundle.getBoolean("dev.octopus.ime.LOOKUP_MOCK", false)) {
                strString = null;
            } else {
                strString = bundle.getString("dev.octopus.ime.SAMPLE_BACKEND");
            }
        } catch (Throwable th) {
            // A throwable from the package lookup is wrapped here instead of reaching the caller.
            strString = new Failure(th);
        }
        return (String) (strString instanceof wa.e_2 ? null : strString);
    }

    /**
     * Closes a resource at the end of a block that may already be failing. With no primary error,
     * an IOException from close is rethrown unchecked through sneakyThrow. With a primary error
     * th, any failure from close is attached to th as suppressed instead of replacing it. A null
     * closeable is ignored.
     */
    public static final void closeWithSuppressed(Closeable closeable, Throwable th) {
        if (closeable == null) {
            return;
        }
        try {
            if (th == null) {
                closeable.close();
                return;
            }
            try {
                closeable.close();
            } catch (Throwable th2) {
                OctopusUtils.addSuppressed(th, th2);
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Builds CustomerInfo from a JSON object. customerId goes through getRequiredIdString, so it
     * must be a positive decimal id. Every other text field goes through optValidString, where a
     * missing, JSON null or blank value becomes null. lastPurchaseDate keeps only its first 10
     * characters. The following flag is true only when lastPurchaseDate is present as explicit
     * JSON null, not when it is absent. saleOrdersAvailable counts only as a Boolean true, so the
     * string "true" gives false.
     */
    public static CustomerInfo parseCustomer(JSONObject jSONObject) {
        String strOptValidString = optValidString("lastPurchaseDate", jSONObject);
        return new CustomerInfo(getRequiredIdString("customerId", jSONObject), optValidString("name", jSONObject), optValidString("mobile", jSONObject), optValidString("vipCode", jSONObject), optValidString("address", jSONObject), optValidString("shopName", jSONObject), optValidString("sellerName", jSONObject), optValidString("contactName", jSONObject), optValidString("customerType", jSONObject), optValidString("region", jSONObject), strOptValidString != null ? StringUtils.take(10, strOptValidString) : null, jSONObject.has("lastPurchaseDate") && jSONObject.isNull("lastPurchaseDate"), Intrinsics.areEqual(jSONObject.opt("saleOrdersAvailable"), Boolean.TRUE));
    }

    /**
     * Requires a 16-byte block and writes the result into a new array, leaving the input
     * unchanged. Each output byte takes its own bits shifted left plus the top bit of the next
     * byte, so bits move toward index 0. The bit that falls off index 0 decides the reduction.
     */
    public static byte[] leftShiftBlock(byte[] bArr) {
        if (bArr.length != 16) {
            Logger2.failArgument("value must be a block.");
            return null;
        }
        // Shifts the 128-bit block left by one bit and reduces with 0x87 when the top bit was set.
        byte[] bArr2 = new byte[16];
        for (int i = 0; i < 16; i++) {
            bArr2[i] = (byte) ((bArr[i] << 1) & 254);
            if (i < 15) {
                bArr2[i] = (byte) (bArr2[i] | ((byte) ((bArr[i + 1] >> 7) & 1)));
            }
        }
        // bArr[0] >> 7 sign-extends to -1 when the top bit is set and to 0 otherwise, so masking
        // with 135 yields 0x87 or 0. For example, a block whose first byte is 0x80 and whose other
        // bytes are zero becomes fifteen zero bytes followed by 0x87.
        bArr2[15] = (byte) ((((byte) ((bArr[0] >> 7) & 135)) ^ bArr2[15]) & 255);
        return bArr2;
    }

    /**
     * Turns a JSON number or numeric string into a canonical plain decimal string. Null and
     * JSONObject.NULL give null. Other types report a failed requirement, as do values with more
     * than 40 significant digits or a scale outside -20..20. A string that is not a number makes
     * the BigDecimal constructor throw NumberFormatException. For example, "12.500" gives "12.5"
     * and "1E+3" gives "1000".
     */
    public static String normalizeNumberString(Object obj) {
        if (obj != null && !obj.equals(JSONObject.NULL)) {
            if ((obj instanceof Number) || (obj instanceof String)) {
                BigDecimal bigDecimal = new BigDecimal(obj.toString());
                if (bigDecimal.precision() > 40 || -20 > bigDecimal.scale() || bigDecimal.scale() >= 21) {
                    Logger2.failArgument("Failed requirement.");
                    return null;
                }
                // Zero is replaced by a plain scale-0 zero, so "0.000" and "-0" both come out as
                // "0" instead of keeping a scale.
                if (bigDecimal.signum() == 0) {
                    bigDecimal = new BigDecimal(BigInteger.ZERO, 0);
                } else {
                    bigDecimal = bigDecimal.stripTrailingZeros();
                }
                return bigDecimal.toPlainString();
            }
            Logger2.failArgument("Failed requirement.");
            return null;
        }
        return null;
    }

    /**
     * Structural equality used together with deepHashCode. Arrays of the same primitive type
     * compare element by element, while object arrays and lists recurse. Maps compare by size,
     * then for each entry of obj search obj2 for a deeply equal key and compare the values; that
     * search is quadratic in map size. Doubles and floats, boxed or in arrays, count NaN as equal
     * to NaN and -0.0 as equal to 0.0. Mixed kinds, such as an int[] against a long[], fall
     * through to obj.equals.
     */
    public static boolean deepEquals(Object obj, Object obj2) {
        if (obj == obj2) {
            return true;
        }
        if (obj == null || obj2 == null) {
            return false;
        }
        if ((obj instanceof byte[]) && (obj2 instanceof byte[])) {
            return Arrays.equals((byte[]) obj, (byte[]) obj2);
        }
        if ((obj instanceof int[]) && (obj2 instanceof int[])) {
            return Arrays.equals((int[]) obj, (int[]) obj2);
        }
        if ((obj instanceof long[]) && (obj2 instanceof long[])) {
            return Arrays.equals((long[]) obj, (long[]) obj2);
        }
        if ((obj instanceof double[]) && (obj2 instanceof double[])) {
            double[] dArr = (double[]) obj;
            if (dArr.length != ((double[]) obj2).length) {
                return false;
            }
            int length = dArr.length;
            for (int i = 0; i < length; i++) {
                if (!doubleEquals(dArr[i], ((double[]) obj2)[i])) {
                    return false;
                }
            }
            return true;
        }
        if ((obj instanceof float[]) && (obj2 instanceof float[])) {
            float[] fArr = (float[]) obj;
            if (fArr.length != ((float[]) obj2).length) {
                return false;
            }
            int length2 = fArr.length;
            for (int i2 = 0; i2 < length2; i2++) {
                if (!floatEquals(fArr[i2], ((float[]) obj2)[i2])) {
                    return false;
                }
            }
            return true;
        }
        if ((obj instanceof Object[]) && (obj2 instanceof Object[])) {
            Object[] objArr = (Object[]) obj;
            if (objArr.length != ((Object[]) obj2).length) {
                return false;
            }
            int length3 = objArr.length;
            for (int i3 = 0; i3 < length3; i3++) {
                if (!deepEquals(objArr[i3], ((Object[]) obj2)[i3])) {
                    return false;
                }
            }
            return true;
        }
        // Sizes are compared first, so the paired walk below can end as soon as either iterator
        // runs out.
        if ((obj instanceof List) && (obj2 instanceof List)) {
            List list = (List) obj;
            if (list.size() != ((List) obj2).size()) {
                return false;
            }
            Iterator it = list.iterator();
            Iterator it2 = ((List) obj2).iterator();
            while (it.hasNext() && it2.hasNext()) {
                if (!deepEquals(it.next(), it2.next())) {
                    return false;
                }
            }
            return true;
        }
        if (!(obj instanceof Map) || !(obj2 instanceof Map)) {
            if ((obj instanceof Double) && (obj2 instanceof Double)) {
                return doubleEquals(((Number) obj).doubleValue(), ((Number) obj2).doubleValue());
            }
            if ((obj instanceof Float) && (obj2 instanceof Float)) {
                return floatEquals(((Number) obj).floatValue(), ((Number) obj2).floatValue());
            }
            return obj.equals(obj2);
        }
        Map map = (Map) obj;
        if (map.size() != ((Map) obj2).size()) {
            return false;
        }
        // The key search stops at the first deeply equal key. If obj2 holds no such key, the maps
        // differ; e.g. {1:"a"} against {2:"a"} gives false.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Object key = entry.getKey();
            Iterator it3 = ((Map) obj2).entrySet().iterator();
            while (true) {
                if (!it3.hasNext()) {
                    return false;
                }
                Map.Entry entry2 = (Map.Entry) it3.next();
                if (deepEquals(key, entry2.getKey())) {
                    if (!deepEquals(entry.getValue(), entry2.getValue())) {
                        return false;
                    }
                    break;
                }
            }
        }
        return true;
    }

    /**
     * Mirrors the cases of deepEquals. int, byte and long arrays use Arrays.hashCode. Double and
     * float arrays and boxed values map -0.0 to 0.0 before hashing, and doubleToLongBits and
     * floatToIntBits give every NaN one bit pattern, so values deepEquals accepts hash alike.
     * Object arrays and lists use the 31-multiplier fold starting at 1 and recurse into their
     * elements; null hashes to 0.
     */
    public static int deepHashCode(Object obj) {
        if (obj == null) {
            return 0;
        }
        if (obj instanceof byte[]) {
            return Arrays.hashCode((byte[]) obj);
        }
        int i = 1;
        if (obj instanceof int[]) {
            return Arrays.hashCode((int[]) obj);
        }
        if (obj instanceof long[]) {
            return Arrays.hashCode((long[]) obj);
        }
        if (obj instanceof double[]) {
            for (double d2 : (double[]) obj) {
                int i2 = i * 31;
                // Treats -0.0 like 0.0.
                if (d2 == 0.0d) {
                    d2 = 0.0d;
                }
                long jDoubleToLongBits = Double.doubleToLongBits(d2);
                i = i2 + ((int) (jDoubleToLongBits ^ (jDoubleToLongBits >>> 32)));
            }
            return i;
        }
        if (obj instanceof float[]) {
            for (float f : (float[]) obj) {
                int i3 = i * 31;
                if (f == 0.0f) {
                    f = 0.0f;
                }
                i = i3 + Float.floatToIntBits(f);
            }
            return i;
        }
        if (obj instanceof Object[]) {
            for (Object obj2 : (Object[]) obj) {
                i = (i * 31) + deepHashCode(obj2);
            }
            return i;
        }
        if (obj instanceof List) {
            Iterator it = ((List) obj).iterator();
            while (it.hasNext()) {
                i = (i * 31) + deepHashCode(it.next());
            }
            return i;
        }
        if (obj instanceof Map) {
            int mapHash = 0;
            // A sum over entries does not depend on iteration order, which matches the order-free
            // map comparison in deepEquals. Each entry adds (keyHash * 31) ^ valueHash.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                mapHash += (deepHashCode(entry.getKey()) * 31) ^ deepHashCode(entry.getValue());
            }
            return mapHash;
        }
        if (obj instanceof Double) {
            double dDoubleValue = ((Number) obj).doubleValue();
            long jDoubleToLongBits = Double.doubleToLongBits(dDoubleValue != 0.0d ? dDoubleValue : 0.0d);
            return (int) (jDoubleToLongBits ^ (jDoubleToLongBits >>> 32));
        }
        if (!(obj instanceof Float)) {
            return obj.hashCode();
        }
        float fFloatValue = ((Number) obj).floatValue();
        if (fFloatValue == 0.0f) {
            fFloatValue = 0.0f;
        }
        return Float.floatToIntBits(fFloatValue);
    }

    /**
     * Lazily creates the shared DefaultDispatcher. The second null check inside the class lock
     * keeps two concurrent first callers from each creating one.
     */
    public static DefaultDispatcher getDefaultDispatcher() {
        if (DefaultDispatcher.instance != null) {
            return DefaultDispatcher.instance;
        }
        synchronized (DefaultDispatcher.class) {
            if (DefaultDispatcher.instance == null) {
                DefaultDispatcher.instance = new DefaultDispatcher(0);
            }
        }
        return DefaultDispatcher.instance;
    }

    /**
     * Looks up the default display, id 0, through the display service. Returns true only when that
     * display reports isHdr and its HDR capabilities list the type value 1. A missing service,
     * display or capabilities object gives false.
     */
    public static boolean supportsHdr(Context context) {
        Display display;
        DisplayManager displayManager = (DisplayManager) context.getSystemService("display");
        if (displayManager != null) {
            display = displayManager.getDisplay(0);
        } else {
            display = null;
        }
        if (display != null && display.isHdr()) {
            Display.HdrCapabilities hdrCapabilities = display.getHdrCapabilities();
            if (hdrCapabilities != null) {
                for (int i : hdrCapabilities.getSupportedHdrTypes()) {
                    if (i == 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Maps -0.0 to 0.0 on both sides, so 0.0 and -0.0 compare equal, and treats two NaNs as equal
     * even though == alone would not. The NaN test reads the original arguments, which is
     * equivalent because the mapping only changes zeros.
     */
    public static boolean doubleEquals(double d2, double d3) {
        double d4 = 0.0d;
        if (d2 == 0.0d) {
            d2 = 0.0d;
        }
        if (d3 != 0.0d) {
            d4 = d3;
        }
        return d2 == d4 || (Double.isNaN(d2) && Double.isNaN(d3));
    }

    /**
     * Float counterpart of doubleEquals, with the same zero and NaN rules.
     */
    public static boolean floatEquals(float f, float f2) {
        float f3 = 0.0f;
        if (f == 0.0f) {
            f = 0.0f;
        }
        if (f2 != 0.0f) {
            f3 = f2;
        }
        return f == f3 || (Float.isNaN(f) && Float.isNaN(f2));
    }

    /**
     * Returns the IdentityManager for this app's no-backup directory, reusing a registered one
     * unless it has been closed. The registry is keyed by the directory's canonical path, so
     * different Context objects of one app share one manager. Lookup and replacement both happen
     * under the registry lock, and the manager's own lock is taken inside it to read closed.
     * getCanonicalPath may throw IOException, which propagates.
     */
    public static IdentityManager getIdentityDatabase(Context context) throws IOException {
        String strConcat;
        LinkedHashMap linkedHashMap = IdentityManager.registry;
        synchronized (linkedHashMap) {
            Context applicationContext = context.getApplicationContext();
            strConcat = applicationContext.getNoBackupFilesDir().getCanonicalPath();
            IdentityManager identityManager = (IdentityManager) linkedHashMap.get(strConcat);
            if (identityManager != null) {
                synchronized (identityManager.lock) {
                    if (!identityManager.closed) {
                        return identityManager;
                    }
                }
            }
            // A closed or absent entry is replaced by a new manager over
            // keyboard-identity/state.db. The key alias is the package name plus
            // ".keyboard.identity.v1", so each app package gets its own alias.
            IdentityStore identityStore = new IdentityStore(new File(applicationContext.getNoBackupFilesDir(), "keyboard-identity/state.db"), new KeyVault(Utils.concat(applicationContext.getPackageName(), ".keyboard.identity.v1"), 3));
            IdentityManager identityManager2 = new IdentityManager(identityStore);
            linkedHashMap.put(strConcat, identityManager2);
            return identityManager2;
        }
    }

    /**
     * Builds the list shown to the user: registry entries in the order from
     * filterExtensionsByDeps, each paired with its enabled flag from settings and an availability
     * reason. A null reason means the extension is available. The returned KeyboardExtensions also
     * carries the settings revision, order and disabled set unchanged.
     */
    public static KeyboardExtensions buildExtensionList(Context context) {
        context.getClass();
        DraftFactory draftFactoryLoadExtensionRegistry = SdkHelper.loadExtensionRegistry(context);
        ExtensionSettings extensions = new SettingsStore(context).getExtensions();
        boolean z = readMockBackendUrl(context) != null;
        AccountStatus orDefault = AccountClient.getStatusOrDefault(context);
        List listFilterExtensionsByDeps = filterExtensionsByDeps(draftFactoryLoadExtensionRegistry.items, extensions);
        ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(listFilterExtensionsByDeps, 10));
        Iterator it = listFilterExtensionsByDeps.iterator();
        while (it.hasNext()) {
            ExtensionDescriptor extensionDescriptor = (ExtensionDescriptor) it.next();
            String str = extensionDescriptor.id;
            Set set2 = extensionDescriptor.capabilities;
            String strUnavailableReason = null;
            // Shared-source extensions take their reason from AccountSourcePolicy. The host
            // session is checked only when that finds no problem, and a disallowed session gives
            // HOST_SHARE_UNSUPPORTED.
            if (AccountSourcePolicy.isSharedSource(str)) {
                strUnavailableReason = AccountSourcePolicy.getUnavailableReason(extensionDescriptor, orDefault);
                if (strUnavailableReason == null && !AccountSourcePolicy.isSessionAllowed(context, str)) {
                    strUnavailableReason = "HOST_SHARE_UNSUPPORTED";
                }
            } else {
                String str2 = orDefault.accountScheme;
                // Other extensions are checked only when they need BROKER or ACCOUNT. While the
                // mock backend is on, only those that also have LOCAL_INSERT are checked, so the
                // rest stay available.
                if ((set2.contains("BROKER") || set2.contains("ACCOUNT")) && (!z || set2.contains("LOCAL_INSERT"))) {
                    // An ACCOUNT extension with no account scheme needs a login. An extension with
                    // both LOCAL_INSERT and ACCOUNT skips the backend checks once a scheme exists.
                    // Any other checked extension must declare a backend whose scheme equals the
                    // account scheme. For example, capabilities {BROKER} with a backend and no
                    // account scheme gives ACCOUNT_SCHEME_MISMATCH, since equals(null) is false.
                    if (set2.contains("ACCOUNT") && str2 == null) {
                        strUnavailableReason = "LOGIN_REQUIRED";
                    } else if (!set2.contains("LOCAL_INSERT") || !set2.contains("ACCOUNT")) {
                        BackendDescriptor backendDescriptor = extensionDescriptor.backend;
                        if (backendDescriptor == null) {
                            strUnavailableReason = "EXTENSION_UPGRADE_REQUIRED";
                        } else if (!backendDescriptor.scheme.equals(str2)) {
                            strUnavailableReason = "ACCOUNT_SCHEME_MISMATCH";
                        }
                    }
                }
            }
            arrayList.add(new KeyboardExtensionInfo(str, extensionDescriptor.label, extensions.isEnabled(str), strUnavailableReason == null, strUnavailableReason));
        }
        return new KeyboardExtensions(extensions.revision, arrayList, extensions.order, extensions.disabled);
    }

    /**
     * Returns the last value reached by stepping from i toward i2 by i3, using a non-negative
     * modulo so negative bounds work. For a positive step the result is i2 - mod(mod(i2) -
     * mod(i)); e.g. 0 to 10 by 3 gives 9 (0, 3, 6, 9), and 1 to 10 by 3 gives 10. For a negative
     * step the mirrored formula is used, so 10 down to 0 by -3 gives 1. An empty or one-point
     * range returns i2 unchanged, and a zero step reports "Step is zero." and returns 0.
     */
    public static final int progressionLastElement(int i, int i2, int i3) {
        if (i3 > 0) {
            if (i < i2) {
                int i4 = i2 % i3;
                if (i4 < 0) {
                    i4 += i3;
                }
                int i5 = i % i3;
                if (i5 < 0) {
                    i5 += i3;
                }
                int i6 = (i4 - i5) % i3;
                if (i6 < 0) {
                    i6 += i3;
                }
                return i2 - i6;
            }
        } else {
            if (i3 >= 0) {
                Logger2.failArgument("Step is zero.");
                return 0;
            }
            if (i > i2) {
                int i7 = -i3;
                int i8 = i % i7;
                if (i8 < 0) {
                    i8 += i7;
                }
                int i9 = i2 % i7;
                if (i9 < 0) {
                    i9 += i7;
                }
                int i10 = (i8 - i9) % i7;
                if (i10 < 0) {
                    i10 += i7;
                }
                return i2 + i10;
            }
        }
        return i2;
    }

    /**
     * Same lazy, lock-guarded creation as getDefaultDispatcher, for the shared DefaultExecutor.
     */
    public static DefaultExecutor getDefaultExecutor() {
        if (DefaultExecutor.instance != null) {
            return DefaultExecutor.instance;
        }
        synchronized (DefaultExecutor.class) {
            if (DefaultExecutor.instance == null) {
                DefaultExecutor.instance = new DefaultExecutor();
            }
        }
        return DefaultExecutor.instance;
    }

    /**
     * Reads a required id through optValidString and tests it with Utils.matchesRegex against
     * [1-9][0-9]{0,18}, a pattern of 1 to 19 digits with no leading zero. A missing, JSON null or
     * blank value reports "Required value was null."; a value that does not match reports a failed
     * requirement.
     */
    public static String getRequiredIdString(String str, JSONObject jSONObject) {
        String strOptValidString = optValidString(str, jSONObject);
        if (strOptValidString != null) {
            if (Utils.matchesRegex("[1-9][0-9]{0,18}", strOptValidString)) {
                return strOptValidString;
            }
            Logger2.failArgument("Failed requirement.");
            return null;
        }
        Logger2.failArgument("Required value was null.");
        return null;
    }

    /**
     * Same lazy, lock-guarded creation, for the shared TaskExecutor.
     */
    public static TaskExecutor getSerialExecutor() {
        if (TaskExecutor.instance != null) {
            return TaskExecutor.instance;
        }
        synchronized (TaskExecutor.class) {
            if (TaskExecutor.instance == null) {
                TaskExecutor.instance = new TaskExecutor();
            }
        }
        return TaskExecutor.instance;
    }

    /**
     * Returns true when the device manufacturer or brand equals the name checked here, ignoring
     * case, and the upper-cased model is a key of ExtraCroppingQuirk.a. Locale.ROOT keeps the
     * device locale from changing the casing. A key mapped to null matches any SDK level;
     * otherwise Build.VERSION.SDK_INT must lie within the mapped Range.
     */
    public static boolean isSamsungCroppingQuirk() {
        String str = Build.MANUFACTURER;
        str.getClass();
        if (!str.equalsIgnoreCase("Samsung")) {
            String str2 = Build.BRAND;
            str2.getClass();
            if (!str2.equalsIgnoreCase("Samsung")) {
                return false;
            }
        }
        LinkedHashMap linkedHashMap = ExtraCroppingQuirk.a;
        String str3 = Build.MODEL;
        str3.getClass();
        Locale locale = Locale.ROOT;
        String upperCase = str3.toUpperCase(locale);
        upperCase.getClass();
        if (linkedHashMap.containsKey(upperCase)) {
            String upperCase2 = str3.toUpperCase(locale);
            upperCase2.getClass();
            Range range = (Range) linkedHashMap.get(upperCase2);
            if (range == null) {
                return true;
            }
            return range.contains(Integer.valueOf(Build.VERSION.SDK_INT));
        }
        return false;
    }

    /**
     * Joins the four fields with '#'; e.g. kind 1, name "push", code 200 and count 3 give
     * "1#push#200#3". parsePerKey reads this form back, so a name containing '#' would not
     * round-trip.
     */
    public static String formatPerKey(PerfKey perkey) {
        return perkey.kind + "#" + perkey.name + "#" + perkey.code + "#" + perkey.count;
    }

    /**
     * Lazily creates one HandlerExecutor bound to the main looper, with the same lock-guarded
     * check as the other shared executors.
     */
    public static HandlerExecutor getMainExecutor() {
        if (CommonUtils.sharedInstance != null) {
            return CommonUtils.sharedInstance;
        }
        synchronized (CommonUtils.class) {
            if (CommonUtils.sharedInstance == null) {
                CommonUtils.sharedInstance = new HandlerExecutor(new Handler(Looper.getMainLooper()));
            }
        }
        return CommonUtils.sharedInstance;
    }

    /**
     * Reads a file of lines in the form key%%%value into a map. Lines with fewer than two parts,
     * or with an empty key or value, are skipped. A later line overrides an earlier one with the
     * same key, and any text after a second %%% on a line is dropped. An empty path or a missing
     * file gives an empty map. A read error is logged, and the entries read so far are returned.
     */
    public static HashMap<String, String> readKeyValueFile(String str) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(str) && new File(str).exists()) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(str));
                String line = bufferedReader.readLine();
                while (line != null) {
                    String[] strArrSplit = line.split("%%%");
                    if (strArrSplit.length >= 2 && !TextUtils.isEmpty(strArrSplit[0]) && !TextUtils.isEmpty(strArrSplit[1])) {
                        map.put(strArrSplit[0], strArrSplit[1]);
                    }
                    line = bufferedReader.readLine();
                }
            } catch (Exception e) {
                PushLog.logThrowable(e);
            } finally {
                // The reader goes to the close helper even when it is still null because opening
                // failed.
                com.xiaomi.push.y_2.a(bufferedReader);
            }
        }
        return map;
    }

    /**
     * Orders rather than filters: this step removes nothing itself; it sorts and may move one
     * entry. Ids in the saved settings order are mapped to their position, with later duplicates
     * overriding earlier ones, and the list is sorted with the chained OrderComparator built from
     * that map. The result is a new mutable list, which the coupon step below edits.
     */
    public static ArrayList filterExtensionsByDeps(List list, ExtensionSettings extensionSettings) {
        extensionSettings.getClass();
        Iterable iterable = (Iterable) extensionSettings.order;
        iterable.getClass();
        IndexingIterable indexedIds = new IndexingIterable(1, new IterableAdapter(19, iterable));
        int capacity = MapUtils.mapCapacity(CollectionUtils2.collectionSizeOrDefault(indexedIds, 10));
        Map orderIndex = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        Iterator it = indexedIds.iterator();
        while (true) {
            IterableCursor iterableCursor = (IterableCursor) it;
            if (!iterableCursor.delegate.hasNext()) {
                break;
            }
            IndexedValue indexedValue = (IndexedValue) iterableCursor.next();
            orderIndex.put(indexedValue.value, indexedValue.index);
        }
        OrderComparator byOrder = new OrderComparator(0, orderIndex);
        OrderComparator thenBy = new OrderComparator(1, byOrder);
        Collection sorted = (Collection) CollectionUtils.sortedWith(list, new OrderComparator(2, thenBy));
        ArrayList arrayList2 = new ArrayList(sorted);
        // Without an explicit position, coupons go right after the product extension.
        if (!orderIndex.containsKey("sspd.coupons")) {
            Object obj;
            Iterator it2 = arrayList2.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    obj = null;
                    break;
                }
                Object next = it2.next();
                ExtensionDescriptor extensionDescriptor = (ExtensionDescriptor) next;
                if (extensionDescriptor.id.equals("sspd.coupons")) {
                    obj = next;
                    break;
                }
            }
            ExtensionDescriptor extensionDescriptor2 = (ExtensionDescriptor) obj;
            // The move happens only when both coupons and product are present. For example,
            // [coupons, a, product, b] becomes [a, product, coupons, b]. Removing coupons first
            // can shift product's index, so the index is looked up again after the removal.
            if (extensionDescriptor2 != null && !arrayList2.isEmpty()) {
                Iterator it3 = arrayList2.iterator();
                while (true) {
                    if (!it3.hasNext()) {
                        break;
                    }
                    ExtensionDescriptor extensionDescriptor3 = (ExtensionDescriptor) it3.next();
                    if (extensionDescriptor3.id.equals("sspd.product")) {
                        arrayList2.remove(extensionDescriptor2);
                        Iterator it4 = arrayList2.iterator();
                        int i = 0;
                        while (true) {
                            if (!it4.hasNext()) {
                                i = -1;
                                break;
                            }
                            if (((ExtensionDescriptor) it4.next()).id.equals("sspd.product")) {
                                break;
                            }
                            i++;
                        }
                        arrayList2.add(i + 1, extensionDescriptor2);
                        break;
                    }
                }
            }
        }
        return arrayList2;
    }

    /**
     * Builds a public-key pin: the SHA-256 digest of the certificate's encoded public key,
     * base64-encoded and prefixed with "sha256/".
     */
    public static String sha256PinOf(X509Certificate x509Certificate) throws NoSuchAlgorithmException {
        StringBuilder sb2 = new StringBuilder("sha256/");
        byte[] encoded = x509Certificate.getPublicKey().getEncoded();
        encoded.getClass();
        int length = encoded.length;
        RangeChecks.checkOffsetAndCount(encoded.length, 0, length);
        byte[] keyBytes = ArrayUtils.copyOfRange(encoded, 0, length);
        ByteArrayView keyView = new ByteArrayView(keyBytes);
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        messageDigest.update(keyBytes, 0, keyView.size());
        byte[] bArrE = messageDigest.digest();
        new ByteArrayView(bArrE);
        byte[] bArrA = Base64Alphabet.ALPHABET;
        bArrA.getClass();
        // Base64-encodes the digest with '=' padding.
        byte[] bArr = new byte[((bArrE.length + 2) / 3) * 4];
        int fullBlocksEnd = bArrE.length - bArrE.length % 3;
        int i = 0;
        int i2 = 0;
        while (i < fullBlocksEnd) {
            byte b2 = bArrE[i];
            byte b3 = bArrE[i + 1];
            byte b5 = bArrE[i + 2];
            i += 3;
            bArr[i2] = bArrA[(b2 & 255) >> 2];
            bArr[i2 + 1] = bArrA[((b2 & 3) << 4) | ((b3 & 255) >> 4)];
            bArr[i2 + 2] = bArrA[((b3 & 15) << 2) | ((b5 & 255) >> 6)];
            bArr[i2 + 3] = bArrA[b5 & 63];
            i2 += 4;
        }
        // A remainder of 1 emits two characters and two '=' (byte 61); a remainder of 2 emits
        // three characters and one '='.
        int i3 = bArrE.length - fullBlocksEnd;
        if (i3 == 1) {
            byte b6 = bArrE[i];
            bArr[i2] = bArrA[(b6 & 255) >> 2];
            bArr[i2 + 1] = bArrA[(b6 & 3) << 4];
            bArr[i2 + 2] = 61;
            bArr[i2 + 3] = 61;
        } else if (i3 == 2) {
            byte b7 = bArrE[i];
            byte b9 = bArrE[i + 1];
            bArr[i2] = bArrA[(b7 & 255) >> 2];
            bArr[i2 + 1] = bArrA[((b7 & 3) << 4) | ((b9 & 255) >> 4)];
            bArr[i2 + 2] = bArrA[(b9 & 15) << 2];
            bArr[i2 + 3] = 61;
        }
        sb2.append(new String(bArr, Charsets.UTF_8));
        return sb2.toString();
    }

    /**
     * Derives an AES key from KeyMaterial. The three parts must be non-empty hex strings of equal
     * length, exactly twice keyLength, so each decodes to keyLength bytes; salt and algorithm must
     * be non-empty and the iteration count non-negative. The mixed parts form a hex password,
     * which SecretKeyFactory stretches with the decoded salt into keyLength * 8 bits. For example,
     * keyLength 16 needs 32-character parts and gives a 128-bit key, which is rewrapped as an AES
     * key for decryptAesCbc.
     */
    public static SecretKeySpec buildAesKey(KeyMaterial keyMaterial) throws NoSuchAlgorithmException, InvalidKeySpecException {
        String str = (String) keyMaterial.algorithm;
        int i = keyMaterial.keyLength;
        String str2 = (String) keyMaterial.salt;
        String str3 = (String) keyMaterial.firstPart;
        String str4 = (String) keyMaterial.secondPart;
        String str5 = (String) keyMaterial.thirdPart;
        int i2 = keyMaterial.iterationCount;
        if (TextUtils.isEmpty(str3) || TextUtils.isEmpty(str4) || TextUtils.isEmpty(str5) || TextUtils.isEmpty(str2) || str3.length() != str4.length() || str4.length() != str5.length() || str5.length() != i * 2 || i2 < 0 || TextUtils.isEmpty(str)) {
            Logger2.failArgument("invalid data for generating the key.");
            return null;
        }
        Log.d("AGC_Keys", "build aes key, iterationCount:" + i2);
        byte[] bArrA = HexCodec.decode(str3);
        byte[] bArrA2 = HexCodec.decode(str4);
        byte[] bArrA3 = HexCodec.decode(str5);
        // The order matters: the first part is shifted left 4 bits per byte, XORed with the
        // second, that result is shifted right 6 bits per byte, then XORed with the third.
        // shiftBytes works in place on each byte separately, and xorBytes returns a new array.
        shiftBytes(bArrA, -4);
        byte[] bArrXorBytes = xorBytes(bArrA, bArrA2);
        shiftBytes(bArrXorBytes, 6);
        String strB = HexCodec.encode(xorBytes(bArrXorBytes, bArrA3));
        Key secretKeyGenerateSecret = SecretKeyFactory.getInstance(str).generateSecret(new PBEKeySpec(strB.toCharArray(), HexCodec.decode(str2), i2, i * 8));
        Log.d("AGC_Keys", "build aes key end");
        return new SecretKeySpec(secretKeyGenerateSecret.getEncoded(), "AES");
    }

    /**
     * Records an extension change and notifies listeners in this package. The id must be at most
     * 128 characters, must match the lower-case dotted-segment pattern, and must exist in the
     * registry; e.g. "sspd.coupons" has the required form. On success, the long from the cached
     * settings update is returned. An invalid or unknown id reports INVALID_CONFIG and returns 0.
     */
    public static long broadcastExtensionChange(Context context, String str) {
        long jLongValue;
        if (str.length() <= 128 && Utils.matchesRegex("[a-z][a-z0-9_]*(?:\\.[a-z][a-z0-9_]*)+", str)) {
            boolean z = false;
            Iterator it = SdkHelper.loadExtensionRegistry(context).items.iterator();
            while (true) {
                if (it.hasNext()) {
                    if (((ExtensionDescriptor) it.next()).id.equals(str)) {
                        z = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (z) {
                SettingsStore settingsStore = new SettingsStore(context);
                jLongValue = ((Number) settingsStore.loadCached(new LayoutOrExtensionUpdate(settingsStore, str))).longValue();
                try {
                    // setPackage limits the broadcast to this package. A RuntimeException from
                    // sending is swallowed, so the update already stored still returns its value.
                    context.sendBroadcast(new Intent(context.getPackageName() + ".octopus.EXTENSIONS_CHANGED").setPackage(context.getPackageName()));
                } catch (RuntimeException unused) {
                }
            } else {
                Logger2.failArgument("INVALID_CONFIG: extension id");
                jLongValue = 0;
            }
        } else {
            Logger2.failArgument("INVALID_CONFIG: extension id");
            jLongValue = 0;
        }
        return jLongValue;
    }

    /**
     * Parses the "kind#name#code#count" form written by formatPerKey. Fewer than four parts, an
     * empty part or an empty input gives null, and extra parts are ignored. A non-integer kind,
     * code or count is caught, logged, and also gives null.
     */
    public static PerfKey parsePerKey(String perkey) {
        PerfKey perfKey = null;
        String[] strArrSplit;
        try {
            if (TextUtils.isEmpty(perkey)) {
                strArrSplit = null;
            } else {
                strArrSplit = perkey.split("#");
            }
            if (strArrSplit != null && strArrSplit.length >= 4 && !TextUtils.isEmpty(strArrSplit[0]) && !TextUtils.isEmpty(strArrSplit[1]) && !TextUtils.isEmpty(strArrSplit[2]) && !TextUtils.isEmpty(strArrSplit[3])) {
                perfKey = new PerfKey();
                perfKey.kind = Integer.parseInt(strArrSplit[0]);
                perfKey.name = strArrSplit[1];
                perfKey.code = Integer.parseInt(strArrSplit[2]);
                perfKey.count = Integer.parseInt(strArrSplit[3]);
                return perfKey;
            }
            return null;
        } catch (Exception unused) {
            PushLog.logMessage("parse per key error");
            return null;
        }
    }

    /**
     * Reads saleId in one of two modes. Without a true sharedSlh flag, it must be a numeric id, as
     * in getRequiredIdString. With the flag, any non-blank string of at most 128 characters with
     * no ISO control characters is accepted; e.g. "A-17/x" passes, but a value holding a tab or a
     * newline fails.
     */
    public static String parseSaleId(JSONObject jSONObject) {
        jSONObject.getClass();
        if (!jSONObject.optBoolean("sharedSlh")) {
            return getRequiredIdString("saleId", jSONObject);
        }
        String strOptValidString = optValidString("saleId", jSONObject);
        if (strOptValidString == null) {
            Logger2.failArgument("Required value was null.");
            return null;
        }
        if (strOptValidString.length() > 128) {
            Logger2.failArgument("Failed requirement.");
            return null;
        }
        boolean z = false;
        int i = 0;
        while (true) {
            if (i >= strOptValidString.length()) {
                break;
            }
            if (Character.isISOControl(strOptValidString.charAt(i))) {
                z = true;
                break;
            }
            i++;
        }
        if (z) {
            Logger2.failArgument("Failed requirement.");
            return null;
        }
        return strOptValidString;
    }

    /**
     * Writes each entry as key%%%value on its own line, in the map's iteration order, replacing
     * any existing file. An empty path or an empty map leaves the file as it is. A null value is
     * written as the text "null", and a key or value containing %%% does not read back the same
     * through readKeyValueFile. Errors are logged, not thrown, so a failed write can leave a
     * partial file behind.
     */
    public static void writeKeyValueFile(String str, HashMap<String, String> map) {
        if (!TextUtils.isEmpty(str) && map.size() != 0) {
            File file = new File(str);
            if (file.exists()) {
                file.delete();
            }
            BufferedWriter bufferedWriter = null;
            try {
                bufferedWriter = new BufferedWriter(new FileWriter(file));
                for (String key : map.keySet()) {
                    bufferedWriter.write(key + "%%%" + map.get(key));
                    bufferedWriter.newLine();
                }
            } catch (Exception e) {
                PushLog.logThrowable(e);
            } finally {
                com.xiaomi.push.y_2.a(bufferedWriter);
            }
        }
    }

    /**
     * Binds the six FocusMeteringActionBuilder channels to FocusMeteringHandler instances; handler
     * indexes 0 to 5 match the channels in the order written here. With a null api, a null handler
     * is set on each channel, and a default PigeonCodec is used because there is no registrar to
     * take the codec from.
     */
    public static void registerFocusMeteringChannels(BinaryMessenger binaryMessenger, LiveDataApi liveDataApi) {
        MessageCodec messageCodec;
        binaryMessenger.getClass();
        if (liveDataApi != null) {
            messageCodec = liveDataApi.registrar.getCodec();
        } else {
            messageCodec = new PigeonCodec(1);
        }
        BridgeState bridgeState = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.pigeon_defaultConstructor", messageCodec, null, 6);
        if (liveDataApi != null) {
            bridgeState.setMessageHandler(new FocusMeteringHandler(liveDataApi, 0));
        } else {
            bridgeState.setMessageHandler(null);
        }
        BridgeState bridgeState2 = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.withMode", messageCodec, null, 6);
        if (liveDataApi != null) {
            bridgeState2.setMessageHandler(new FocusMeteringHandler(liveDataApi, 1));
        } else {
            bridgeState2.setMessageHandler(null);
        }
        BridgeState bridgeState3 = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.addPoint", messageCodec, null, 6);
        if (liveDataApi != null) {
            bridgeState3.setMessageHandler(new FocusMeteringHandler(liveDataApi, 2));
        } else {
            bridgeState3.setMessageHandler(null);
        }
        BridgeState bridgeState4 = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.addPointWithMode", messageCodec, null, 6);
        if (liveDataApi != null) {
            bridgeState4.setMessageHandler(new FocusMeteringHandler(liveDataApi, 3));
        } else {
            bridgeState4.setMessageHandler(null);
        }
        BridgeState bridgeState5 = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.disableAutoCancel", messageCodec, null, 6);
        if (liveDataApi != null) {
            bridgeState5.setMessageHandler(new FocusMeteringHandler(liveDataApi, 4));
        } else {
            bridgeState5.setMessageHandler(null);
        }
        BridgeState bridgeState6 = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.build", messageCodec, null, 6);
        if (liveDataApi != null) {
            bridgeState6.setMessageHandler(new FocusMeteringHandler(liveDataApi, 5));
        } else {
            bridgeState6.setMessageHandler(null);
        }
    }

    /**
     * Adds a pair of counts to the "a#b" text stored under str. With no stored value, the pair is
     * stored as is. A stored pair is summed only when its first part is positive and its second
     * non-negative. For example, stored "5#100" plus (2, 50) gives "7#150", while an unparsable
     * value or one like "0#4" is overwritten with the new pair.
     */
    public static void accumulateRange(HashMap<String, String> map, String str, long j3, long j11) {
        String str2 = map.get(str);
        if (TextUtils.isEmpty(str2)) {
            map.put(str, j3 + "#" + j11);
            return;
        }
        long[] jArrParseLongPair = parseLongPair(str2);
        long j12;
        long j13;
        String value;
        if (jArrParseLongPair != null && (j12 = jArrParseLongPair[0]) > 0 && (j13 = jArrParseLongPair[1]) >= 0) {
            value = (j3 + j12) + "#" + (j11 + j13);
        } else {
            value = j3 + "#" + j11;
        }
        map.put(str, value);
    }

    /**
     * Cookie manager counterpart of registerFocusMeteringChannels, with five channels and handler
     * indexes 0 to 4. The codec comes from the holder's registrar when both exist and falls back
     * to a default PigeonCodec otherwise. Handlers are still set whenever the holder itself is
     * non-null.
     */
    public static void registerCookieManagerChannels(BinaryMessenger binaryMessenger, SslCertificateHolder sslCertificateHolder) {
        MessageCodec messageCodec;
        binaryMessenger.getClass();
        ApiRegistrar candidateView;
        if (sslCertificateHolder != null && (candidateView = sslCertificateHolder.registrar) != null) {
            messageCodec = candidateView.getCodec();
        } else {
            messageCodec = new PigeonCodec(6);
        }
        BridgeState bridgeState = new BridgeState(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.CookieManager.instance", messageCodec, null, 6);
        if (sslCertificateHolder != null) {
            bridgeState.setMessageHandler(new CookieManagerHandler(sslCertificateHolder, 0));
        } else {
            bridgeState.setMessageHandler(null);
        }
        BridgeState bridgeState2 = new BridgeState(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.CookieManager.setCookie", messageCodec, null, 6);
        if (sslCertificateHolder != null) {
            bridgeState2.setMessageHandler(new CookieManagerHandler(sslCertificateHolder, 1));
        } else {
            bridgeState2.setMessageHandler(null);
        }
        BridgeState bridgeState3 = new BridgeState(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.CookieManager.removeAllCookies", messageCodec, null, 6);
        if (sslCertificateHolder != null) {
            bridgeState3.setMessageHandler(new CookieManagerHandler(sslCertificateHolder, 2));
        } else {
            bridgeState3.setMessageHandler(null);
        }
        BridgeState bridgeState4 = new BridgeState(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.CookieManager.setAcceptThirdPartyCookies", messageCodec, null, 6);
        if (sslCertificateHolder != null) {
            bridgeState4.setMessageHandler(new CookieManagerHandler(sslCertificateHolder, 3));
        } else {
            bridgeState4.setMessageHandler(null);
        }
        BridgeState bridgeState5 = new BridgeState(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.CookieManager.getCookies", messageCodec, null, 6);
        if (sslCertificateHolder != null) {
            bridgeState5.setMessageHandler(new CookieManagerHandler(sslCertificateHolder, 4));
        } else {
            bridgeState5.setMessageHandler(null);
        }
    }

    /**
     * Shifts every byte in place by the same amount. A negative i shifts left by -i and keeps the
     * low 8 bits, so 0x1F with -4 gives 0xF0. A positive i shifts right with sign extension, so
     * 0x80 with 6 gives 0xFE, while 0x40 gives 0x01.
     */
    public static void shiftBytes(byte[] bArr, int i) {
        for (int i2 = 0; i2 < bArr.length; i2++) {
            if (i < 0) {
                bArr[i2] = (byte) (bArr[i2] << (-i));
            } else {
                bArr[i2] = (byte) (bArr[i2] >> i);
            }
        }
    }

    /**
     * Reads an optional text field. A missing key or JSON null gives null, and a non-string value
     * reports a failed requirement. A string over 2048 characters reports a failure and yields
     * null, and a blank string is treated as absent.
     */
    public static String optValidString(String str, JSONObject jSONObject) {
        Object objOpt = jSONObject.opt(str);
        String str2 = null;
        if (objOpt != null && !objOpt.equals(JSONObject.NULL) && !(objOpt instanceof String)) {
            Logger2.failArgument("Failed requirement.");
            return null;
        }
        String str3 = objOpt instanceof String ? (String) objOpt : null;
        if (str3 != null) {
            if (str3.length() > 2048) {
                Logger2.failArgument("Failed requirement.");
            } else if (!StringUtils.isBlank(str3)) {
                str2 = str3;
            }
        }
        return str2;
    }

    /**
     * Decrypts with AES in CBC mode with PKCS5 padding; the mode value 2 passed to init is
     * Cipher.DECRYPT_MODE. For a 49-byte input, bytes 1 to 16 are the IV, and the 32 bytes from
     * offset 17 are decrypted. The leading byte is skipped and not checked.
     */
    public static byte[] decryptAesCbc(SecretKeySpec secretKeySpec, byte[] bArr) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (secretKeySpec == null) {
            androidx.lifecycle.s_2.i("key or cipherText must not be null.");
            return null;
        }
        // Layout: one leading byte, a 16-byte IV, then the ciphertext.
        byte[] bArrCopyOfRange = Arrays.copyOfRange(bArr, 1, 17);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(2, secretKeySpec, new IvParameterSpec(bArrCopyOfRange));
        return cipher.doFinal(bArr, bArrCopyOfRange.length + 1, bArr.length - bArrCopyOfRange.length - 1);
    }

    /**
     * Returns a new array holding the bytewise XOR, leaving both inputs unchanged; inputs of
     * different lengths report a failure and give null.
     */
    public static byte[] xorBytes(byte[] bArr, byte[] bArr2) {
        if (bArr.length != bArr2.length) {
            Logger2.failArgument("left and right must be the same length.");
            return null;
        }
        byte[] bArr3 = new byte[bArr.length];
        for (int i = 0; i < bArr.length; i++) {
            bArr3[i] = (byte) (bArr[i] ^ bArr2[i]);
        }
        return bArr3;
    }

    /**
     * Parses "a#b" into two longs, trimming spaces around each part. Fewer than two parts gives
     * {0, 0} rather than null, which accumulateRange then treats as no usable value. A non-numeric
     * part, or a null input, ends in the catch and gives null after logging.
     */
    public static long[] parseLongPair(String perkey) {
        long[] jArr = new long[2];
        try {
            String[] strArrSplit = perkey.split("#");
            if (strArrSplit.length >= 2) {
                jArr[0] = Long.parseLong(strArrSplit[0].trim());
                jArr[1] = Long.parseLong(strArrSplit[1].trim());
            }
            return jArr;
        } catch (Exception e) {
            PushLog.logThrowable(e);
            return null;
        }
    }

    /**
     * Appends a titled, sorted listing of a camera2 metadata map. Keys of the three camera2 key
     * types print by getName, and other keys by String.valueOf. Object arrays print as "[a, b]",
     * with each element formatted through ElementFormatter. Lines are sorted with FieldComparator,
     * then written as two spaces, the name padded to 50 characters, a space and the value. An
     * empty map prints the title followed by ": (None)".
     */
    public static void appendCharacteristics(StringBuilder sb2, String str, Map<?, ?> map) {
        if (map.isEmpty()) {
            sb2.append(str.concat(": (None)\n"));
            return;
        }
        sb2.append(str.concat("\n"));
        ArrayList arrayList = new ArrayList(map.size());
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object key = entry.getKey();
            String name;
            if (key instanceof CameraCharacteristics.Key) {
                name = ((CameraCharacteristics.Key) key).getName();
            } else if (key instanceof CaptureRequest.Key) {
                name = ((CaptureRequest.Key) key).getName();
            } else if (key instanceof CaptureResult.Key) {
                name = ((CaptureResult.Key) key).getName();
            } else {
                name = String.valueOf(key);
            }
            Object value = entry.getValue();
            String valueText;
            if (value instanceof Object[]) {
                ElementFormatter elementFormatter = new ElementFormatter(28);
                StringBuilder joined = new StringBuilder();
                joined.append("[");
                int count = 0;
                for (Object element : (Object[]) value) {
                    if (++count > 1) {
                        joined.append(", ");
                    }
                    try {
                        // appendElement declares IOException, which is rethrown unchecked here.
                        OctopusUtils.appendElement(joined, element, elementFormatter);
                    } catch (IOException e) {
                        throw sneakyThrow(e);
                    }
                }
                joined.append("]");
                valueText = joined.toString();
            } else {
                valueText = String.valueOf(value);
            }
            arrayList.add(new Pair2(name, valueText));
        }
        for (Pair2 pair2 : (List<Pair2>) CollectionUtils.sortedWith(arrayList, new FieldComparator(10))) {
            sb2.append("  " + StringUtils.padEnd(50, (String) pair2.first) + " " + ((String) pair2.second) + "\n");
        }
    }

    /**
     * Builds the message for a bad index or bound, e.g. "start index (-1) must not be negative"
     * for -1, or "end index (12) must not be greater than size (10)". A negative size is reported
     * as an argument failure, and null is returned.
     */
    public static String outOfBoundsMessage(int i, int i2, String str) {
        if (i < 0) {
            return SdkHelper.lenientFormat("%s (%s) must not be negative", str, i);
        }
        if (i2 >= 0) {
            return SdkHelper.lenientFormat("%s (%s) must not be greater than size (%s)", str, i, i2);
        }
        Logger2.failArgument(Utils.concatInt(i2, "negative size: "));
        return null;
    }

    // Writes the trie node for the sorted byte strings in [i2, i3), starting at byte position i.
    public static void buildCompressedTrie(long j3, WriteBuffer buffer, int i, ArrayList arrayList, int i2, int i3, ArrayList arrayList2) {
        // Builds a compressed trie over sorted byte strings, with values in the parallel
        // arrayList2, as 4-byte ints in buffer. j3 is the int offset at which buffer will sit in
        // the final output, so the offsets written are absolute, and size / 4 turns the buffer's
        // byte count into ints. Each node starts with a branch count, or a negated prefix length
        // for a scan node, then the value of a string ending at i, or -1. Slots hold a leaf value
        // or a negated child offset. For example, "ab"->1 and "ac"->2 from offset 0 give [-1, -1,
        // 97, -4, 2, -1, 98, 99, 1, 2].
        if (i2 < i3) {
            // Every string must be at least i bytes long, because the bytes before i were consumed
            // by ancestor nodes.
            for (int i7 = i2; i7 < i3; i7++) {
                if (((ByteArrayView) arrayList.get(i7)).size() < i) {
                    Logger2.failArgument("Failed requirement.");
                    return;
                }
            }
            ByteArrayView first = (ByteArrayView) arrayList.get(i2);
            ByteArrayView last = (ByteArrayView) arrayList.get(i3 - 1);
            int iIntValue = -1;
            // In sorted order, a string that ends exactly at i comes first; its value becomes this
            // node's value, and the string leaves the range.
            if (i == first.size()) {
                iIntValue = ((Number) arrayList2.get(i2)).intValue();
                i2++;
                first = (ByteArrayView) arrayList.get(i2);
            }
            if (first.byteAt(i) != last.byteAt(i)) {
                // Select node: one branch per distinct byte at position i.
                int i8 = 1;
                for (int i9 = i2 + 1; i9 < i3; i9++) {
                    if (((ByteArrayView) arrayList.get(i9 - 1)).byteAt(i) != ((ByteArrayView) arrayList.get(i9)).byteAt(i)) {
                        i8++;
                    }
                }
                long j14 = 4;
                // j11 is where this node's children start: the buffer's current int count plus j3,
                // then 2 header ints, i8 byte ints and i8 slot ints.
                long j11 = buffer.size / j14 + j3 + 2 + i8 * 2;
                buffer.writeInt(i8);
                buffer.writeInt(iIntValue);
                for (int i10 = i2; i10 < i3; i10++) {
                    byte bD = ((ByteArrayView) arrayList.get(i10)).byteAt(i);
                    if (i10 == i2 || bD != ((ByteArrayView) arrayList.get(i10 - 1)).byteAt(i)) {
                        buffer.writeInt(bD & 255);
                    }
                }
                WriteBuffer childBuffer = new WriteBuffer();
                int i12;
                for (int i11 = i2; i11 < i3; i11 = i12) {
                    byte bD2 = ((ByteArrayView) arrayList.get(i11)).byteAt(i);
                    i12 = i11 + 1;
                    while (i12 < i3 && bD2 == ((ByteArrayView) arrayList.get(i12)).byteAt(i)) {
                        i12++;
                    }
                    // A group of one string that ends right after this byte needs no child, so its
                    // value goes straight into the slot. Any other group gets a child at the next
                    // free offset, which grows as earlier children are written into childBuffer.
                    if (i11 + 1 == i12 && i + 1 == ((ByteArrayView) arrayList.get(i11)).size()) {
                        buffer.writeInt(((Number) arrayList2.get(i11)).intValue());
                    } else {
                        buffer.writeInt((int) (childBuffer.size / j14 + j11) * -1);
                        buildCompressedTrie(j11, childBuffer, i + 1, arrayList, i11, i12, arrayList2);
                    }
                }
                buffer.writeAll(childBuffer);
                return;
            }
            // Scan node: all strings in the range share a prefix from position i.
            int iMin = Math.min(first.size(), last.size());
            int i13 = 0;
            for (int i14 = i; i14 < iMin && first.byteAt(i14) == last.byteAt(i14); i14++) {
                i13++;
            }
            long j16 = 4;
            // Children start after 2 header ints, i13 prefix ints and one slot.
            long j11 = buffer.size / j16 + j3 + 2 + i13 + 1L;
            buffer.writeInt(-i13);
            buffer.writeInt(iIntValue);
            int i15 = i + i13;
            for (int i16 = i; i16 < i15; i16++) {
                buffer.writeInt(first.byteAt(i16) & 255);
            }
            // A lone string must end exactly at the prefix end, and then the slot holds its value;
            // otherwise the check fails. With more strings, the child starts at j11, because
            // childBuffer is still empty when the slot is written.
            if (i2 + 1 == i3) {
                if (i15 == ((ByteArrayView) arrayList.get(i2)).size()) {
                    buffer.writeInt(((Number) arrayList2.get(i2)).intValue());
                    return;
                }
                Logger2.failState("Check failed.");
                return;
            }
            WriteBuffer childBuffer = new WriteBuffer();
            buffer.writeInt((int) (childBuffer.size / j16 + j11) * -1);
            buildCompressedTrie(j11, childBuffer, i15, arrayList, i2, i3, arrayList2);
            buffer.writeAll(childBuffer);
            return;
        }
        // An empty range is rejected.
        Logger2.failArgument("Failed requirement.");
    }

    /**
     * The message is formatted only on failure, so passing checks do no string work; the template
     * receives both ints in order.
     */
    public static void checkArgumentFormat(int i, int i2, String str, boolean z) {
        if (!z) {
            Logger2.failArgument(SdkHelper.lenientFormat(str, i, i2));
        }
    }

    public static void checkIntArgument(int i, String str, boolean z) {
        if (!z) {
            Logger2.failArgument(SdkHelper.lenientFormat(str, i));
        }
    }

    /**
     * Same failure-only formatting, with both longs boxed for the template.
     */
    public static void checkLongArgument(long j3, long j11, String str, boolean z) {
        if (!z) {
            Logger2.failArgument(SdkHelper.lenientFormat(str, Long.valueOf(j3), Long.valueOf(j11)));
        }
    }

    public static void checkMessage(String str, boolean z) {
        if (!z) {
            Logger2.failArgument(str);
        }
    }

    public static void checkState(boolean z) {
        if (!z) {
            Logger2.failCheck();
        }
    }

    public static void checkLongMessage(boolean z, String str, long j3) {
        if (!z) {
            Logger2.failArgument(SdkHelper.lenientFormat(str, Long.valueOf(j3)));
        }
    }

    public static void checkObjectArgument(boolean z, String str, Object obj) {
        if (!z) {
            Logger2.failArgument(SdkHelper.lenientFormat(str, obj));
        }
    }

    /**
     * Both values are handed to the template in the order obj, then comparable.
     */
    public static void checkComparableArgument(boolean z, String str, Object obj, Comparable comparable) {
        if (!z) {
            Logger2.failArgument(SdkHelper.lenientFormat(str, obj, comparable));
        }
    }

    /**
     * Element-style check in which the index must be strictly below the size. Index 3 with size 3
     * throws "index (3) must be less than size (3)", and index -1 throws the negative-index
     * message. A negative size is reported as an argument failure instead of being thrown.
     */
    public static void checkIndexLessThanSize(int i, int i2) {
        if (i >= 0 && i < i2) {
            return;
        }
        String strLenientFormat;
        if (i >= 0) {
            if (i2 < 0) {
                Logger2.failArgument(Utils.concatInt(i2, "negative size: "));
                return;
            }
            strLenientFormat = SdkHelper.lenientFormat("%s (%s) must be less than size (%s)", "index", Integer.valueOf(i), Integer.valueOf(i2));
        } else {
            strLenientFormat = SdkHelper.lenientFormat("%s (%s) must not be negative", "index", Integer.valueOf(i));
        }
        throw new IndexOutOfBoundsException(strLenientFormat);
    }

    /**
     * For example, checkNonNegative(-5, "count") throws "count (-5) must be >= 0"; zero passes.
     */
    public static void checkNonNegative(long j3, String str) {
        if (j3 < 0) {
            throw new IllegalArgumentException(str + " (" + j3 + ") must be >= 0");
        }
    }

    public static void checkNotNullMessage(Object obj, String str) {
        if (obj == null) {
            androidx.lifecycle.s_2.i(str);
        }
    }

    /**
     * getClass on a null payload throws NullPointerException, which is the whole check.
     */
    public static void checkNotNullReceiver(Payload payload) {
        payload.getClass();
    }

    /**
     * Requires an array-backed buffer positioned at 0 with array offset 0, so index 0 of the
     * backing array is the buffer's first unread byte. It then hands the buffer to decodeWith. A
     * failed check goes to Logger2.failCheck through checkState.
     */
    public DecodedMetadata decode(MetadataBuffer metadataBuffer) {
        ByteBuffer byteBuffer = metadataBuffer.data;
        byteBuffer.getClass();
        checkState(byteBuffer.position() == 0 && byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0);
        return decodeWith(metadataBuffer, byteBuffer);
    }

    /**
     * Implemented by subclasses; it receives the same buffer that metadataBuffer holds, after
     * decode has checked it.
     */
    public abstract DecodedMetadata decodeWith(MetadataBuffer metadataBuffer, ByteBuffer byteBuffer);

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
