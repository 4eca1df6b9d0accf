/*
 * Provides static helpers that an Android Flutter host uses to read its manifest meta-data and XML
 * resources, validate JSON fields, parse login and dataset payloads, read camera characteristics
 * with fallbacks, convert numbers and register Flutter message channels. The JSON readers build on
 * one another: optTrimmedString and optNonNegativeLong check format and range, and
 * getRequiredString, getRequiredLong and getPositiveLong add presence and sign rules that
 * parseLoginResponse chains field by field. readAppMetadata hands each domain-config element to
 * parseNetworkDomainConfig, which recurses into nested configs, and loadExtensionRegistry runs
 * parseExtensionXml for each matching meta-data entry, closing its parser through closeQuietly.
 * The only shared state is prefs, created lazily under the class lock by getPrefs. Several methods
 * pass checked exceptions on unchecked through rethrow.
 */
package app.plugin.util;

import app.analysis.ApiCall;
import app.camera2.Utils;
import app.customer.FieldComparator;
import app.hooks.DefaultStepHooks;
import app.identity.EligibilityPayload;
import app.norvorix.CachedItem;
import app.norvorix.NorvoRixException;
import app.phrases.GroupSelectors;
import app.phrases.LookupResult;
import app.galdezo.PhraseEntry;
import app.galdezo.PhraseGroup;
import app.galdezo.PhraseSnapshot;
import app.platform.PluginUtils;
import app.state.Logger2;
import app.task.DraftFactory;
import app.task.ExtensionDescriptor;
import app.task.ValueMapper;
import app.text.StringFormat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Range;
import android.view.Display;
import android.view.RoundedCorner;

import androidx.camera.camera2.compat.quirk.ControlZoomRatioRangeAssertionErrorQuirk;
import androidx.camera.camera2.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk;
import androidx.lifecycle.s_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SDK 通用帮助工具
 */
public abstract class SdkHelper {

    /**
     * Holds the instance created by getPrefs; it stays null until the first getPrefs call.
     */
    public static SharedPreferences prefs;

    /**
     * The message comes before the condition. When valid is false the message goes to
     * Logger2.failRequirement; otherwise nothing happens.
     */
    public static void checkArgument(String errorMessage, boolean valid) {
        if (!valid) {
            Logger2.failRequirement(errorMessage);
        }
    }

    /**
     * Reports through Logger2.logUnexpected with no message, so the caller's context is not part
     * of the report.
     */
    public static void checkCondition(boolean condition) {
        if (!condition) {
            Logger2.logUnexpected();
        }
    }

    /**
     * NaN is tested before infinity, and the name is prefixed to the text, e.g. name "scale" gives
     * "scale must not be NaN". Zero, negative and subnormal finite values all pass.
     */
    public static void checkFiniteFloat(String name, float value) {
        if (Float.isNaN(value)) {
            Logger2.failRequirement(name.concat(" must not be NaN"));
        } else if (Float.isInfinite(value)) {
            Logger2.failRequirement(name.concat(" must not be infinite"));
        }
    }

    /**
     * Both bounds are inclusive: with lower 0 and upper 4, values 0 and 4 pass, -1 throws the
     * first message and 5 throws the "(too high)" message. Parameters come in the order value,
     * lower, name, upper.
     */
    public static void checkInRange(int value, int lower, String name, int upper) {
        if (value < lower) {
            throw new IllegalArgumentException(name + " is out of range of [" + lower + ", " + upper + "");
        }
        if (value > upper) {
            throw new IllegalArgumentException(name + " is out of range of [" + lower + ", " + upper + "] (too high)");
        }
    }

    /**
     * Only a null obj is reported, with msg passed to s_2.i; any non-null value passes.
     */
    public static void checkNotNull(Object obj, String msg) {
        if (obj == null) {
            s_2.i(msg);
        }
    }

    /**
     * Reports through Logger2.failState rather than failRequirement, so failures here are state
     * problems, not argument problems.
     */
    public static void checkValid(String errorMessage, boolean valid) {
        if (!valid) {
            Logger2.failState(errorMessage);
        }
    }

    /**
     * 读取应用的元数据
     */
    public static fc.d_2 readAppMetadata(Context context) {
        // Packs five values from this package's manifest meta-data into fc.d_2: two keys, the
        // network policy JSON, the native library directory and the auto-register flag. When the
        // package lookup fails, the exception goes to s_2.r and the result is null.
        ApplicationInfo appInfo;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            s_2.r(e);
            return null;
        }

        String primaryApiKey = null;

        // The second key is only a fallback when the first one is absent.
        if (appInfo.metaData != null) {
            primaryApiKey = appInfo.metaData.getString(t9.e_2.a.b, null);
            if (primaryApiKey == null) {
                primaryApiKey = appInfo.metaData.getString(t9.e_2.b.b);
            }
        }

        if (appInfo.metaData != null) {
            appInfo.metaData.getString(t9.e_2.f.b, null);
        }
        if (appInfo.metaData != null) {
            appInfo.metaData.getString(t9.e_2.g.b, null);
        }

        // Resolved like the primary key: the c entry, else the d entry. It stays null when the
        // meta-data bundle is absent.
        String secondaryApiKey = null;

        if (appInfo.metaData != null) {
            secondaryApiKey = appInfo.metaData.getString(t9.e_2.c.b, null);
            if (secondaryApiKey == null) {
                secondaryApiKey = appInfo.metaData.getString(t9.e_2.d.b);
            }
        }

        // 网络安全配置：收集各 domain-config 中的域名规则
        String networkPolicyJson = null;
        // The meta-data value is an XML resource id. Zero, a missing key or a missing bundle all
        // leave networkPolicyJson null.
        int configResourceId = appInfo.metaData != null
                ? appInfo.metaData.getInt("io.flutter.network-policy", 0) : 0;
        if (configResourceId > 0) {
            JSONArray domainPolicyEntries = new JSONArray();
            try {
                XmlResourceParser xml = context.getResources().getXml(configResourceId);
                // The first next() moves past START_DOCUMENT. The loop then sees each top-level
                // domain-config start tag and passes it on with a cleartext default of false.
                // Nested configs are consumed inside the recursive call, so this loop never
                // handles them a second time.
                xml.next();
                for (int eventType = xml.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG && xml.getName().equals("domain-config")) {
                        parseNetworkDomainConfig(xml, domainPolicyEntries, false);
                    }
                }
                // Yields a JSON array of [domain, includeSubdomains, cleartextPermitted] triples,
                // such as [["api.example.com",true,false]]. A parse error thrown before this line
                // leaves networkPolicyJson null, even if some entries were already collected.
                networkPolicyJson = domainPolicyEntries.toString();
            } catch (IOException | XmlPullParserException e) {
                // No usable policy is treated the same as an absent policy.
            }
        }

        String nativeLibraryDir = appInfo.nativeLibraryDir;

        // Both a missing bundle and a missing key give true; only an explicit false turns
        // automatic plugin registration off.
        boolean automaticallyRegisterPlugins = appInfo.metaData == null
                || appInfo.metaData.getBoolean("io.flutter.automatically-register-plugins", true);

        return new fc.d_2(primaryApiKey, secondaryApiKey, networkPolicyJson, nativeLibraryDir, automaticallyRegisterPlugins);
    }

    /**
     * 解析网络安全配置
     */
    public static void parseNetworkDomainConfig(XmlResourceParser xml, JSONArray entries, boolean parentCleartextAllowed) throws IOException, XmlPullParserException {
        // Expects the parser on a domain-config start tag. That element's
        // cleartextTrafficPermitted attribute overrides the inherited value, and nested
        // domain-config elements inherit the resolved value through the recursive call.
        boolean cleartextTrafficPermitted = xml.getAttributeBooleanValue(null, "cleartextTrafficPermitted", parentCleartextAllowed);

        while (true) {
            switch (xml.next()) {
                case XmlPullParser.START_TAG:
                    if (xml.getName().equals("domain")) {
                        boolean includeSubdomains = xml.getAttributeBooleanValue(null, "includeSubdomains", false);
                        // A domain element must hold exactly one text node and then its end tag,
                        // as in <domain>a.test</domain>. An empty element or a child element goes
                        // to failState, and the return ends this element's parsing early.
                        xml.next();
                        if (xml.getEventType() != XmlPullParser.TEXT) {
                            Logger2.failState("Expected text");
                            return;
                        }
                        String domain = xml.getText().trim();

                        JSONArray entry = new JSONArray();
                        // Entries keep the order domain, includeSubdomains, cleartext;
                        // readAppMetadata serializes exactly this layout.
                        entry.put(domain);
                        entry.put(includeSubdomains);
                        entry.put(cleartextTrafficPermitted);

                        entries.put(entry);

                        xml.next();
                        if (xml.getEventType() != XmlPullParser.END_TAG) {
                            Logger2.failState("Expected end of domain tag");
                            return;
                        }
                    } else if (xml.getName().equals("domain-config")) {
                        parseNetworkDomainConfig(xml, entries, cleartextTrafficPermitted);
                    } else {
                        // Skip any other element up to its end tag.
                        String element = xml.getName();
                        while (xml.getEventType() != XmlPullParser.END_TAG || xml.getName() != element) {
                            xml.next();
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // The first end tag that reaches this switch is this element's own, because
                    // domain end tags and nested config elements are consumed in the branches
                    // above.
                    return;
                default:
                    break;
            }
        }
    }

    /**
     * Builds a big-endian int. val1 keeps its sign through the shift by 24, and the other bytes
     * are masked with 0xFF so sign extension cannot leak into higher bits. Example: 0x01, 0x02,
     * 0x03, (byte) 0xFF gives 0x010203FF, which is 16909311.
     */
    public static int composeInt(byte val1, byte val2, byte val3, byte val4) {
        return val1 << 24 | (val2 & 0xFF) << 16 | (val3 & 0xFF) << 8 | (val4 & 0xFF);
    }

    /**
     * The length condition goes to m.b_2.o before any indexing. Only the first four bytes are
     * read, so longer arrays ignore the rest.
     */
    public static int bytesToInt(byte[] bytes) {
        m.b_2.o(bytes.length, 4, "array too small: %s < %s", bytes.length >= 4);
        return composeInt(bytes[0], bytes[1], bytes[2], bytes[3]);
    }

    /**
     * Reads the sensor active array rectangle. When the characteristic is missing it warns (if
     * b0.e_2.Q() is true) and returns a fixed 4000 by 3000 rectangle at the origin, so this method
     * never returns null.
     */
    public static final Rect getSensorActiveArraySize(u.r_2 metadata) {
        v.k0_2 characteristics = (v.k0_2) metadata;
        Rect rect = (Rect) characteristics.c(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        if (rect == null) {
            if (b0.e_2.Q()) {
                Log.w("", "Failed to read SENSOR_INFO_ACTIVE_ARRAY_SIZE for " + u.o_2.b(characteristics.a) + "!");
            }

            rect = new Rect(0, 0, 4000, 3000);
        }

        return rect;
    }

    /**
     * Has three outcomes: (1, 1) when the characteristic is missing, a range with each bound
     * corrected when it is read, and null when the read throws AssertionError. Callers must handle
     * the null.
     */
    public static final Range getZoomRatioRange(u.r_2 metadata) {
        Float upper;
        try {
            Range range = (Range) ((v.k0_2) metadata).c(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
            if (range == null) {
                if (b0.e_2.Q()) {
                    Log.w("", "Failed to read CONTROL_ZOOM_RATIO_RANGE for " + u.o_2.b(((v.k0_2) metadata).a) + "!");
                }

                return new Range<>(1.0F, 1.0F);
            }

            // Lower and upper bounds are corrected independently, and their relative order is not
            // compared. A bound of 0.0 is below twice Math.ulp(0), and -0.5 is negative, so both
            // become 1.0; 0.6 is kept. A range (0, 10) therefore becomes (1, 10).
            Float lower;
            // A bound that is zero (within rounding) or negative is replaced by 1.0.
            if (Math.abs(((Number) range.getLower()).floatValue()) < Math.ulp(Math.abs(((Number) range.getLower()).floatValue())) * 2.0
                    || ((Number) range.getLower()).floatValue() < 0.0F) {
                if (b0.e_2.Q()) {
                    Log.w("", "Invalid lower zoom range detected: " + range.getLower());
                }

                lower = 1.0F;
            } else {
                lower = (Float) range.getLower();
            }

            if (Math.abs(((Number) range.getUpper()).floatValue()) < Math.ulp(Math.abs(((Number) range.getUpper()).floatValue())) * 2.0
                    || ((Number) range.getUpper()).floatValue() < 0.0F) {
                if (b0.e_2.Q()) {
                    Log.w("", "Invalid upper zoom range detected: " + range.getUpper());
                }

                upper = 1.0F;
            } else {
                upper = (Float) range.getUpper();
            }

            return new Range<>(lower, upper);
        } catch (AssertionError e) {
            // A device listed in the ControlZoomRatioRangeAssertionErrorQuirk gets a debug line,
            // and any other device gets an error line carrying the exception. Both paths then end
            // in the warning and the null result.
            if (o.b_2.a().b(ControlZoomRatioRangeAssertionErrorQuirk.class) != null) {
                if (b0.e_2.L("")) {
                    Log.d("", "Device is known to throw an exception while retrieving the value for CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE. CONTROL_ZOOM_RATIO_RANGE is not supported. [Manufacturer: " + Build.MANUFACTURER + ", Model: " + Build.MODEL + ", API Level: " + Build.VERSION.SDK_INT + "].");
                }
            } else if (b0.e_2.M()) {
                Log.e(
                        "",
                        "Exception thrown while retrieving the value for CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE on devices not known to throw exceptions during this operation. Please file an issue at https://issuetracker.google.com/issues/new?component=618491&template=1257717 with this error message [Manufacturer: "
                                + Build.MANUFACTURER
                                + ", Model: "
                                + Build.MODEL
                                + ", API Level: "
                                + Build.VERSION.SDK_INT
                                + "]. CONTROL_ZOOM_RATIO_RANGE is not available.",
                        e);
            }

            if (b0.e_2.Q()) {
                Log.w("", "AssertionError: failed to get CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE", e);
            }

            return null;
        }
    }

    /**
     * Rounded corners exist only from API 31, so lower levels and a missing corner return null.
     * The if chain maps positions 0 to 3 onto the same numbers; its only effect is to send any
     * other value to failRequirement.
     */
    public static x1.f getRoundedCorner(Display display, int position) {
        if (Build.VERSION.SDK_INT >= 31) {
            RoundedCorner roundedCorner = display.getRoundedCorner(position);
            if (roundedCorner != null) {
                int cornerPosition = roundedCorner.getPosition();
                int mappedPosition;
                if (cornerPosition == 0) {
                    mappedPosition = 0;
                } else if (cornerPosition == 1) {
                    mappedPosition = 1;
                } else if (cornerPosition == 2) {
                    mappedPosition = 2;
                } else if (cornerPosition == 3) {
                    mappedPosition = 3;
                } else {
                    Logger2.failRequirement(Utils.appendInt(cornerPosition, "Invalid position: "));
                    return null;
                }
                int radius = roundedCorner.getRadius();
                Point center = roundedCorner.getCenter();
                return new x1.f(mappedPosition, radius, center);
            }
        }
        return null;
    }

    /**
     * Searches the half-open range [fromIndex, toIndex) and returns the first matching index. It
     * returns -1 when nothing matches or when fromIndex is not below toIndex. Indexes outside the
     * array throw ArrayIndexOutOfBoundsException.
     */
    public static int indexOfInt(int[] target, int element, int fromIndex, int toIndex) {
        for (int i = fromIndex; i < toIndex; ++i) {
            if (target[i] == element) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Byte, Short, Integer and Long widen directly. Any other Number goes through BigDecimal of
     * its toString, so 3.0 gives 3, while 3.5 or an out-of-range value throws ArithmeticException
     * and NaN throws NumberFormatException. A String goes through pb.h_2.E0, then Long.parseLong.
     * Any other type, including null, reaches failState.
     */
    public static long toLong(Object obj) {
        if (obj instanceof Byte || obj instanceof Short || obj instanceof Integer || obj instanceof Long) {
            return ((Number) obj).longValue();
        }
        if (obj instanceof Number) {
            return new BigDecimal(((Number) obj).toString()).longValueExact();
        }
        if (obj instanceof String) {
            return Long.parseLong(pb.h_2.E0((String) obj).toString());
        }
        Logger2.failState("format");
        return 0L;
    }

    /**
     * Type and sign problems are reported inside optNonNegativeLong first. This method then
     * reports only absence, so zero is accepted.
     */
    public static long getRequiredLong(String name, JSONObject json) {
        Long value = optNonNegativeLong(name, json);
        if (value != null) {
            return value;
        }
        Logger2.failState("IDENTITY_FORMAT");
        return 0L;
    }

    public static String lenientFormat(String template, Object... args) {
        // A null template becomes the text "null" instead of throwing.
        template = String.valueOf(template);
        // The capacity allows 16 characters per argument; this is only an initial size, and the
        // builder grows as needed.
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;

        int i;
        int placeholderStart;
        for (i = 0; i < args.length; templateStart = placeholderStart + 2) {
            placeholderStart = template.indexOf("", templateStart);
            if (placeholderStart == -1) {
                break;
            }

            builder.append(template, templateStart, placeholderStart);
            builder.append(safeToString(args[i]));
            ++i;
        }

        builder.append(template, templateStart, template.length());

        // Arguments without a placeholder are appended in brackets.
        if (i < args.length) {
            String separator = " [";

            while (true) {
                builder.append(separator);
                builder.append(safeToString(args[i]));
                ++i;
                if (i >= args.length) {
                    builder.append(']');
                    break;
                }

                separator = ", ";
            }
        }

        return builder.toString();
    }

    /**
     * Only Exception is caught, so an Error from toString propagates. A caught exception is logged
     * at WARNING on a java.util.logging logger. The returned marker is built by
     * StringFormat.buildWithPrefix from the class name and identity hash, followed by the
     * exception's class name and '>'.
     */
    public static String safeToString(Object value) {
        if (value == null) {
            return "null";
        } else {
            try {
                return value.toString();
            } catch (Exception e) {
                String classDescriptor = value.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(value));
                Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for " + classDescriptor, e);
                return new StringBuilder(StringFormat.buildWithPrefix("<", classDescriptor, " threw ")).append(e.getClass().getName()).append('>').toString();
            }
        }
    }

    /**
     * Conversion rules and failures are those of toLong. Zero passes here, unlike in
     * toPositiveLong; negatives go to failRequirement.
     */
    public static long toNonNegativeLong(Object value) {
        long longValue = toLong(value);
        if (longValue >= 0L) {
            return longValue;
        }
        Logger2.failRequirement("Failed requirement.");
        return 0L;
    }

    /**
     * An absent key and JSON null both return null silently, and so does a value that is empty
     * after pb.h_2.E0. A non-string, a string over 8192 characters, or one holding any ISO control
     * character (U+0000 to U+001F, U+007F to U+009F) goes to failRequirement instead.
     */
    public static String optTrimmedString(String name, JSONObject json) {
        Object value = json.opt(name);
        if (value == null || value == JSONObject.NULL) {
            return null;
        } else {
            String string = value instanceof String ? (String) value : null;
            if (string == null) {
                Logger2.failRequirement("IDENTITY_FORMAT");
                return null;
            } else {
                string = pb.h_2.E0(string).toString();
                if (string.length() <= 0) {
                    return null;
                }
                if (string.length() > 8192) {
                    Logger2.failRequirement("IDENTITY_FORMAT");
                    return null;
                }
                for (int i = 0; i < string.length(); ++i) {
                    if (Character.isISOControl(string.charAt(i))) {
                        Logger2.failRequirement("IDENTITY_FORMAT");
                        return null;
                    }
                }
                return string;
            }
        }
    }

    /**
     * Only boxed Integer and Long are accepted, so 5.0 or "5" is reported as a format error.
     * Negative values are reported; zero is returned. An absent key or JSON null returns null
     * without a report.
     */
    public static Long optNonNegativeLong(String name, JSONObject json) {
        Object value = json.opt(name);
        if (value != null && value != JSONObject.NULL) {
            long result;
            if (!(value instanceof Integer) && !(value instanceof Long)) {
                Logger2.failRequirement("IDENTITY_FORMAT");
                return null;
            } else {
                result = ((Number) value).longValue();
                Long resultLong = result;
                if (result < 0L) {
                    Logger2.failRequirement("IDENTITY_FORMAT");
                    return null;
                } else {
                    return resultLong;
                }
            }
        } else {
            return null;
        }
    }

    /**
     * The length is checked before allocation, and exactly max elements is allowed. Each element
     * must be a JSONObject, or getJSONObject throws JSONException; an empty array gives an empty
     * list.
     */
    public static ArrayList<JSONObject> parseObjectArray(JSONArray json, int max) throws JSONException {
        if (json.length() <= max) {
            int length = json.length();
            ArrayList<JSONObject> result = new ArrayList<>(length);

            for (int i = 0; i < length; ++i) {
                result.add(json.getJSONObject(i));
            }

            return result;
        } else {
            Logger2.failRequirement("Failed requirement.");
            return null;
        }
    }

    /**
     * Unlike optTrimmedString, nothing is reported here: a non-string or a value empty after
     * pb.h_2.E0 simply returns null.
     */
    public static String trimmedStringOrNull(Object value) {
        String string = value instanceof String ? (String) value : null;
        if (string != null) {
            String trimmed = pb.h_2.E0(string).toString();
            if (trimmed.length() > 0) {
                return trimmed;
            }
        }

        return null;
    }

    /**
     * Splits value[0, limit) into tokens with findHostEnd: calls with false skip delimiters, and a
     * call with true finds where the token ends. Each token is tried against the bc.i_2 patterns
     * in the order time, day of month, month, year. The first pattern whose field is still unset
     * wins, so a repeated field keeps its first value.
     */
    public static long parseHttpDate(int limit, String value) {
        int pos = findHostEnd(0, limit, value, false);
        Matcher matcher = bc.i_2.m_3.matcher(value);

        int year = -1;
        int hour = -1;
        int dayOfMonth = -1;
        int month = -1;
        int minute = -1;
        int second = -1;

        int end;
        for (; pos < limit; pos = findHostEnd(end + 1, limit, value, false)) {
            end = findHostEnd(pos + 1, limit, value, true);
            matcher.region(pos, end);
            if (hour == -1 && matcher.usePattern(bc.i_2.m_3).matches()) {
                hour = Integer.parseInt(matcher.group(1));
                minute = Integer.parseInt(matcher.group(2));
                second = Integer.parseInt(matcher.group(3));
            } else if (dayOfMonth == -1 && matcher.usePattern(bc.i_2.l).matches()) {
                dayOfMonth = Integer.parseInt(matcher.group(1));
            } else if (month == -1 && matcher.usePattern(bc.i_2.k).matches()) {
                Pattern monthPattern = bc.i_2.k;
                String monthString = matcher.group(1).toLowerCase(Locale.US);
                String pattern = monthPattern.pattern();
                // Each month occupies four characters of the pattern text.
                month = pb.h_2.m0(6, pattern, monthString, false) / 4;
            } else if (year == -1 && matcher.usePattern(bc.i_2.j).matches()) {
                year = Integer.parseInt(matcher.group(1));
            }
        }

        // Two-digit years: 70-99 are 19xx, 0-69 are 20xx.
        if (70 <= year && year < 100) {
            year += 1900;
        }

        if (year >= 0 && year < 70) {
            year += 2000;
        }

        // Every field must be present and in range: year at least 1601, day 1 to 31, hour 0 to 23,
        // minute and second 0 to 59. Any miss goes to failRequirement.
        if (year < 1601
                || month == -1
                || !(1 <= dayOfMonth && dayOfMonth < 32)
                || !(hour >= 0 && hour < 24)
                || !(minute >= 0 && minute < 60)
                || !(second >= 0 && second < 60)) {
            Logger2.failRequirement("Failed requirement.");
            return 0L;
        }

        Calendar calendar = new GregorianCalendar(cc.b_2.d);
        // With a non-lenient calendar, a day that does not exist in its month, such as 31 in a
        // 30-day month, makes getTimeInMillis throw IllegalArgumentException instead of rolling
        // over.
        calendar.setLenient(false);
        calendar.set(1, year);
        // Calendar months are zero-based, so month is treated as one-based here. The numeric field
        // ids are the Calendar constants YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY, MINUTE, SECOND
        // and MILLISECOND.
        calendar.set(2, month - 1);
        calendar.set(5, dayOfMonth);
        calendar.set(11, hour);
        calendar.set(12, minute);
        calendar.set(13, second);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Zero and negatives both go to failRequirement. toNonNegativeLong accepts zero.
     */
    public static long toPositiveLong(Object value) {
        long longValue = toLong(value);
        if (longValue > 0L) {
            return longValue;
        }
        Logger2.failRequirement("Failed requirement.");
        return 0L;
    }

    /**
     * The checks come in layers: absence, wrong type and negative values are reported by the
     * methods below it, and zero is reported here.
     */
    public static long getPositiveLong(String name, JSONObject json) {
        long value = getRequiredLong(name, json);
        if (value > 0L) {
            return value;
        }
        Logger2.failRequirement("IDENTITY_FORMAT");
        return 0L;
    }

    public static ExtensionDescriptor parseExtensionXml(Resources resources, int resourceId, String archCode) throws IOException, XmlPullParserException {
        // The parser is closed on every path: after success through closeQuietly with a null
        // cause, and on any throwable in the finally, with that throwable as the cause.
        XmlResourceParser parser = resources.getXml(resourceId);
        ExtensionDescriptor extensionDescriptor;
        try {
            int event;
            // Skips everything before the first start tag, which must be named extension;
            // otherwise FORMAT is thrown.
            for (event = parser.next(); event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            }
            if (event != XmlPullParser.START_TAG || !kb.i_2.a(parser.getName(), "extension")) {
                throw new IllegalArgumentException("FORMAT");
            }

            // Root attributes must have no namespace, and the map keeps their document order for
            // PluginUtils.parseActionSpec.
            LinkedHashMap<String, String> attrMap = new LinkedHashMap<>();
            int attributeCount = parser.getAttributeCount();
            for (int i = 0; i < attributeCount; i++) {
                String namespace = parser.getAttributeNamespace(i);
                if (namespace != null && namespace.length() != 0) {
                    throw new IllegalArgumentException("FORMAT");
                }
                String name = parser.getAttributeName(i);
                int resourceValue = parser.getAttributeResourceValue(i, 0);
                String value;
                // A title given as a resource reference is resolved to its string.
                if (name.equals("title") && resourceValue != 0) {
                    value = resources.getString(resourceValue);
                } else {
                    value = parser.getAttributeValue(i);
                }
                attrMap.put(name, value);
            }

            ArrayList<wa.d_2> actions = new ArrayList<>();
            ArrayList<wa.d_2> routes = new ArrayList<>();
            ArrayList<LinkedHashMap<String, String>> assets = new ArrayList<>();
            ArrayList<LinkedHashMap<String, String>> handlers = new ArrayList<>();
            // childDepth is the extension element's depth. Children are accepted only at
            // childDepth + 1, so any grandchild element throws FORMAT.
            int childDepth = parser.getDepth();
            LinkedHashMap<String, String> limits = null;
            int next;

            while (true) {
                next = parser.next();
                // The loop ends at the extension's own end tag or at END_DOCUMENT. The
                // END_DOCUMENT case is rejected after the loop, so an unterminated extension
                // fails.
                if (next == XmlPullParser.END_DOCUMENT || next == XmlPullParser.END_TAG && parser.getDepth() == childDepth) {
                    break;
                }

                if (next == XmlPullParser.TEXT) {
                    String text = parser.getText();
                    // A text node between children passes only when pb.h_2.p0 accepts it; any
                    // other text throws FORMAT.
                    if (!pb.h_2.p0(text)) {
                        throw new IllegalArgumentException("FORMAT");
                    }
                }

                if (next == XmlPullParser.START_TAG) {
                    if (parser.getDepth() != childDepth + 1) {
                        throw new IllegalArgumentException("FORMAT");
                    }

                    // Child attributes follow the same rule as root attributes: any namespaced
                    // attribute throws FORMAT.
                    mb.a_2 indices = x.g_2.G(0, parser.getAttributeCount());
                    if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                        Iterator namespaceIterator = indices.iterator();
                        while (((mb.b_2) namespaceIterator).c) {
                            String namespace = parser.getAttributeNamespace(((mb.b_2) namespaceIterator).nextInt());
                            if (namespace != null && namespace.length() != 0) {
                                throw new IllegalArgumentException("FORMAT");
                            }
                        }
                    }

                    mb.a_2 attributeIndices = x.g_2.G(0, parser.getAttributeCount());
                    int capacity = xa.x_2.L(xa.m_2.X(attributeIndices, 10));
                    // The floor of 16 keeps the initial map capacity from dropping below that
                    // value for elements with few attributes.
                    if (capacity < 16) {
                        capacity = 16;
                    }

                    LinkedHashMap<String, String> attrs2 = new LinkedHashMap<>(capacity);
                    Iterator attributeIterator = attributeIndices.iterator();
                    while (((mb.b_2) attributeIterator).c) {
                        int index = ((mb.b_2) attributeIterator).nextInt();
                        attrs2.put(parser.getAttributeName(index), parser.getAttributeValue(index));
                    }

                    String tag = parser.getName();
                    if (tag == null) {
                        throw new IllegalStateException("FORMAT");
                    }
                    // An unknown tag throws IllegalStateException. An action's key set is checked
                    // with kb.i_2.a against name and legacy, and a route's against action and
                    // path; results may appear once. image-source and snapshot are counted before
                    // adding, so the 33rd throws. Actions and routes are counted after adding, so
                    // 32 of each are allowed.
                    switch (tag) {
                        case "action":
                            if (!kb.i_2.a(attrs2.keySet(), xa.i_2.Y(new String[]{"name", "legacy"}))) {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            actions.add(new wa.d_2(xa.x_2.J(attrs2, "name"), xa.x_2.J(attrs2, "legacy")));
                            break;
                        case "image-source":
                            if (handlers.size() >= 32) {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            handlers.add(attrs2);
                            break;
                        case "route":
                            if (!kb.i_2.a(attrs2.keySet(), xa.i_2.Y(new String[]{"action", "path"}))) {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            routes.add(new wa.d_2(xa.x_2.J(attrs2, "action"), xa.x_2.J(attrs2, "path")));
                            break;
                        case "snapshot":
                            if (assets.size() >= 32) {
                                throw new IllegalArgumentException("SNAPSHOT_LAYERS");
                            }
                            assets.add(attrs2);
                            break;
                        case "results":
                            if (limits != null) {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            limits = attrs2;
                            break;
                        default:
                            throw new IllegalStateException("FORMAT");
                    }

                    if (actions.size() > 32 || routes.size() > 32) {
                        throw new IllegalArgumentException("ACTIONS");
                    }
                }
            }

            if (next != XmlPullParser.END_TAG || parser.getDepth() != childDepth) {
                throw new IllegalArgumentException("FORMAT");
            }

            // archCode is the meta-data key suffix passed by loadExtensionRegistry, and it is
            // handed on with every collected part.
            extensionDescriptor = PluginUtils.parseActionSpec(archCode, attrMap, actions, routes, limits, assets, handlers);
        } catch (Throwable e) {
            try {
                // Rethrows the original throwable after the finally closes the parser;
                // closeQuietly attaches any close failure to it through jc.d_2.a.
                throw e;
            } finally {
                closeQuietly(parser, e);
            }
        }
        closeQuietly(parser, null);
        return extensionDescriptor;
    }

    /**
     * Saturates instead of wrapping: 3000000000 gives 2147483647, -3000000000 gives -2147483648
     * and -5 stays -5.
     */
    public static int toIntClamped(long number) {
        int clampedIntValue;
        if (number > 2147483647L) {
            clampedIntValue = Integer.MAX_VALUE;
        } else {
            if (number < -2147483648L) {
                clampedIntValue = Integer.MIN_VALUE;
            } else {
                clampedIntValue = (int) number;
            }
        }

        return clampedIntValue;
    }

    /**
     * Format violations are reported by optTrimmedString through failRequirement. Only absence or
     * a blank value reaches failState here.
     */
    public static String getRequiredString(String name, JSONObject json) {
        String string = optTrimmedString(name, json);
        if (string != null) {
            return string;
        } else {
            Logger2.failState("IDENTITY_FORMAT");
            return null;
        }
    }

    public static final String formatCompactNumber(long value) {
        String amount;
        // Each branch scales to thousands, millions or billions and rounds half away from zero
        // before the quotient goes to Utils.appendLongAndString. For example, 1499 becomes
        // (1499+500)/1000 = 1, 1500 becomes 2 and -1500 becomes (-2000)/1000 = -2. The cut at
        // 999500 moves 999500 into millions, where (999500+500000)/1000000 = 1 instead of 1000
        // thousands. Zero gives (0-500)/1000 = 0, because Java division truncates.
        if (value <= -999500000L) {
            amount = Utils.appendLongAndString(new StringBuilder(), (value - 500000000) / 1000000000, "");
        } else if (value <= -999500L) {
            amount = Utils.appendLongAndString(new StringBuilder(), (value - 500000) / 1000000, "");
        } else if (value <= 0L) {
            amount = Utils.appendLongAndString(new StringBuilder(), (value - 500) / 1000, "");
        } else if (value < 999500L) {
            amount = Utils.appendLongAndString(new StringBuilder(), (value + 500) / 1000, "");
        } else if (value < 999500000L) {
            amount = Utils.appendLongAndString(new StringBuilder(), (value + 500000) / 1000000, "");
        } else {
            amount = Utils.appendLongAndString(new StringBuilder(), (value + 500000000) / 1000000000, "");
        }

        return String.format("", Arrays.copyOf(new Object[]{amount}, 1));
    }

    public static boolean isFlingVertical(float f1, float f2, float density) {
        // With density 2, f1 = 10 and f2 = -70 pass all three tests (70 >= 64, 10 <= 96, 70 > 15).
        // f2 = -60 fails the first test, and f1 = 50 with f2 = -70 fails the 1.5 ratio (70 > 75 is
        // false).
        return -f2 >= 32 * density && Math.abs(f1) <= 48 * density && -f2 > Math.abs(f1) * 1.5F;
    }

    public static boolean isSamsungDevice() {
        // Manufacturer and brand are compared case-insensitively, and either one matching is
        // enough. The model is uppercased in the root locale before pb.p_2.e0 checks it against
        // each entry of the quirk's set d.
        if (!Build.MANUFACTURER.equalsIgnoreCase("Samsung") && !Build.BRAND.equalsIgnoreCase("Samsung")) {
            return false;
        }
        String model = Build.MODEL.toUpperCase(Locale.ROOT);
        for (String prefix : (Set<String>) ExtraSupportedSurfaceCombinationsQuirk.d) {
            if (pb.p_2.e0(model, prefix, false)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isGoogleDevice() {
        if (!Build.MANUFACTURER.equalsIgnoreCase("Google") && !Build.BRAND.equalsIgnoreCase("Google")) {
            return false;
        }
        // Unlike the check above, the model must be an exact member of set c after uppercasing, so
        // the case of the entries in that set matters.
        String model = Build.MODEL.toUpperCase(Locale.ROOT);
        return ExtraSupportedSurfaceCombinationsQuirk.c.contains(model);
    }

    public static List asIntList(int... array) {
        // Empty input shares the immutable Collections.EMPTY_LIST. Any other input is wrapped in
        // u5.b_2 over the whole index range 0 to length.
        return array.length == 0 ? Collections.EMPTY_LIST : new u5.b_2(array, 0, array.length);
    }

    public static int[] toIntArray(Collection arrayList) {
        // For u5.b_2, the range b to c of its array a is copied directly. Other collections go
        // through toArray and intValue: a null element throws NullPointerException, a non-Number
        // throws ClassCastException, and Long values are truncated.
        if (arrayList instanceof u5.b_2) {
            u5.b_2 intListView = (u5.b_2) arrayList;
            return Arrays.copyOfRange(intListView.a, intListView.b, intListView.c);
        }
        Object[] objects = arrayList.toArray();
        int length = objects.length;
        int[] intArray = new int[length];
        for (int i = 0; i < length; i++) {
            intArray[i] = ((Number) objects[i]).intValue();
        }

        return intArray;
    }

    public static final void log(ec.a_2 entry, ec.c_2 logTarget, String msg) {
        ec.d_2.i.fine(logTarget.b + ' ' + String.format("", Arrays.copyOf(new Object[]{msg}, 1)) + ": " + entry.a);
    }

    /**
     * Synchronized on the class, so concurrent first calls create a single instance. Only the
     * first caller's context is used. Device-protected storage makes the file readable before the
     * user unlocks the device.
     */
    public static synchronized SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.createDeviceProtectedStorageContext().getSharedPreferences("aegis", Context.MODE_PRIVATE);
        }

        return prefs;
    }

    public static final void closeQuietly(AutoCloseable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                // With a failure already in flight, closing goes through
                // StringFormat.closeResource. A close error is handed to jc.d_2.a together with
                // the cause, and the method returns.
                if (cause != null) {
                    // Closing after a failure must not hide the original exception.
                    try {
                        StringFormat.closeResource(closeable);
                        return;
                    } catch (Throwable e) {
                        jc.d_2.a(cause, e);
                        return;
                    }
                }
                if (closeable instanceof AutoCloseable) {
                    // A close() failure that is a checked exception leaves through the outer catch
                    // and rethrow without being declared.
                    closeable.close();
                } else if (closeable instanceof ExecutorService) {
                    ExecutorService service = (ExecutorService) closeable;
                    if (service != ForkJoinPool.commonPool()) {
                        boolean terminated = service.isTerminated();
                        if (!terminated) {
                            service.shutdown();
                            boolean interrupted = false;

                            while (!terminated) {
                                try {
                                    terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                                } catch (InterruptedException e) {
                                    if (!interrupted) {
                                        service.shutdownNow();
                                        interrupted = true;
                                    }
                                }
                            }

                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                        }
                    }
                } else if (closeable instanceof TypedArray) {
                    ((TypedArray) closeable).recycle();
                } else if (closeable instanceof MediaMetadataRetriever) {
                    ((MediaMetadataRetriever) closeable).release();
                } else if (closeable instanceof MediaDrm) {
                    ((MediaDrm) closeable).release();
                } else {
                    Logger2.logUnexpected();
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns the first index in [limit, n) whose character class matches the flag. The test is
     * true for letters, digits, ':', characters of 127 and above, and control characters other
     * than tab. With s2 false it finds the next such character; with s2 true it finds the next
     * delimiter. For "ab, 12", starting at 1 with true returns 2 (the comma). n is returned when
     * no character qualifies.
     */
    public static int findHostEnd(int limit, int n, String s, boolean s2) {
        for (int i = limit; i < n; i++) {
            int c = s.charAt(i);
            if (((c < ' ' && c != '\t') || c >= 127 || ('0' <= c && c < ':') || ('a' <= c && c < '{') || ('A' <= c && c < '[') || c == ':') == !s2) {
                return i;
            }
        }
        return n;
    }

    public static Object callOrThrowBadResponse(jb.a_2 block) {
        try {
            try {
                // A NorvoRixException from the block passes through unchanged. Any other Exception
                // is replaced by BAD_RESPONSE without keeping the original as cause, and Errors
                // pass through the outer catch unchanged.
                return block.b();
            } catch (Exception e) {
                if (e instanceof NorvoRixException) {
                    throw e;
                }
                throw new NorvoRixException(CachedItem.BAD_RESPONSE);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static LookupResult parseDatasetBundle(Bundle bundle, String epochHash) {
        try {
            // The epoch string is checked against epochHash with kb.i_2.a, and readOnly must be
            // true. The body may be at most 524288 bytes.
            if (!kb.i_2.a(bundle.getString("epoch"), epochHash) || !bundle.getBoolean("readOnly")) {
                Logger2.failRequirement("Failed requirement.");
                return null;
            }
            byte[] bytes = bundle.getByteArray("bodyUtf8");
            if (bytes == null) {
                Logger2.failRequirement("Required value was null.");
                return null;
            } else if (bytes.length > 524288) {
                Logger2.failRequirement("Failed requirement.");
                return null;
            }
            CharsetDecoder decoder = pb.a_2.a.newDecoder();
            CodingErrorAction action = CodingErrorAction.REPORT;
            // REPORT makes malformed or unmappable bytes throw CharacterCodingException, not
            // replacement characters. That checked exception escapes through rethrow.
            String json = decoder.onMalformedInput(action).onUnmappableCharacter(action)
                    .decode(ByteBuffer.wrap(bytes)).toString();
            JSONObject root = new JSONObject(json);
            String datasetId = root.getString("datasetId");
            // At most 30 groups and 100 items are accepted, and each element must be a JSON
            // object.
            ArrayList<JSONObject> groupJsons = parseObjectArray(root.getJSONArray("groups"), 30);
            ArrayList<JSONObject> itemJsons = parseObjectArray(root.getJSONArray("items"), 100);
            // Parsing continues only when datasetId has 36 characters, at least one group exists
            // and some group's id equals the fixed id literal. Otherwise control reaches the
            // failRequirement at the end.
            if (datasetId.length() == 36 && !groupJsons.isEmpty()) {
                for (JSONObject object : groupJsons) {
                    if (kb.i_2.a(object.getString("id"), "00000000-0000-4000-8000-000000000000")) {
                        ArrayList<JSONObject> arrayList = new ArrayList<>();
                        for (JSONObject it : groupJsons) {
                            if (!kb.i_2.a(it.getString("id"), "00000000-0000-4000-8000-000000000000")) {
                                arrayList.add(it);
                            }
                        }
                        // Groups other than the fixed-id group are sorted by the primary, then the
                        // secondary group selector, and numbered from 1 in that order.
                        Iterable sortedWith = (Iterable) xa.k_2.z0(arrayList, l0.i_2.d(GroupSelectors.PRIMARY_SELECTOR, GroupSelectors.SECONDARY_SELECTOR));
                        ArrayList arrayList2 = new ArrayList<>(xa.m_2.X(sortedWith, 10));
                        int index = 0;
                        for (Object next : sortedWith) {
                            int position = index + 1;
                            if (index < 0) {
                                xa.l_2.W();
                                throw null;
                            }
                            JSONObject it2 = (JSONObject) next;
                            arrayList2.add(new PhraseGroup(position, it2.getString("id"), it2.getString("name")));
                            index = position;
                        }
                        // Items are sorted with FieldComparator(7) and get zero-based positions,
                        // unlike the one-based group positions. An item whose groupId is the fixed
                        // id literal is assigned to "ungrouped".
                        Iterable sortedWith2 = (Iterable) xa.k_2.z0(itemJsons, new FieldComparator(7));
                        ArrayList arrayList3 = new ArrayList<>(xa.m_2.X(sortedWith2, 10));
                        int i2 = 0;
                        for (Object obj : sortedWith2) {
                            int nextIndex = i2 + 1;
                            if (i2 < 0) {
                                xa.l_2.W();
                                throw null;
                            }
                            JSONObject object2 = (JSONObject) obj;
                            String string = object2.getString("groupId");
                            String string2 = object2.getString("id");
                            String string3 = object2.getString("title");
                            String string4 = object2.getString("text");

                            if (kb.i_2.a(string, "00000000-0000-4000-8000-000000000000")) {
                                string = "ungrouped";
                            }
                            arrayList3.add(new PhraseEntry(string2, string3, string4, i2, object2.getLong("version"), string));
                            i2 = nextIndex;
                        }
                        long revision = root.getLong("revision");
                        String libraryId = root.getString("libraryId");
                        // PhraseGroup.ungrouped() is combined with the numbered groups, so the
                        // snapshot always carries the ungrouped group.
                        ArrayList groups = xa.k_2.u0((Collection) sc.a_2.w(PhraseGroup.ungrouped()), arrayList2);
                        return new LookupResult("RELOADED", new PhraseSnapshot(revision, libraryId, groups, arrayList3), datasetId);
                    }
                }
            }
            Logger2.failRequirement("Failed requirement.");
            return null;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static EligibilityPayload parseLoginResponse(String raw) {
        try {
            // The size limit counts the bytes of raw in the pb.a_2.a charset, not its character
            // count.
            byte[] bytes = raw.getBytes(pb.a_2.a);
            if (bytes.length <= 524288) {
                JSONObject root = new JSONObject(raw);
                // version must be exactly 1, and both authentication flags must be real JSON
                // booleans; a string like "true" fails.
                if (getRequiredLong("version", root) == 1L && (root.opt("employeeRequiresAuthentication") instanceof Boolean) && (root.opt("customerRequiresAuthentication") instanceof Boolean)) {
                    String mobile = getRequiredString("mobile", root);
                    // The mobile number must match the pattern fully: 11 digits starting with 1.
                    if (Utils.matchesRegex("1[0-9]{10}", mobile)) {
                        String activeKind = getRequiredString("activeKind", root);
                        if (activeKind.equals("employee") || activeKind.equals("customer")) {
                            JSONObject items = Utils.jsonOf("kind", activeKind);
                            if (activeKind.equals("employee")) {
                                // An employee payload needs only a matching employee mobile and is
                                // always marked not eligible.
                                if (kb.i_2.a(root.getJSONObject("employee").opt("mobile"), mobile)) {
                                    return new EligibilityPayload(Objects.requireNonNull(items.put("eligible", false).toString()));
                                }
                                Logger2.failRequirement("IDENTITY_FORMAT");
                                return null;
                            }
                            JSONObject section = root.getJSONObject("customer");
                            if (kb.i_2.a(section.opt("mobile"), mobile)) {
                                JSONObject rootSession = section.getJSONObject("rootSession");
                                JSONObject session = section.getJSONObject("selectedSession");
                                JSONObject tenant = section.getJSONObject("tenant");
                                long rootGuid = getPositiveLong("guid", rootSession);
                                long guid = getPositiveLong("guid", session);
                                // Both sessions must carry the same positive guid and the same
                                // saasId shown here, and the selected session's tenantId must
                                // equal the tenant's.
                                if (rootGuid == guid && getRequiredLong("saasId", rootSession) == 29L && getRequiredLong("saasId", session) == 29L) {
                                    long tenantId = getPositiveLong("tenantId", session);
                                    if (tenantId != getPositiveLong("tenantId", tenant)) {
                                        Logger2.failRequirement("IDENTITY_FORMAT");
                                        return null;
                                    }
                                    // Each session may omit mobile, but if present it must equal
                                    // the top-level mobile; both sessions must carry a sessionId.
                                    for (JSONObject value : (List<JSONObject>) xa.l_2.R(new JSONObject[]{rootSession, session})) {
                                        String optional = optTrimmedString("mobile", value);
                                        if (optional != null && !optional.equals(mobile)) {
                                            Logger2.failRequirement("IDENTITY_FORMAT");
                                            return null;
                                        }
                                        getRequiredString("sessionId", value);
                                    }
                                    String baseUrl = pb.h_2.v0(getRequiredString("userCenterBaseUrl", section), "/");
                                    long productType = getPositiveLong("bizProductType", tenant);
                                    // Only these product types are accepted at all, and only 2 and
                                    // 30 can make the payload eligible.
                                    if (xa.i_2.Y(new Long[]{2L, 30L, 77L, 8L}).contains(productType)) {
                                        boolean requiresAuthentication = root.getBoolean("customerRequiresAuthentication");
                                        String cluster = optTrimmedString("", session);
                                        Number numericId = optNonNegativeLong("", session);
                                        if (numericId == null) {
                                            numericId = optNonNegativeLong("", tenant);
                                        }
                                        // An id of 0 counts as absent, so it cannot satisfy the
                                        // eligibility test; the session value takes precedence
                                        // over the tenant's.
                                        if (numericId == null || numericId.longValue() <= 0L) {
                                            numericId = null;
                                        }
                                        String enterpriseSn = optTrimmedString("", session);
                                        if (enterpriseSn == null) {
                                            enterpriseSn = getRequiredString("enterpriseSn", tenant);
                                        }
                                        boolean cloudServerAllowed = xa.i_2.Y(new String[]{"https://cc.company.example/confc", ""}).contains(baseUrl);
                                        boolean productEligible = productType == 2L || productType == 30L;
                                        // Eligible requires all of: an eligible product type, no
                                        // required authentication, an issuer in the allowed set, a
                                        // cluster, a positive numeric id and a bizTenantUrl on the
                                        // tenant.
                                        JSONObject put = items.put("eligible", productEligible && !requiresAuthentication && cloudServerAllowed && cluster != null && numericId != null && optTrimmedString("bizTenantUrl", tenant) != null)
                                                .put("requiresAuth", requiresAuthentication)
                                                .put("issuer", baseUrl)
                                                .put("rootGuid", rootGuid)
                                                .put("guid", guid)
                                                .put("saas", 29)
                                                .put("tenant", getPositiveLong("tenantId", tenant))
                                                .put("product", productType)
                                                .put("session", getRequiredString("sessionId", session))
                                                .put("enterprise", enterpriseSn)
                                                .put("cluster", cluster == null ? JSONObject.NULL : cluster)
                                                .put("", numericId == null ? JSONObject.NULL : numericId);
                                        Object selectedSlhBaseUrl;
                                        if (productEligible && cluster != null) {
                                            String gatewayBaseUrl = getRequiredString("slhGatewayBaseUrl", section);
                                            // The gateway URL is built only for eligible product
                                            // types with a cluster. It must be http or https with
                                            // a host and no user info or fragment; otherwise
                                            // failRequirement is called. An invalid URI throws
                                            // URISyntaxException, which escapes through rethrow.
                                            URI uri = new URI(gatewayBaseUrl);
                                            if (!xa.i_2.Y(new String[]{"http", "https"}).contains(uri.getScheme())
                                                    || uri.getHost() == null || uri.getRawUserInfo() != null
                                                    || uri.getRawFragment() != null) {
                                                Logger2.failRequirement("IDENTITY_FORMAT");
                                                return null;
                                            }
                                            // Existing query parameters are decoded as UTF-8 and
                                            // kept in order. Putting the cluster entry replaces a
                                            // parameter with the same key in its original
                                            // position, or appends it last.
                                            LinkedHashMap<String, String> query = new LinkedHashMap<>();
                                            String rawQuery = uri.getRawQuery();
                                            if (rawQuery != null && rawQuery.length() > 0) {
                                                for (String pair : (List<String>) pb.h_2.x0(rawQuery, new char[]{}, 6)) {
                                                    List parts = pb.h_2.x0(pair, new char[]{}, 2);
                                                    query.put(URLDecoder.decode((String) parts.get(0), "UTF-8"),
                                                            URLDecoder.decode((String) (1 < parts.size() ? parts.get(1) : ""), "UTF-8"));
                                                }
                                            }
                                            query.put("", cluster);
                                            Set entries = query.entrySet();
                                            String joinedQuery = xa.k_2.p0(entries, "&", null, null, new DefaultStepHooks(19), 30);
                                            // The authority and path are copied raw, without
                                            // re-encoding, and the port stays inside the
                                            // authority.
                                            selectedSlhBaseUrl = uri.getScheme() + "://" + uri.getRawAuthority() + uri.getRawPath() + "?" + joinedQuery;
                                        } else {
                                            selectedSlhBaseUrl = JSONObject.NULL;
                                        }
                                        put.put("selectedSlhBaseUrl", selectedSlhBaseUrl);
                                        return new EligibilityPayload(Objects.requireNonNull(items.toString()));
                                    }
                                    Logger2.failRequirement("IDENTITY_FORMAT");
                                    return null;
                                }
                                Logger2.failRequirement("IDENTITY_FORMAT");
                                return null;
                            }
                            Logger2.failRequirement("IDENTITY_FORMAT");
                            return null;
                        }
                        Logger2.failRequirement("IDENTITY_FORMAT");
                        return null;
                    }
                    Logger2.failRequirement("IDENTITY_FORMAT");
                    return null;
                }
                Logger2.failRequirement("IDENTITY_FORMAT");
                return null;
            }
            Logger2.failRequirement("IDENTITY_FORMAT");
            return null;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static DraftFactory loadExtensionRegistry(Context context) {
        try {
            // Collects meta-data keys that begin with the extension key prefix and sorts them.
            // Each value must be a non-zero Integer resource id, and each one is parsed into an
            // ExtensionDescriptor with the key suffix as its id.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            Iterable keySet = bundle != null ? bundle.keySet() : null;
            if (keySet == null) {
                keySet = xa.v_2.a;
            }
            ArrayList<Object> arrayList = new ArrayList<>();
            for (Object item : keySet) {
                String that = (String) item;
                if (pb.p_2.e0(that, "dev.octopus.ime.extension.", false)) {
                    arrayList.add(item);
                }
            }
            List sorted = xa.k_2.y0(arrayList);
            ArrayList arrayList2 = new ArrayList<>();
            // More than 64 matching keys reject every extension, not just the extra ones, and
            // return a DraftFactory over xa.t_2.a.
            if (sorted.size() > 64) {
                Log.w("OctopusExtension", "extension_rejected reason=TOO_MANY");
                return new DraftFactory(xa.t_2.a);
            }
            for (String str : (List<String>) sorted) {
                String removePrefix = pb.h_2.u0(str, "dev.octopus.ime.extension.");
                try {
                    Object obj = bundle != null ? bundle.get(str) : null;
                    if ((obj instanceof Integer) && !obj.equals(0)) {
                        Resources resources = context.getResources();
                        arrayList2.add(parseExtensionXml(resources, ((Number) obj).intValue(), removePrefix));
                    } else {
                        throw new IllegalArgumentException("RESOURCE");
                    }
                } catch (Exception e) {
                    // Only a valid extension id is echoed in the log.
                    if (removePrefix.length() > 128 || !ExtensionDescriptor.classNamePattern.b(removePrefix)) {
                        removePrefix = null;
                    }
                    if (removePrefix == null) {
                        removePrefix = "invalid";
                    }
                    Log.w("OctopusExtension", "extension_rejected id=" + removePrefix + " reason=DESCRIPTOR");
                }
            }
            // Parsed descriptors are ordered by the ValueMapper entry value, then by the entry
            // key, before the DraftFactory is built.
            return new DraftFactory(xa.k_2.z0(arrayList2, l0.i_2.d(ValueMapper.ENTRY_VALUE, ValueMapper.ENTRY_KEY)));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static Object parseApiResponse(int statusCode, String json) throws NorvoRixException {
        // Any status outside 200 to 299 fails before the body is read: 429 maps to RATE_LIMITED
        // and every other status to UNAVAILABLE.
        if (200 > statusCode || statusCode >= 300) {
            throw new NorvoRixException(statusCode == 429 ? CachedItem.RATE_LIMITED : CachedItem.UNAVAILABLE);
        }
        // Parsing runs inside callOrThrowBadResponse, so malformed JSON becomes BAD_RESPONSE.
        JSONObject root = (JSONObject) callOrThrowBadResponse(new ApiCall(12, json));

        Object codeValue = root.opt("code");
        Number codeNumber = codeValue instanceof Number ? (Number) codeValue : null;
        Integer code = codeNumber != null ? codeNumber.intValue() : null;
        // Success needs a numeric code of 0 and no success field equal to false; a missing success
        // field is accepted. intValue truncates, so a code of 0.5 counts as 0.
        if (code == null || code.intValue() != 0 || kb.i_2.a(root.opt("success"), Boolean.FALSE)) {
            Object msgIdValue = root.opt("msgId");
            String msgId = msgIdValue instanceof String ? (String) msgIdValue : null;
            String msgIdText = msgId == null ? "" : msgId;
            Object opt = root.opt("msg");
            String message = opt != null ? opt.toString() : null;
            String merged = StringFormat.join3(msgIdText, " ", message != null ? message : "");
            String normalized = merged.toLowerCase(Locale.ROOT);
            CachedItem norvoRixErrorCode;
            // Exact msgId matches take precedence. The remaining branches test the lowercased
            // "msgId msg" text with pb.h_2.g0 in a fixed order (forbidden, unauthorized,
            // rate-limited, invalid input), and the first hit wins, with UNAVAILABLE as the
            // fallback.
            if (kb.i_2.a(msgId, "octopus_no_business_enterprise")) {
                norvoRixErrorCode = CachedItem.UNSUPPORTED_BUSINESS_PRODUCT;
            } else if (kb.i_2.a(msgId, "gateway_sessionid_illegal")) {
                norvoRixErrorCode = CachedItem.UNAUTHORIZED;
            } else if (kb.i_2.a(msgId, "external_app_request_invalid")) {
                norvoRixErrorCode = CachedItem.INVALID_INPUT;
            } else if (pb.h_2.g0(normalized, "forbidden", false) || pb.h_2.g0(normalized, "", false) || pb.h_2.g0(normalized, "not_admin", false)) {
                norvoRixErrorCode = CachedItem.FORBIDDEN;
            } else if (pb.h_2.g0(normalized, "session", false) || pb.h_2.g0(normalized, "", false) || pb.h_2.g0(normalized, "captcha", false) || pb.h_2.g0(normalized, "", false)) {
                norvoRixErrorCode = CachedItem.UNAUTHORIZED;
            } else if (pb.h_2.g0(normalized, "", false) || pb.h_2.g0(normalized, "rate", false)) {
                norvoRixErrorCode = CachedItem.RATE_LIMITED;
            } else {
                norvoRixErrorCode = pb.h_2.g0(normalized, "", false) ? CachedItem.INVALID_INPUT : CachedItem.UNAVAILABLE;
            }
            throw new NorvoRixException(norvoRixErrorCode);
        }
        Object data = root.opt("data");
        if (data == null || data == JSONObject.NULL) {
            data = null;
        }
        // An absent data field and JSON null both become BAD_RESPONSE. Any other JSON value,
        // including false or 0, is returned as it is.
        if (data == null) {
            throw new NorvoRixException(CachedItem.BAD_RESPONSE);
        }
        return data;
    }

    public static Object optWithDefault(String name, Object obj, JSONObject json) {
        // Only absence and JSON null fall back to obj; false, 0 and empty strings are returned as
        // stored.
        Object value = json.opt(name);
        if (value == null || value == JSONObject.NULL) {
            value = null;
        }
        return value == null ? obj : value;
    }

    public static Integer parseIntOrNull(String str) {
        Long parsed = null;
        // Accepts an optional leading '-' followed only by decimal digits. An empty string or a
        // lone "-" gives null, and each digit's value comes from the u5.c_2.a table for ASCII
        // characters.
        if (!str.isEmpty()) {
            boolean negative = str.charAt(0) == '-';
            int start = negative ? 1 : 0;
            if (start != str.length()) {
                int pos = start + 1;
                char ch = str.charAt(start);
                byte digit = ch < '\u0080' ? u5.c_2.a[ch] : -1;
                if (digit >= 0 && digit < 10) {
                    // Accumulates negatively so that Long.MIN_VALUE stays representable.
                    long result = -digit;
                    // The value accumulates as a negative number because the negative range holds
                    // one more magnitude than the positive range.
                    long decimalMax = Long.MIN_VALUE / 10;
                    boolean failed = false;
                    while (pos < str.length()) {
                        char ch2 = str.charAt(pos);
                        pos++;
                        byte digit2 = ch2 < '\u0080' ? u5.c_2.a[ch2] : -1;
                        // result below Long.MIN_VALUE / 10 means multiplying by 10 would overflow.
                        // After multiplying, a value below digit2 + Long.MIN_VALUE means
                        // subtracting digit2 would overflow. Either case gives null.
                        if (digit2 < 0 || digit2 >= 10 || result < decimalMax) {
                            failed = true;
                            break;
                        }
                        long multiplied = result * 10;
                        if (multiplied < digit2 + Long.MIN_VALUE) {
                            failed = true;
                            break;
                        }
                        result = multiplied - digit2;
                    }
                    if (!failed) {
                        if (negative) {
                            parsed = result;
                        } else if (result != Long.MIN_VALUE) {
                            parsed = -result;
                        }
                    }
                }
            }
        }
        // A value that fits a long but not an int gives null: "2147483648" fails, while
        // "-2147483648" returns Integer.MIN_VALUE.
        if (parsed != null && parsed.longValue() == parsed.intValue()) {
            return parsed.intValue();
        }
        return null;
    }

    public static Object resolveRoot(h0.c0_2 node, kb.e_2 environment) {
        // Follows b() links until it reaches a u.o1_2, which is resolved with the environment. A
        // node whose b() is itself, and a null node, both give null.
        if (node instanceof u.o1_2) {
            return ((u.o1_2) node).l(environment);
        }
        if (node instanceof h0.c0_2) {
            if (node.b() != node) {
                return resolveRoot(node.b(), environment);
            }
        }
        return null;
    }

    public static int toIntExact(long x) {
        int result = (int) x;
        // The cast drops high bits, so a value like 2147483648 casts to -2147483648. The
        // round-trip comparison passed to m.b_2.t detects that.
        m.b_2.t(((long) result) == x, "Out of range: %s", x);
        return result;
    }

    public static String getStringByName(Context context, String packageName, String resName) {
        if (TextUtils.isEmpty(resName)) {
            Log.w("ResourcesUtils", "resName is empty");
            return null;
        }
        // Resolves the string by name and type within packageName. An empty name, an unknown name
        // or a missing resource each logs and returns null.
        int identifier = context.getResources().getIdentifier(resName, "string", packageName);
        if (identifier == 0) {
            Log.w("ResourcesUtils", "resId == 0");
            return null;
        }
        try {
            return context.getResources().getString(identifier);
        } catch (Resources.NotFoundException e) {
            Log.e("ResourcesUtils", "resources not fund" + e.getMessage());
            return null;
        }
    }

    public static String getHashedStringResource(Context context, String packageName, String prefix, String value) {
        try {
            // The caught exceptions cover missing UTF-8 or SHA-256 support; failed name lookups
            // come back as null from getStringByName.
            byte[] bytes = value.getBytes("utf-8");
            // The resource name is the prefix followed by the encoded SHA-256 of the value.
            return getStringByName(context, packageName, prefix.concat(c7.a_2.b(MessageDigest.getInstance("SHA-256").digest(bytes))));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            Log.e("ResourcesUtils", "getResources exception:" + e.getMessage());
            return null;
        }
    }

    public static void registerAssetManagerChannels(io.flutter.plugin.common.BinaryMessenger binaryMessenger, pa.h_2 holder) {
        a9.e_2 registrar;
        io.flutter.plugin.common.MessageCodec messageCodec;
        // The codec comes from the holder's registrar when present, otherwise from unnamed.g_2(6).
        // All three channels share that codec.
        if (holder != null && (registrar = holder.a) != null) {
            messageCodec = registrar.v();
        } else {
            messageCodec = new unnamed.g_2(6);
        }
        b0.z_2 messageChannel = new b0.z_2(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.FlutterAssetManager.instance", messageCodec, null, 6);
        if (holder != null) {
            // The index given to pa.u_2 (0, 1, 2) follows channel order: instance, list, then
            // getAssetFilePathByName. A null holder gives each channel null instead.
            messageChannel.F(new pa.u_2(holder, 0));
        } else {
            messageChannel.F(null);
        }
        b0.z_2 messageChannel2 = new b0.z_2(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.FlutterAssetManager.list", messageCodec, null, 6);
        if (holder != null) {
            messageChannel2.F(new pa.u_2(holder, 1));
        } else {
            messageChannel2.F(null);
        }
        b0.z_2 messageChannel3 = new b0.z_2(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.FlutterAssetManager.getAssetFilePathByName", messageCodec, null, 6);
        if (holder != null) {
            messageChannel3.F(new pa.u_2(holder, 2));
        } else {
            messageChannel3.F(null);
        }
    }

    public static void registerImageAnalysisChannels(io.flutter.plugin.common.BinaryMessenger binaryMessenger, ia.d_2 liveDataApi) {
        io.flutter.plugin.common.MessageCodec messageCodec;
        // Mirrors the asset manager registration with four channels. pigeon_defaultConstructor,
        // setAnalyzer, clearAnalyzer and setTargetRotation get ia.t0_2 indices 0 to 3, or null
        // when liveDataApi is null.
        if (liveDataApi != null) {
            messageCodec = liveDataApi.a.a();
        } else {
            messageCodec = new unnamed.g_2(1);
        }
        b0.z_2 messageChannel = new b0.z_2(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ImageAnalysis.pigeon_defaultConstructor", messageCodec, null, 6);
        if (liveDataApi != null) {
            messageChannel.F(new ia.t0_2(liveDataApi, 0));
        } else {
            messageChannel.F(null);
        }
        b0.z_2 messageChannel2 = new b0.z_2(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ImageAnalysis.setAnalyzer", messageCodec, null, 6);
        if (liveDataApi != null) {
            messageChannel2.F(new ia.t0_2(liveDataApi, 1));
        } else {
            messageChannel2.F(null);
        }
        b0.z_2 messageChannel3 = new b0.z_2(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ImageAnalysis.clearAnalyzer", messageCodec, null, 6);
        if (liveDataApi != null) {
            messageChannel3.F(new ia.t0_2(liveDataApi, 2));
        } else {
            messageChannel3.F(null);
        }
        b0.z_2 messageChannel4 = new b0.z_2(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ImageAnalysis.setTargetRotation", messageCodec, null, 6);
        if (liveDataApi != null) {
            messageChannel4.F(new ia.t0_2(liveDataApi, 3));
        } else {
            messageChannel4.F(null);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        // T is inferred as RuntimeException at the call sites, so checked exceptions leave without
        // being declared. The method never returns; its return type lets callers write throw
        // rethrow(e).
        throw ((T) e);
    }

    /**
     * Subclasses supply these instance operations; the static helpers in this class do not call
     * them.
     */
    public abstract void onSourceChanged(l1.g_2 source, l1.g_2 source2);

    public abstract void onThreadAttached(l1.g_2 source, Thread thread);

    public abstract SdkHelper withTag(String str, jb.l_2 consumer);

    public abstract boolean canMerge(l1.h_2 future, l1.d_2 chunk1, l1.d_2 chunk2);

    public abstract boolean checkEquals(l1.h_2 future, Object obj, Object obj2);

    public abstract boolean checkPairs(l1.h_2 future, l1.g_2 source, l1.g_2 source2);

    public abstract Object createEmpty();

    /**
     * Key swipe test of the delete key (LegendButton): the move, in px, counts as a swipe when it
     * goes mainly upward (|dy| above |dx|) by more than the 14 dp that key swipes use. Callers pass
     * a negated dy to test the downward swipe.
     */
    public static boolean exceedsSwipeThreshold(float dx, float dy, float density) {
        // With density 2 the threshold is 28: dx = 10, dy = -40 passes (40 > 28 and 40 > 10), dy =
        // -20 fails the distance test, and dx = 50, dy = -40 fails the direction test.
        return -dy > 14.0f * density && -dy > Math.abs(dx);
    }
}
