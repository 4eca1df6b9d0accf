/*
 * Static helpers shared by several app features. One group downscales image bytes or files and
 * re-encodes them as JPEG under a byte limit: compressImageBytes and compressImageFile pick a
 * sample size with calculateInSampleSize, then hand the decoded bitmap to compressBitmapToLimit.
 * Another group binds or clears Flutter message-channel handlers, depending on whether a host
 * object was supplied. buildInvoiceCard and buildStatementCard validate a JSON payload field by
 * field through the string, id and date helpers and turn every failure except AccountException
 * into a reported error and a null result. Further helpers query camera characteristics, convert
 * camera frames to JPEG or Bitmap, derive a key from three hex materials, escape bytes, and clean
 * up contact shortcut lists.
 */
package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.camera2.CameraCharacteristics;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Range;

import androidx.camera.core.ImageProcessingUtil;

import app.analysis.BridgeState;
import analysis.ImagePlane;
import analysis.OrderCallback;
import app.audio2.AudioRecordConfig;
import app.bridge.DataUtils;
import bridge2.InstanceCodecs;
import bridge2.InstanceManagerHandler;
import app.camera2.Utils;
import app.compat2.CommonUtils;
import app.octopus.AccountException;
import app.octopus.CustomerNavigationSelection;
import app.lookup.ParamFunction;
import platform.ExifBuilder;
import platform.ExifData;
import platform.ExifEnumeration;
import platform.ExifTag;
import platform.JpegExifWriter;
import app.platform.PluginUtils;
import app.state.Logger2;
import app.task.CustomerShortcuts;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.mode.MessageStat;

import pigeon.ClickHandler;
import pigeon.Defaults;
import pigeon.LiveDataApi;
import pigeon.Recording;
import pigeon.SystemServicesHandler;

import io.flutter.plugins.GeneratedPluginRegistrant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

import crypto.KeyDerivation;

import kotlin.jvm.internal.Intrinsics;
import internal.TypeToken;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import text.Charsets;
import text.IdParser;
import text.StringChecks;
import text.StringUtils;

import org.json.JSONObject;

import encode.ImageEncodeException;

import action.ActionButton;

import io.flutter.embedding.engine.FlutterEngine;

import camera.CameraMetadata;
import camera.SymbolStyle;

import unnamed.StandardCodec;

import characteristics.CameraCharacteristicsImpl;

import v4.Preconditions;

import core.LazyValue;
import core.Pair2;
import core.ParallelStrategy;
import core.Scheduler;
import core.SequentialStrategy;
import core.Strategy;
import core.StrategyType;

import collections.CollectionUtils;
import collections.IntSet;
import collections.ListUtils;
import collections.ThisCollection;

import errors.ErrorLog;

import sdk.SdkExtensionHelper;

import app.text.StringFormat;

import picker.PickRequest;

import functions.Action;

public abstract class AppUtils {

    /**
     * Looks up the static registerWith(FlutterEngine) method by reflection and invokes it with a
     * null receiver. A missing class member and an exception thrown during registration both land
     * in the catch, where they are logged but never propagated, so the engine keeps running
     * without those plugins.
     */
    public static void registerGeneratedPlugins(FlutterEngine fe) {
        try {
            Class[] parameterTypes = {FlutterEngine.class};
            GeneratedPluginRegistrant.class.getDeclaredMethod("registerWith", parameterTypes).invoke(null, fe);
        } catch (Exception e) {
            Log.e("GeneratedPluginsRegister", "Tried to automatically register plugins with FlutterEngine (" + fe + ") but could not find or invoke the GeneratedPluginRegistrant.");
            Log.e("GeneratedPluginsRegister", "Received exception while registering", e);
        }
    }

    /**
     * Nulls the half-open range [fromIndex, toIndex). It does nothing when fromIndex >= toIndex
     * and does no bounds checks of its own, so indexes outside the array throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final void clearArrayRange(Object[] objArr, int fromIndex, int toIndex) {
        while (fromIndex < toIndex) {
            objArr[fromIndex] = null;
            fromIndex++;
        }
    }

    /**
     * Returns the smallest power of two that brings both dimensions down to at most 720 pixels.
     * For example, 4000x3000 tries 1 and 2 (2000 > 720) and then 4 (1000 > 720), and settles on 8
     * (500x375). Sizes outside 1..8192 are logged and yield 0.
     */
    public static int calculateInSampleSize(int width, int height) {
        int sampleSize = 1;
        // A failed bounds decode leaves outWidth and outHeight at -1, so this range check also
        // catches undecodable input.
        if ((1 <= width && width < 8193) && 1 <= height && height < 8193) {
            while (true) {
                if (!(width / sampleSize > 720 || height / sampleSize > 720)) {
                    return sampleSize;
                }
                sampleSize *= 2;
            }
        } else {
            Logger2.error("Failed requirement.");
            return 0;
        }
    }

    /**
     * Returns null for empty input, for input over 10 MiB and for any Throwable raised while
     * decoding or encoding. data itself must be non-null, because the length check sits outside
     * the try.
     */
    public static byte[] compressImageBytes(int maxBytes, byte[] data) {
        if (data.length == 0) {
            return null;
        }
        if (data.length > 10485760) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass only fills outWidth and outHeight without allocating pixels, so the
            // sample size can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int length = data.length;
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight);
            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(data, 0, length, options2);
            // decodeByteArray returns null for unrecognised data. The throw turns that into the
            // catch-all null result.
            if (decodeByteArray == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            try {
                return compressBitmapToLimit(decodeByteArray, maxBytes);
            } finally {
                // The decoded bitmap is recycled here even when compression fails.
                // compressBitmapToLimit never recycles the bitmap it is given.
                decodeByteArray.recycle();
            }
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Same pipeline as compressImageBytes, but it reads from a path. The file must be a regular
     * file of 1 byte to 10 MiB. Every other case, including a failed decode, reaches the throw at
     * the end and comes back as null.
     */
    public static byte[] compressImageFile(File file, int maxBytes) {
        try {
            if (file.isFile()) {
                long length = file.length();
                if (1L <= length && length < 10485761L) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getPath(), options);
                    int sampleSize = calculateInSampleSize(options.outWidth, options.outHeight);
                    String path = file.getPath();
                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    options2.inSampleSize = sampleSize;
                    Bitmap decodeFile = BitmapFactory.decodeFile(path, options2);
                    if (decodeFile == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    try {
                        return compressBitmapToLimit(decodeFile, maxBytes);
                    } finally {
                        decodeFile.recycle();
                    }
                }
            }
            // This is reached when the file is missing, is not a regular file or is out of range;
            // the catch below turns it into a null return.
            throw new IllegalArgumentException("Failed requirement.");
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Encodes the bitmap as JPEG, lowering the quality and then shrinking the bitmap until the
     * result fits into {@code maxBytes}. Intermediate bitmaps are recycled; the input is not.
     */
    public static byte[] compressBitmapToLimit(Bitmap bitmap, int maxBytes) throws IOException {
        // maxBytes must be 1 to 131072 (128 KiB). Anything else is logged and gives null before
        // any encoding happens.
        if (!(1 <= maxBytes && maxBytes < 131073)) {
            Logger2.error("Failed requirement.");
            return null;
        }
        // current tracks the bitmap being encoded. It starts as the caller's bitmap and is later
        // replaced by progressively scaled copies that this method owns.
        Bitmap current = bitmap;
        try {
            // At most 8 rounds. Each round tries every quality step on current and then shrinks it
            // to 70 % before the next round.
            for (int attempt = 0; attempt < 8; attempt++) {
                // Checked at the start of each round so that an interrupted worker thread stops
                // between the costly encode loops.
                if (Thread.currentThread().isInterrupted()) {
                    return null;
                }
                int quality = 90;
                // Quality falls from 90 in steps of 8 until it equals this value, so the value
                // must be one that 90 minus a multiple of 8 reaches. With 18, the tries are 90,
                // 82, …, 26, 18: ten encodes per round.
                int lowestQuality = DataUtils.progressionLastElement(90, 18, -8);
                if (lowestQuality <= 90) {
                    while (true) {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        byte[] byteArray;
                        try {
                            // Each quality step gets a fresh stream, so the size check below
                            // measures only this attempt's output.
                            current.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
                            byteArray = byteArrayOutputStream.toByteArray();
                        } catch (Throwable th) {
                            // If compress or toByteArray fails, the stream is closed with the
                            // close failure attached as suppressed, and the original error is
                            // rethrown.
                            DataUtils.closeWithSuppressed(byteArrayOutputStream, th);
                            throw th;
                        }
                        byteArrayOutputStream.close();
                        // The first encoding that fits is returned, so the result has the highest
                        // quality step that met the limit at the current size.
                        if (byteArray.length <= maxBytes) {
                            return byteArray;
                        }
                        if (quality == lowestQuality) {
                            break;
                        }
                        quality -= 8;
                    }
                }
                // Each shrink truncates to 70 % per side, for example 1000x800 → 700x560 →
                // 490x392. The floor of 1 keeps createScaledBitmap from receiving a zero
                // dimension.
                int scaledWidth = (int) (current.getWidth() * 0.7);
                if (scaledWidth < 1) {
                    scaledWidth = 1;
                }
                int scaledHeight = (int) (current.getHeight() * 0.7);
                if (scaledHeight < 1) {
                    scaledHeight = 1;
                }
                Bitmap createScaledBitmap = Bitmap.createScaledBitmap(current, scaledWidth, scaledHeight, true);
                // The previous intermediate is recycled unless it is the caller's input, or unless
                // createScaledBitmap returned the same object because the size did not change.
                if (current != bitmap && current != createScaledBitmap) {
                    current.recycle();
                }
                current = createScaledBitmap;
            }
            // Reached when even the last round could not get under maxBytes.
            return null;
        } finally {
            // Runs on every exit, including the early returns with a byte array, so the last
            // scaled copy is always released. The caller's bitmap is left alone.
            if (current != bitmap) {
                current.recycle();
            }
        }
    }

    /**
     * Registers the two instance-manager channels with handlers built from defaults. The integer
     * argument tells the two handler objects apart. Passing null instead clears both handlers,
     * which detaches the channels.
     */
    public static void setUpInstanceManagerChannels(BinaryMessenger binaryMessenger, final Defaults defaults) {
        // Both channels share the codec held by this lazily created value, so it is built on first
        // use and reused.
        LazyValue lazy = InstanceCodecs.codec;
        BridgeState pigeonChannelCodec2 = new BridgeState(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference", (MessageCodec) lazy.getValue(), null, 6);
        if (defaults != null) {
            pigeonChannelCodec2.setMessageHandler(new InstanceManagerHandler(defaults, 0));
        } else {
            pigeonChannelCodec2.setMessageHandler(null);
        }
        BridgeState arg6ChannelCodec = new BridgeState(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.clear", (MessageCodec) lazy.getValue(), null, 6);
        if (defaults != null) {
            arg6ChannelCodec.setMessageHandler(new InstanceManagerHandler(defaults, 1));
            return;
        }
        arg6ChannelCodec.setMessageHandler(null);
    }

    /**
     * Binds three system-services channels to handlers numbered 0, 1 and 2 on the same manager.
     * When manager is null, a fresh StandardCodec is used only to construct the channels, which
     * then get null handlers.
     */
    public static void setUpSystemServicesChannels(BinaryMessenger binaryMessenger, final Recording manager) {
        MessageCodec messageCodec = manager != null ? manager.codecProvider.getCodec() : new StandardCodec(1);
        BridgeState pigeonChannelCodec2 = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.SystemServicesManager.pigeon_defaultConstructor", messageCodec, null, 6);
        if (manager != null) {
            pigeonChannelCodec2.setMessageHandler(new SystemServicesHandler(manager, 0));
        } else {
            pigeonChannelCodec2.setMessageHandler(null);
        }
        BridgeState arg6ChannelCodec = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.SystemServicesManager.requestCameraPermissions", messageCodec, null, 6);
        if (manager != null) {
            arg6ChannelCodec.setMessageHandler(new SystemServicesHandler(manager, 1));
        } else {
            arg6ChannelCodec.setMessageHandler(null);
        }
        BridgeState arg7ChannelCodec = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.SystemServicesManager.getTempFilePath", messageCodec, null, 6);
        if (manager != null) {
            arg7ChannelCodec.setMessageHandler(new SystemServicesHandler(manager, 2));
            return;
        }
        arg7ChannelCodec.setMessageHandler(null);
    }

    /**
     * Returns the string stored under key only if it is non-empty, fits in maxBytes once encoded
     * as UTF-8 and contains no ISO control characters other than newline, carriage return and tab.
     * A missing or non-string value logs a warning; the other failures log an error. Both return
     * null.
     */
    public static final String getSafeString(JSONObject jsonObject, String key, int maxBytes) {
        Object opt = jsonObject.opt(key);
        String value = opt instanceof String ? (String) opt : null;
        if (value != null) {
            if (value.length() > 0) {
                // The bound is on UTF-8 bytes, not characters: a string of two CJK characters
                // takes 6 bytes, so maxBytes 5 rejects it.
                byte[] bytes = value.getBytes(Charsets.UTF_8);
                if (bytes.length <= maxBytes) {
                    int index = 0;
                    while (true) {
                        if (index >= value.length()) {
                            return value;
                        }
                        char charAt = value.charAt(index);
                        if (Character.isISOControl(charAt) && charAt != '\n' && charAt != '\r' && charAt != '\t') {
                            break;
                        }
                        index++;
                    }
                }
            }
            Logger2.error("Failed requirement.");
            return null;
        }
        Logger2.warn("Invalid normalized string");
        return null;
    }

    /**
     * Accepts "0" or a decimal of 1 to 19 digits without a leading zero that IdParser can also
     * parse. The 32-byte bound is looser than the 19-digit pattern, so the pattern is what limits
     * the length.
     */
    public static final String getRequiredIdString(String key, JSONObject jsonObject) {
        String safeString = getSafeString(jsonObject, key, 32);
        if (Utils.matchesRegex("(?:0|[1-9][0-9]{0,18})", safeString) && IdParser.parseOrNull(safeString) != null) {
            return safeString;
        }
        Logger2.error("Failed requirement.");
        return null;
    }

    /**
     * Validates an invoice card payload and builds a share button from it. Any validation failure
     * throws inside the try and ends as a reported LOOKUP_INVALID_RESPONSE and a null return.
     */
    public static ActionButton buildInvoiceCard(JSONObject root, Map params) {
        try {
            JSONObject card = root.getJSONObject("card");
            JSONObject conf = card.getJSONObject("configuration");
            getRequiredIdString("customerId", card);
            String docName = getRequiredIdString("documentId", card);
            String sessionShopId = getRequiredIdString("authorizationShopId", card);
            // A null from getSafeString makes displayId.length() below throw NullPointerException,
            // which the catch at the end handles like any other invalid field.
            String displayId = getSafeString(card, "billNo", 256);
            // Stricter than getSafeString, which lets newline, carriage return and tab through:
            // the bill number may contain no control character at all.
            for (int i = 0; i < displayId.length(); i++) {
                if (Character.isISOControl(displayId.charAt(i))) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            }
            String kind = getSafeString(card, "kind", 16);
            String type;
            // Only two document kinds are accepted, and each maps to its own value of the type
            // query parameter: "sale" → "1", "sale_order" → "2".
            if (kind.equals("sale")) {
                type = "1";
            } else {
                if (!kind.equals("sale_order")) {
                    throw new IllegalStateException("Unsupported document");
                }
                type = "2";
            }
            String userName = getSafeString(conf, "userName", 67);
            // The prefix "gh_" plus 1 to 64 word characters gives at most 67 characters, which
            // matches the 67-byte bound used when reading the field.
            Pattern compile = Pattern.compile("gh_[A-Za-z0-9_]{1,64}");
            if (!compile.matcher(userName).matches()) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            String urlStr = getSafeString(conf, "webPageUrl", 2048);
            // A malformed URL makes the URI constructor throw URISyntaxException, which goes to
            // the catch. Beyond that, the URL must be https, have a non-empty host and carry no
            // user-info part.
            URI url = new URI(urlStr);
            if (!Intrinsics.areEqual(url.getScheme(), "https")) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            String host = url.getHost();
            if (host == null || host.length() == 0 || url.getRawUserInfo() != null) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            Object miniType = conf.opt("miniProgramType");
            // Requires an Integer instance, so a JSON number that arrives as a Long or Double is
            // rejected even if its value is in range. Only 0, 1 and 2 pass the next check.
            if (!(miniType instanceof Integer)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            int miniTypeValue = ((Number) miniType).intValue();
            if (miniTypeValue < 0 || miniTypeValue >= 3) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            String path = getSafeString(conf, "path", 1024);
            // After leading slashes are removed, the path is split on '/'. Every segment must be
            // non-empty, must not be "." or "..", and may use only letters, digits, '_', '.' and
            // '-'. So "pages/a/index" passes, while "pages//x" and "a/../b" fail.
            Iterable segments = (Iterable) StringUtils.splitBy(StringUtils.stripLeading(path, "/"), new char[]{'/'}, 6);
            if (!(segments instanceof Collection) || !((Collection) segments).isEmpty()) {
                for (String part : (Iterable<String>) segments) {
                    if (part.length() > 0 && !part.equals(".") && !part.equals("..")) {
                        Pattern compile2 = Pattern.compile("[A-Za-z0-9_.-]+");
                        if (compile2.matcher(part).matches()) {
                            continue;
                        }
                    }
                    throw new IllegalArgumentException("Failed requirement.");
                }
            }
            // The serial comes from the caller's params rather than the JSON. It must be a String
            // of 1 to 128 characters with no control characters; a non-String value fails the cast
            // and is caught.
            Object enterpriseSn = params.get("enterpriseSn");
            if (enterpriseSn == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            String sn = (String) enterpriseSn;
            int length = sn.length();
            if (length < 1 || length >= 129) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            for (int i = 0; i < sn.length(); i++) {
                if (Character.isISOControl(sn.charAt(i))) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            }
            Object accountSetId = params.get("accountSetId");
            if (accountSetId == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            String epid = (String) accountSetId;
            Pattern pattern = Pattern.compile("(?:0|[1-9][0-9]{0,18})");
            if (!pattern.matcher(epid).matches() || IdParser.parseOrNull(epid) == null) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // Query parameters in fixed order: sn, epid, pk (the documentId value) and type. They
            // are joined with '&', and each pair is rendered by ENCODE_PAIR.
            Pair2[] pairs = new Pair2[4];
            pairs[0] = new Pair2("sn", sn);
            pairs[1] = new Pair2("epid", epid);
            pairs[2] = new Pair2("pk", docName);
            pairs[3] = new Pair2("type", type);
            String queryStr = CollectionUtils.joinToString(ListUtils.asList(pairs), "&", null, null, ParamFunction.ENCODE_PAIR, 30);
            // The title is a fixed prefix plus the bill number. path gets the query string
            // appended, and the cover HTML may be up to 131072 bytes.
            JSONObject json5 = new JSONObject().put("kind", "miniProgram").put("target", "session").put("title", "小票 " + displayId).put("userName", userName).put("url", urlStr).put("path", path + "?" + queryStr).put("miniProgramType", ((Number) miniType).intValue()).put("coverHTML", getSafeString(card, "coverHtml", 131072));
            // The length limit applies to the final path including the query string, so a valid
            // short path can still fail once the parameters are appended.
            if (json5.getString("path").length() > 2048) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // The button is tied to authorizationShopId rather than to the customer or document
            // id.
            return new ActionButton(1, sessionShopId, Objects.requireNonNull(json5.toString()));
        } catch (Exception e) {
            // AccountException is rethrown unchanged so that account problems reach the caller
            // instead of being reported as a bad response. sneakyThrow throws itself; the throw
            // keyword only satisfies the compiler's flow analysis.
            if (e instanceof AccountException) {
                throw sneakyThrow(e);
            }
            ErrorLog.report("LOOKUP_INVALID_RESPONSE");
            return null;
        }
    }

    /**
     * Validates a statement card and builds its share button, with the same failure handling as
     * buildInvoiceCard. Its string fields go through getBoundedString, which does not check for
     * control characters, and a few size limits are larger.
     */
    public static ActionButton buildStatementCard(JSONObject root, Map params) {
        try {
            JSONObject card = root.getJSONObject("card");
            String customerId = getIdString("customerId", card);
            String shopId = getIdString("shopId", card);
            String fromDate = getDateString("from", card);
            String toDate = getDateString("to", card);
            // A plain string comparison is enough because both dates are fixed-width, zero-padded
            // yyyy-MM-dd, whose lexical order matches calendar order. Equal dates are allowed.
            if (fromDate.compareTo(toDate) > 0) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            Object enterpriseSn = params.get("enterpriseSn");
            if (enterpriseSn == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            String sn = (String) enterpriseSn;
            int length = sn.length();
            if (length < 1 || length >= 129) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            for (int i = 0; i < sn.length(); i++) {
                if (Character.isISOControl(sn.charAt(i))) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            }
            Object accountSetId = params.get("accountSetId");
            if (accountSetId == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            String epid = (String) accountSetId;
            Pattern pattern = Pattern.compile("(?:0|[1-9][0-9]{0,18})");
            if (!pattern.matcher(epid).matches() || IdParser.parseOrNull(epid) == null) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            JSONObject json = card.getJSONObject("configuration");
            String userName = getBoundedString(json, "userName", 67);
            Pattern compile = Pattern.compile("gh_[A-Za-z0-9_]{1,64}");
            if (!compile.matcher(userName).matches()) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            String urlStr = getBoundedString(json, "webPageUrl", 16384);
            URI url = new URI(urlStr);
            if (!Intrinsics.areEqual(url.getScheme(), "https")) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            String host = url.getHost();
            if (host == null || host.length() == 0 || url.getRawUserInfo() != null) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            Object miniType = json.opt("miniProgramType");
            if (!(miniType instanceof Integer)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            int miniTypeValue = ((Number) miniType).intValue();
            if (miniTypeValue < 0 || miniTypeValue >= 3) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // separateMode must be a JSON boolean. It becomes "1" or "0" in the query.
            Object enhanced = card.opt("separateMode");
            if (!(enhanced instanceof Boolean)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // The statement cover may be up to 524288 bytes (512 KiB), four times the invoice
            // limit.
            String cover400 = getBoundedString(card, "coverHtml", 524288);
            Pair2[] pair2Arr = new Pair2[7];
            pair2Arr[0] = new Pair2("sn", sn);
            pair2Arr[1] = new Pair2("epid", epid);
            pair2Arr[2] = new Pair2("shopid", shopId);
            pair2Arr[3] = new Pair2("dwid", customerId);
            pair2Arr[4] = new Pair2("prodate1", fromDate);
            pair2Arr[5] = new Pair2("prodate2", toDate);
            pair2Arr[6] = new Pair2("separateMode", ((Boolean) enhanced).booleanValue() ? "1" : "0");
            // Seven parameters in fixed order, joined with '&' and rendered by ENCODE_PAIR_ALT
            // rather than the invoice card's encoder.
            String queryStr = CollectionUtils.joinToString(ListUtils.asList(pair2Arr), "&", null, null, ParamFunction.ENCODE_PAIR_ALT, 30);
            Object nameValue = root.opt("customerName");
            String customerName;
            // A missing or JSON-null customerName falls back to a fixed default. A present value
            // must be a String of at most 4096 characters with no control characters; otherwise
            // the card is rejected.
            if (nameValue == null || nameValue.equals(JSONObject.NULL)) {
                customerName = "客户";
            } else {
                if (!(nameValue instanceof String)) {
                    throw new IllegalStateException("Invalid name");
                }
                String name = (String) nameValue;
                boolean valid = false;
                if (name.length() <= 4096) {
                    valid = true;
                    for (int i = 0; i < name.length(); i++) {
                        if (Character.isISOControl(name.charAt(i))) {
                            valid = false;
                            break;
                        }
                    }
                }
                if (!valid) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                customerName = name;
            }
            // Unlike the invoice card, the page path here is fixed and only the query varies. The
            // title is the customer name plus a fixed suffix.
            JSONObject secureConnection = new JSONObject().put("kind", "miniProgram").put("target", "session").put("title", customerName + "的对账单").put("userName", userName).put("url", urlStr).put("path", "subpackages/ticket_detail/pages/statementDetail/index?" + queryStr).put("miniProgramType", ((Number) miniType).intValue()).put("coverHTML", cover400);
            if (secureConnection.getString("path").length() > 2048) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            return new ActionButton(1, shopId, Objects.requireNonNull(secureConnection.toString()));
        } catch (Exception e) {
            if (e instanceof AccountException) {
                throw sneakyThrow(e);
            }
            ErrorLog.report("LOOKUP_INVALID_RESPONSE");
            return null;
        }
    }

    /**
     * Uses the system photo picker limit where the platform provides it, meaning API 33+ or API
     * 30+ with SDK extension level 2 or higher. Elsewhere the cap is Integer.MAX_VALUE. A smaller
     * requested count wins. With a platform limit of 100, a request of 5 gives 5, a request of 500
     * gives 100 and no request gives 100.
     */
    public static int getMaxPickImagesLimit(PickRequest pickRequest) {
        int maxItems;
        Long requestedLimit = pickRequest.maxCount;
        int version = Build.VERSION.SDK_INT;
        if (version >= 33 || (version >= 30 && SdkExtensionHelper.getExtensionVersion() >= 2)) {
            maxItems = MediaStore.getPickImagesMaxLimit();
        } else {
            maxItems = Integer.MAX_VALUE;
        }
        if (requestedLimit != null && requestedLimit < ((long) maxItems)) {
            // This cannot overflow: requestedLimit is below maxItems, which is itself an int.
            return Math.toIntExact(requestedLimit);
        }
        return maxItems;
    }

    /**
     * Same contract as getSafeString, minus the control-character check: the value must be a
     * non-empty String within maxBytes of UTF-8, and null is returned otherwise.
     */
    public static final String getBoundedString(JSONObject jsonObject, String key, int maxBytes) {
        Object opt = jsonObject.opt(key);
        String value = opt instanceof String ? (String) opt : null;
        if (value != null) {
            if (value.length() > 0) {
                byte[] bytes = value.getBytes(Charsets.UTF_8);
                if (bytes.length <= maxBytes) {
                    return value;
                }
            }
            Logger2.error("Failed requirement.");
            return null;
        }
        Logger2.warn("Invalid normalized string");
        return null;
    }

    /**
     * Same id rule as getRequiredIdString ("0", or 1 to 19 digits without a leading zero that
     * IdParser accepts), but the value is read through getBoundedString.
     */
    public static final String getIdString(String key, JSONObject jsonObject) {
        String boundedString = getBoundedString(jsonObject, key, 32);
        if (Utils.matchesRegex("(?:0|[1-9][0-9]{0,18})", boundedString) && IdParser.parseOrNull(boundedString) != null) {
            return boundedString;
        }
        Logger2.error("Failed requirement.");
        return null;
    }

    /**
     * The pattern fixes the shape to dddd-dd-dd. The non-lenient parse then rejects values such as
     * month 13 or day 00 that the pattern alone would let through.
     */
    public static final String getDateString(String key, JSONObject jsonObject) {
        String boundedString = getBoundedString(jsonObject, key, 10);
        if (!Utils.matchesRegex("[0-9]{4}-[0-9]{2}-[0-9]{2}", boundedString)) {
            Logger2.error("Failed requirement.");
            return null;
        }
        ParsePosition pos = new ParsePosition(0);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        dateFormat.setLenient(false);
        // The ParsePosition check requires the whole string to be consumed, so nothing can follow
        // the date.
        if (dateFormat.parse(boundedString, pos) == null || pos.getIndex() != boundedString.length()) {
            Logger2.error("Failed requirement.");
            return null;
        }
        return boundedString;
    }

    /**
     * OR-ing offset and byteCount gives a negative result if either one is negative, so a single
     * test covers both. Comparing size - offset with byteCount avoids the overflow that offset +
     * byteCount could produce. Example: size 10, offset 4, byteCount 7 → 6 < 7, so it throws.
     */
    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(StringFormat.newBuilder(size, "size=", " offset=").append(offset).append(" byteCount=").append(byteCount).toString());
        }
    }

    /**
     * Formats length elements starting at offset as "[a, b, c]". An element that is the given
     * collection itself is printed as a placeholder, so a self-containing collection does not
     * recurse forever through its own toString.
     */
    public static final String toArrayString(Object[] objArr, int offset, int length, ThisCollection thisCollection) {
        StringBuilder sb = new StringBuilder((length * 3) + 2);
        sb.append("[");
        for (int index = 0; index < length; index++) {
            if (index > 0) {
                sb.append(", ");
            }
            Object element = objArr[offset + index];
            if (element == thisCollection) {
                sb.append("(this Collection)");
            } else {
                sb.append(element);
            }
        }
        return sb.append("]").toString();
    }

    /**
     * Returns one shared SymbolStyle per id. All access is synchronized on the shared cache map,
     * so concurrent callers get the same instance. The first registration fixes the type token; a
     * later call with the same id and a different token fails the check.
     */
    public static SymbolStyle getOrCreateInstance(String id, TypeToken typeToken) {
        HashMap cache = SymbolStyle.cache;
        SymbolStyle instance;
        synchronized (cache) {
            Object existing = cache.get(id);
            if (existing == null) {
                existing = new SymbolStyle(id, typeToken);
                cache.put(id, existing);
            }
            instance = (SymbolStyle) existing;
            if (!instance.typeToken.equals(typeToken)) {
                throw new IllegalStateException("Check failed.");
            }
        }
        return instance;
    }

    /**
     * Abstract callback that each concrete subclass must implement. The static members can be used
     * without any subclass.
     */
    public abstract void onResult(BridgeState channel);

    /**
     * Binds four camera-selector channels to handlers numbered 0 to 3 on the same host API object.
     * A null host API leaves all four channels without a handler.
     */
    public static void setUpCameraSelectorChannels(BinaryMessenger binaryMessenger, LiveDataApi cameraSelectorHostApi) {
        MessageCodec messageCodec = cameraSelectorHostApi != null ? cameraSelectorHostApi.codecProvider.getCodec() : new StandardCodec(1);
        BridgeState pigeonChannelCodec2 = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.CameraSelector.pigeon_defaultConstructor", messageCodec, null, 6);
        if (cameraSelectorHostApi != null) {
            pigeonChannelCodec2.setMessageHandler(new ClickHandler(cameraSelectorHostApi, 0));
        } else {
            pigeonChannelCodec2.setMessageHandler(null);
        }
        BridgeState arg6ChannelCodec = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.CameraSelector.defaultBackCamera", messageCodec, null, 6);
        if (cameraSelectorHostApi != null) {
            arg6ChannelCodec.setMessageHandler(new ClickHandler(cameraSelectorHostApi, 1));
        } else {
            arg6ChannelCodec.setMessageHandler(null);
        }
        BridgeState arg7ChannelCodec = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.CameraSelector.defaultFrontCamera", messageCodec, null, 6);
        if (cameraSelectorHostApi != null) {
            arg7ChannelCodec.setMessageHandler(new ClickHandler(cameraSelectorHostApi, 2));
        } else {
            arg7ChannelCodec.setMessageHandler(null);
        }
        BridgeState arg8ChannelCodec = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.CameraSelector.filter", messageCodec, null, 6);
        if (cameraSelectorHostApi != null) {
            arg8ChannelCodec.setMessageHandler(new ClickHandler(cameraSelectorHostApi, 3));
            return;
        }
        arg8ChannelCodec.setMessageHandler(null);
    }

    /**
     * Math.getExponent returns 1024 only for NaN and infinities, so this is true for every finite
     * value, including zero and subnormals.
     */
    public static boolean isNormalDouble(double d) {
        return Math.getExponent(d) <= 1023;
    }

    /**
     * Returns the 53-bit significand as an integer. For normal values the implicit leading bit
     * 2^52 is added, so 1.0 gives 0x10000000000000. For zero and subnormals (exponent -1023) the
     * stored fraction is shifted left by one instead.
     */
    public static long getMantissaBits(double d) {
        DataUtils.checkMessage("not a normal value", isNormalDouble(d));
        int exponent = Math.getExponent(d);
        long mantissa = Double.doubleToRawLongBits(d) & 0xfffffffffffffL;
        return exponent == -1023 ? mantissa << 1 : mantissa | 0x10000000000000L;
    }

    /**
     * exportLength is in bytes and must be at least 16. Each material must be a hex string at
     * least exportLength characters long. Length failures here and the pre-26 SHA-256 case return
     * an empty array, while a short key or salt further down returns null.
     */
    public static byte[] deriveRootKey(String material1, String material2, String material3, byte[] salt, int exportLength, boolean useSha256) {
        if (exportLength < 16) {
            CommonUtils.logError("BaseKeyUtil", "exportLen length must be more than 128bit.");
            return new byte[0];
        } else if (material1 == null || material1.length() < exportLength) {
            CommonUtils.logError("BaseKeyUtil", "material(first) length must be Greater than or equal to export length.");
            return new byte[0];
        } else if (material2 == null || material2.length() < exportLength) {
            CommonUtils.logError("BaseKeyUtil", "material(second) length must be Greater than or equal to export length.");
            return new byte[0];
        } else if (material3 == null || material3.length() < exportLength) {
            CommonUtils.logError("BaseKeyUtil", "material(third) length must be Greater than or equal to export length.");
            return new byte[0];
        } else {
            byte[] hexToBytes = PluginUtils.hexToBytes(material1);
            byte[] hexToBytes2 = PluginUtils.hexToBytes(material2);
            byte[] hexToBytes3 = PluginUtils.hexToBytes(material3);
            int length = hexToBytes.length;
            int length2 = hexToBytes2.length;
            int length3 = hexToBytes3.length;
            // After decoding, the key length is the shortest of the three byte arrays. For
            // example, 64, 40 and 48 hex characters decode to 32, 20 and 24 bytes, giving a
            // 20-byte key.
            if (length2 < length) {
                length = length2;
            }
            if (length3 >= length) {
                length3 = length;
            }
            boolean keyLongEnough = length3 >= 16;
            boolean saltLongEnough = salt.length >= 16;
            // Both the combined key and the salt must be at least 16 bytes.
            if (!(keyLongEnough & saltLongEnough)) {
                Logger2.error("key length must be more than 128bit.");
                return null;
            }
            char[] keyChars = new char[length3];
            for (int index = 0; index < length3; index++) {
                // Each key character is the XOR of the three materials' bytes at the same index,
                // so none of the three alone determines the key.
                keyChars[index] = (char) (hexToBytes[index] ^ hexToBytes2[index] ^ hexToBytes3[index]);
            }
            if (!useSha256) {
                CommonUtils.logInfo("BaseKeyUtil", "exportRootKey: sha1");
                // The last argument chooses the variant named in the log line above. The requested
                // output size is given in bits, exportLength * 8.
                return KeyDerivation.deriveKey(keyChars, salt, exportLength * 8, false);
            }
            CommonUtils.logInfo("BaseKeyUtil", "exportRootKey: sha256");
            // The SHA-256 variant is refused below API 26 and returns an empty array.
            if (Build.VERSION.SDK_INT < 26) {
                CommonUtils.logError("BaseKeyUtil", "system version not high than 26");
                return new byte[0];
            }
            return KeyDerivation.deriveKey(keyChars, salt, exportLength * 8, true);
        }
    }

    /**
     * Renders the bytes as a C-style escaped string. Quote, apostrophe and backslash get a
     * backslash prefix, bytes 7 to 13 use their letter escapes, printable ASCII 32 to 126 is
     * copied as is, and every other byte becomes three octal digits.
     */
    public static String escapeBytes(ByteString input) {
        StringBuilder builder = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
            byte b = input.byteAt(i);
            if (b != 34) {
                if (b != 39) {
                    if (b != 92) {
                        switch (b) {
                            case 7:
                                builder.append("\\a");
                                break;
                            case 8:
                                builder.append("\\b");
                                break;
                            case 9:
                                builder.append("\\t");
                                break;
                            case 10:
                                builder.append("\\n");
                                break;
                            default:
                                switch (b) {
                                    case 11:
                                        builder.append("\\v");
                                        break;
                                    case 12:
                                        builder.append("\\f");
                                        break;
                                    case 13:
                                        builder.append("\\r");
                                        break;
                                    default:
                                        // Bytes are signed, so values 128 to 255 arrive negative
                                        // and land here. The masks keep only the low 8 bits: byte
                                        // 0xFF (-1) gives digits 3, 7, 7 → "\377", and byte 27
                                        // gives "\033".
                                        if (b < 32 || b > 126) {
                                            builder.append('\\');
                                            builder.append((char) (((b >>> 6) & 3) + 48));
                                            builder.append((char) (((b >>> 3) & 7) + 48));
                                            builder.append((char) ((b & 7) + 48));
                                            break;
                                        } else {
                                            builder.append((char) b);
                                            break;
                                        }
                                }
                        }
                    } else {
                        builder.append("\\\\");
                    }
                } else {
                    builder.append("\\'");
                }
            } else {
                builder.append("\\\"");
            }
        }
        return builder.toString();
    }

    /**
     * Changes current in place so the codec can accept it. If the format is rejected, the bitrate
     * is clamped to the codec's range, the sample rate moves to the nearest supported rate, and
     * the channel count is clamped to 1..max. Then support is checked again. The values are copied
     * into audioProps only when the final check passes.
     */
    public static boolean applyAudioCapabilities(MediaCodecInfo.CodecCapabilities codecCapabilities, AudioRecordConfig audioProps, MediaFormat current) {
        boolean isFormatSupported = codecCapabilities.isFormatSupported(current);
        if (!isFormatSupported) {
            MediaCodecInfo.AudioCapabilities audioCaps = codecCapabilities.getAudioCapabilities();
            if (audioCaps != null) {
                Range<Integer> bitrateRange = audioCaps.getBitrateRange();
                // Example: a bitrate of 512000 against a supported range of 8000 to 320000 becomes
                // 320000.
                current.setInteger("bitrate", clampToRange(bitrateRange, current.getInteger("bitrate")));
                if (audioCaps.getSupportedSampleRates() != null) {
                    int[] supportedSampleRates = audioCaps.getSupportedSampleRates();
                    current.setInteger("sample-rate", PluginUtils.nearestValue(current.getInteger("sample-rate"), supportedSampleRates));
                }
                current.setInteger("channel-count", clampToRange(new Range<>(1, audioCaps.getMaxInputChannelCount()), current.getInteger("channel-count")));
            }
            isFormatSupported = codecCapabilities.isFormatSupported(current);
        }
        if (isFormatSupported) {
            audioProps.sampleRate = current.getInteger("sample-rate");
            // The channel count is stored in the channelMask field unchanged.
            audioProps.channelMask = current.getInteger("channel-count");
            if (current.containsKey("bitrate")) {
                audioProps.bitRate = current.getInteger("bitrate");
            }
        }
        return isFormatSupported;
    }

    /**
     * Pulls i into [lower, upper]. With range 1..2, an input of 6 gives 2, an input of 0 gives 1,
     * and an input of 2 is returned as is.
     */
    public static int clampToRange(Range range, int i) {
        if (((Number) range.getLower()).intValue() > i) {
            Comparable lower = range.getLower();
            return ((Number) lower).intValue();
        } else if (((Number) range.getUpper()).intValue() < i) {
            Comparable upper = range.getUpper();
            return ((Number) upper).intValue();
        } else {
            return i;
        }
    }

    /**
     * Builds one byte array from the three planes of a format-35 frame: the full Y plane first,
     * then V and U samples interleaved. That is the NV21 layout YuvImage is told to expect (format
     * 17). The frame is encoded as JPEG through a writer that also carries the EXIF data assembled
     * below. Any other format goes to Preconditions.checkFormat.
     */
    public static byte[] convertYuvToJpegBytes(OrderCallback imageProxy, Rect rect, int quality, int rotationDegrees) throws ImageEncodeException {
        Rect defaultCropRect;
        if (imageProxy.getFormat() == 35) {
            ImagePlane planeY = imageProxy.getPlanes()[0];
            ImagePlane planeU = imageProxy.getPlanes()[1];
            ImagePlane planeV = imageProxy.getPlanes()[2];
            ByteBuffer bufferY = planeY.getBuffer();
            ByteBuffer bufferU = planeU.getBuffer();
            ByteBuffer bufferV = planeV.getBuffer();
            ((Buffer) bufferY).rewind();
            ((Buffer) bufferU).rewind();
            ((Buffer) bufferV).rewind();
            int remainingY = bufferY.remaining();
            int width = imageProxy.getWidth();
            // Room for the Y bytes plus width*height/2 bytes of interleaved chroma. Using
            // remaining() rather than width*height leaves extra space when rows carry padding.
            byte[] data = new byte[imageProxy.getHeight() * width / 2 + remainingY];
            int offsetY = 0;
            // Copies only width bytes per row and then jumps to the next row start, skipping
            // stride padding. With width 640 and row stride 768, 128 padding bytes are skipped per
            // row.
            for (int y = 0; y < imageProxy.getHeight(); y++) {
                bufferY.get(data, offsetY, imageProxy.getWidth());
                offsetY += imageProxy.getWidth();
                // The next row start is capped at the buffer end, because the last row may be
                // shorter than a full stride.
                int rowStart = bufferY.position() - imageProxy.getWidth();
                ((Buffer) bufferY).position(Math.min(remainingY, planeY.getRowStride() + rowStart));
            }
            // Chroma is subsampled by two in both directions, so there are height/2 rows of
            // width/2 samples each.
            int numRow = imageProxy.getHeight() / 2;
            int numCol = imageProxy.getWidth() / 2;
            int rowStrideV = planeV.getRowStride();
            int rowStrideU = planeU.getRowStride();
            int pixelStrideV = planeV.getPixelStride();
            int pixelStrideU = planeU.getPixelStride();
            byte[] rowPlanes = new byte[rowStrideV];
            byte[] rowPlaneU = new byte[rowStrideU];
            for (int v = 0; v < numRow; v++) {
                // Each chroma row is read in one bulk get. The amount is capped at what remains,
                // because the last row may lack its stride padding.
                bufferV.get(rowPlanes, 0, Math.min(rowStrideV, bufferV.remaining()));
                bufferU.get(rowPlaneU, 0, Math.min(rowStrideU, bufferU.remaining()));
                int offsetV = 0;
                int offsetU = 0;
                // Writes V then U for each column, continuing at offsetY right after the luma
                // bytes. Stepping by pixelStride handles both planar (stride 1) and interleaved
                // (stride 2) plane layouts.
                for (int h = 0; h < numCol; h++) {
                    int nextOffset = offsetY + 1;
                    data[offsetY] = rowPlanes[offsetV];
                    offsetY += 2;
                    data[nextOffset] = rowPlaneU[offsetU];
                    offsetV += pixelStrideV;
                    offsetU += pixelStrideU;
                }
            }
            YuvImage img = new YuvImage(data, 17, imageProxy.getWidth(), imageProxy.getHeight(), (int[]) null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Object marker = JpegExifWriter.marker;
            ExifTag[] tags = ExifData.tags;
            Object placeholder = ExifBuilder.placeholder;
            ByteOrder order = ByteOrder.BIG_ENDIAN;
            // The EXIF builder is seeded with fixed resolution and orientation values and the
            // device make and model. The frame's own image info, the rotation and the dimensions
            // are applied on top of these seeds.
            ExifBuilder exifBuilder = new ExifBuilder();
            String orientation = String.valueOf(1);
            ArrayList attributes = exifBuilder.attributes;
            exifBuilder.setAttribute(attributes, "Orientation", orientation);
            exifBuilder.setAttribute(attributes, "XResolution", "72/1");
            exifBuilder.setAttribute(attributes, "YResolution", "72/1");
            exifBuilder.setAttribute(attributes, "ResolutionUnit", String.valueOf(2));
            exifBuilder.setAttribute(attributes, "YCbCrPositioning", String.valueOf(1));
            exifBuilder.setAttribute(attributes, "Make", Build.MANUFACTURER);
            exifBuilder.setAttribute(attributes, "Model", Build.MODEL);
            if (imageProxy.getImageInfo() != null) {
                imageProxy.getImageInfo().populateExifData(exifBuilder);
            }
            exifBuilder.setRotation(rotationDegrees);
            exifBuilder.setAttribute(attributes, "ImageWidth", String.valueOf(imageProxy.getWidth()));
            exifBuilder.setAttribute(attributes, "ImageLength", String.valueOf(imageProxy.getHeight()));
            // The builder's directories are collected into a list of maps. Indexes 1 and 2 get the
            // defaults below only when they already hold entries.
            ArrayList ifds = Collections.list(new ExifEnumeration(exifBuilder));
            if (!((Map) ifds.get(1)).isEmpty()) {
                exifBuilder.putDefault("ExposureProgram", String.valueOf(0), ifds);
                exifBuilder.putDefault("ExifVersion", "0230", ifds);
                exifBuilder.putDefault("ComponentsConfiguration", ExifData.componentsConfiguration, ifds);
                exifBuilder.putDefault("MeteringMode", String.valueOf(0), ifds);
                exifBuilder.putDefault("LightSource", String.valueOf(0), ifds);
                exifBuilder.putDefault("FlashpixVersion", "0100", ifds);
                exifBuilder.putDefault("FocalPlaneResolutionUnit", String.valueOf(2), ifds);
                exifBuilder.putDefault("FileSource", String.valueOf(3), ifds);
                exifBuilder.putDefault("SceneType", String.valueOf(1), ifds);
                exifBuilder.putDefault("CustomRendered", String.valueOf(0), ifds);
                exifBuilder.putDefault("SceneCaptureType", String.valueOf(0), ifds);
                exifBuilder.putDefault("Contrast", String.valueOf(0), ifds);
                exifBuilder.putDefault("Saturation", String.valueOf(0), ifds);
                exifBuilder.putDefault("Sharpness", String.valueOf(0), ifds);
            }
            if (!((Map) ifds.get(2)).isEmpty()) {
                exifBuilder.putDefault("GPSVersionID", "2300", ifds);
                exifBuilder.putDefault("GPSSpeedRef", "K", ifds);
                exifBuilder.putDefault("GPSTrackRef", "T", ifds);
                exifBuilder.putDefault("GPSImgDirectionRef", "T", ifds);
                exifBuilder.putDefault("GPSDestBearingRef", "T", ifds);
                exifBuilder.putDefault("GPSDestDistanceRef", "K", ifds);
            }
            ByteOrder byteOrder = exifBuilder.byteOrder;
            ExifData exifData = new ExifData(byteOrder, ifds);
            JpegExifWriter jpegOut = new JpegExifWriter(out, exifData);
            // Without a crop rectangle, the whole frame is encoded.
            if (rect == null) {
                defaultCropRect = new Rect(0, 0, imageProxy.getWidth(), imageProxy.getHeight());
            } else {
                defaultCropRect = rect;
            }
            // compressToJpeg writes through jpegOut, which wraps out together with the EXIF data,
            // so the bytes collected in out are returned.
            if (img.compressToJpeg(defaultCropRect, quality, jpegOut)) {
                return out.toByteArray();
            }
            throw new ImageEncodeException("YuvImage failed to encode jpeg.");
        }
        Preconditions.checkFormat(imageProxy.getFormat(), "Incorrect image format of the input image proxy: ");
        return null;
    }

    /**
     * Returns the requested AE mode if the camera lists it. Otherwise it falls back to mode 1 if
     * listed, and to 0 as a last resort.
     */
    public static final int selectSupportedMode(CameraMetadata supportedModes, int i) {
        if (getAeAvailableModes(supportedModes).contains(i)) {
            return i;
        }
        if (getAeAvailableModes(supportedModes).contains(1)) {
            return 1;
        }
        return 0;
    }

    /**
     * When the characteristic is absent, only mode 0 is reported. The metadata object must be a
     * CameraCharacteristicsImpl, or the cast throws. The AE and AWB variants below behave the same
     * way.
     */
    public static final IntSet getAfAvailableModes(CameraMetadata mode) {
        CameraCharacteristics.Key key = CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES;
        Object obj = ((CameraCharacteristicsImpl) mode).get(key);
        if (obj == null) {
            obj = new int[]{0};
        }
        return new IntSet((int[]) obj);
    }

    public static final IntSet getAeAvailableModes(CameraMetadata mode) {
        CameraCharacteristics.Key key = CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES;
        Object obj = ((CameraCharacteristicsImpl) mode).get(key);
        if (obj == null) {
            obj = new int[]{0};
        }
        return new IntSet((int[]) obj);
    }

    public static final IntSet getAwbAvailableModes(CameraMetadata mode) {
        CameraCharacteristics.Key key = CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES;
        Object obj = ((CameraCharacteristicsImpl) mode).get(key);
        if (obj == null) {
            obj = new int[]{0};
        }
        return new IntSet((int[]) obj);
    }

    /**
     * True only on API 28 or later when the camera's AE modes include 5, because
     * selectSupportedMode returns 5 only in that case.
     */
    public static final boolean isCameraModeSupported(CameraMetadata mode) {
        if (Build.VERSION.SDK_INT < 28 || selectSupportedMode(mode, 5) != 5) {
            return false;
        }
        return true;
    }

    /**
     * These two format codes are the ones toBitmap decodes as compressed image bytes.
     */
    public static boolean isJpegFormat(int i) {
        if (i == 256 || i == 4101) {
            return true;
        }
        return false;
    }

    /**
     * True when the manufacturer or the brand matches case-insensitively and the device name
     * contains the given token as a word.
     */
    public static boolean isSamsungM55xq() {
        if ((Build.MANUFACTURER.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung")) && StringChecks.containsWord(Build.DEVICE, "m55xq")) {
            return true;
        }
        return false;
    }

    /**
     * Format 1 is copied from plane 0 into an ARGB_8888 bitmap, taking the row stride into
     * account. Format 35 is delegated to the CameraX conversion. Formats 256 and 4101 are decoded
     * from their bytes. Every other format throws IllegalArgumentException.
     */
    public static Bitmap toBitmap(OrderCallback imageProxy) {
        int format = imageProxy.getFormat();
        if (format == 1) {
            Bitmap bitmap = Bitmap.createBitmap(imageProxy.getWidth(), imageProxy.getHeight(), Bitmap.Config.ARGB_8888);
            ((Buffer) imageProxy.getPlanes()[0].getBuffer()).rewind();
            // The buffer was rewound first so the copy starts at its first byte, whatever position
            // earlier readers left behind.
            ImageProcessingUtil.f(bitmap, imageProxy.getPlanes()[0].getBuffer(), imageProxy.getPlanes()[0].getRowStride());
            return bitmap;
        } else if (format == 35) {
            return ImageProcessingUtil.c(imageProxy);
        } else {
            if (format != 256 && format != 4101) {
                throw new IllegalArgumentException("Incorrect image format of the input image proxy: " + imageProxy.getFormat() + ", only ImageFormat.YUV_420_888 and PixelFormat.RGBA_8888 are supported");
            }
            if (isJpegFormat(imageProxy.getFormat())) {
                ByteBuffer buffer = imageProxy.getPlanes()[0].getBuffer();
                // Reads the buffer's full capacity rather than remaining(), after a rewind, so the
                // whole buffer is copied whatever its position.
                byte[] bytes = new byte[buffer.capacity()];
                ((Buffer) buffer).rewind();
                buffer.get(bytes);
                Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, (BitmapFactory.Options) null);
                if (decodeByteArray == null) {
                    // BitmapFactory returns null for data it cannot decode. That is turned into an
                    // exception rather than a null Bitmap.
                    throw new UnsupportedOperationException("Decode jpeg byte array failed");
                }
                return decodeByteArray;
            }
            Preconditions.checkFormat(imageProxy.getFormat(), "Incorrect image format of the input image proxy: ");
            return null;
        }
    }

    /**
     * Sends a single statistic entry for this app's package. Without a message, only the package
     * and the event string are recorded. With a message, its type, ids and extras are included.
     */
    public static void sendMessageStat(Context context, String str, DataMessage dataMessage) {
        ArrayList arrayList = new ArrayList();
        String pkgName = context.getPackageName();
        if (dataMessage == null) {
            arrayList.add(new MessageStat(pkgName, str));
        } else {
            arrayList.add(new MessageStat(dataMessage.getMessageType(), pkgName, dataMessage.getGlobalId(), dataMessage.getTaskID(), str, null, dataMessage.getStatisticsExtra(), dataMessage.getDataExtra()));
        }
        app.util3.AppUtils.sendStatisticMessages(context, arrayList);
    }

    public abstract void onError(Throwable throwable);

    /**
     * Accepts a non-blank string of at most 128 characters that contains no ISO control
     * characters.
     */
    public static boolean isValidName(String str) {
        if (StringUtils.isBlank(str) || str.length() > 128) {
            return false;
        }
        int i = 0;
        while (true) {
            if (i >= str.length()) {
                return true;
            }
            if (Character.isISOControl(str.charAt(i))) {
                return false;
            }
            i++;
        }
    }

    /**
     * The name entry is required and mobile is optional. The built selection is returned only if
     * isValidContact accepts it; otherwise the result is null.
     */
    public static CustomerNavigationSelection parseContact(String customerId, Map params) {
        String name2 = (String) params.get("name");
        if (name2 == null) {
            return null;
        }
        CustomerNavigationSelection sc = new CustomerNavigationSelection(customerId, name2, (String) params.get("mobile"));
        if (isValidContact(sc)) {
            return sc;
        }
        return null;
    }

    /**
     * The customerId field must pass isValidName. pageId must be non-blank, at most 2048
     * characters and free of control characters. tag may be null, and otherwise must be at most
     * 2048 control-free characters, where blank is allowed.
     */
    public static boolean isValidContact(CustomerNavigationSelection sc) {
        String name = sc.customerId;
        String name2 = sc.pageId;
        if (!isValidName(name)) {
            return false;
        }
        if (StringUtils.isBlank(name2) || name2.length() > 2048) {
            return false;
        }
        int i = 0;
        while (true) {
            if (i >= name2.length()) {
                break;
            } else if (Character.isISOControl(name2.charAt(i))) {
                return false;
            } else {
                i++;
            }
        }
        String tag = sc.tag;
        if (tag == null) {
            return true;
        }
        if (tag.length() > 2048) {
            return false;
        }
        int j = 0;
        while (true) {
            if (j >= tag.length()) {
                return true;
            }
            if (Character.isISOControl(tag.charAt(j))) {
                return false;
            }
            j++;
        }
    }

    /**
     * Keeps the valid recent entries, drops repeats of the same customerId (the earlier entry
     * wins), then keeps the first 10. For example, recents A, B, A, C become A, B, C. Favorites
     * keep valid names only: the first 512 are taken and then made into a set, so duplicates may
     * leave fewer than 512. Both results are unmodifiable.
     */
    public static CustomerShortcuts sanitizeContacts(CustomerShortcuts shortcuts) {
        Iterable recent = (Iterable) shortcuts.recent;
        Collection validRecent = new ArrayList();
        for (Object next : recent) {
            if (isValidContact((CustomerNavigationSelection) next)) {
                validRecent.add(next);
            }
        }
        Set seenIds = new LinkedHashSet();
        Collection uniqueRecent = new ArrayList();
        Iterator it = validRecent.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            CustomerNavigationSelection item = (CustomerNavigationSelection) next;
            // De-duplication runs before the limit of 10, so repeated entries do not use up slots.
            if (seenIds.add(item.customerId)) {
                uniqueRecent.add(next);
            }
        }
        List recentContacts = Collections.unmodifiableList(CollectionUtils.takeFirst(uniqueRecent, 10));
        Iterable favorites = shortcuts.favorites;
        Collection validFavorites = new ArrayList();
        for (Object next2 : favorites) {
            // Each favorite must be a String; any other element makes the cast throw.
            if (isValidName((String) next2)) {
                validFavorites.add(next2);
            }
        }
        Set favoriteNameSet = Collections.unmodifiableSet(CollectionUtils.toSet(CollectionUtils.takeFirst(validFavorites, 512)));
        return new CustomerShortcuts(recentContacts, favoriteNameSet);
    }

    /**
     * Chooses the implementation by the enum constant's ordinal: 0 wraps the action in a
     * LazyValue, 1 builds a parallel strategy and 2 a sequential one, both using the default
     * scheduler. Reordering the StrategyType constants changes this mapping without any compile
     * error.
     */
    public static Strategy createStrategy(StrategyType type, Action action) {
        Strategy strategy;
        Scheduler scheduler = Scheduler.DEFAULT;
        int ordinal = type.ordinal();
        if (ordinal == 0) {
            strategy = new LazyValue(action);
        } else if (ordinal == 1) {
            ParallelStrategy parallel = new ParallelStrategy();
            parallel.action = action;
            parallel.scheduler = scheduler;
            strategy = parallel;
        } else if (ordinal != 2) {
            // Any other ordinal goes to the unreachable handler; if that returns, the result is
            // null.
            app.errors.Errors.unreachable();
            return null;
        } else {
            SequentialStrategy sequential = new SequentialStrategy();
            sequential.action = action;
            sequential.scheduler = scheduler;
            strategy = sequential;
        }
        return strategy;
    }

    /** Rethrows the given throwable unchanged, also when it is a checked exception. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original object is thrown as
        // is, and the compiler does not require checked exceptions to be declared at the call
        // site.
        throw (T) thrown;
    }
}
