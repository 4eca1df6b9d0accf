/*
 * Static helpers for several unrelated areas, plus four abstract media-codec hooks for subclasses.
 * The protobuf decoders pass results back through a shared ArrayDecoders.Registers: int1, long1
 * and object1 hold the last decoded value, and recursionDepth caps nesting at 100 across nested
 * calls. The dalbeRel lease helpers work as a set. createDalbeRelLease copies an image and writes
 * an <id>.json record into the lease directory, dalbeRelUri names it, resolveDalbeRelFile and
 * verifyDalbeRelUri check it, and revokeDalbeRelLease deletes it. simulateAddUseCases reads the
 * static cameraUseCaseAdapterProvider, so that field must be assigned before it runs. The rest
 * cover Flutter channel registration, CameraX option mapping, phrase-snapshot JSON parsing, JSON
 * equality, Poly1305 and Android package metadata lookups.
 */
package app.octopus.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CaptureRequest;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.util.Range;
import android.widget.Button;

import androidx.lifecycle.s_2;

import adapter.CameraException;
import adapter.CameraUseCaseAdapter;
import caltevia.CalteViaPrfKey;
import caltevia.Prf;
import app.analysis.BridgeState;
import app.analysis.DebugFlags;
import app.analysis.LayoutSettings;
import app.analysis.UseCaseRequest;
import app.audio2.AudioRecordConfig;
import app.channel.ChannelDispatcher;
import com.google.crypto.tink.internal.ConscryptUtil;
import app.keyboard.KeyboardPanel;
import app.keyboard.MeasuredItem;
import app.galdezo.PhraseEntry;
import app.galdezo.PhraseGroup;
import app.galdezo.PhraseSnapshot;
import bounds.RangeUtils;
import camera.AdapterCameraInfo;
import camera.CameraConfig;
import camera.CameraConfigs;
import camera.CameraInfo;
import camera.CameraInternal;
import camera.CameraRepository;
import camera.Config;
import camera.ConfigOption;
import camera.RestrictedCameraInfo;
import camera.UseCaseConfigFactory;
import camerax.CameraControlHandler;
import camerax.LiveDataApi;
import camerax.Recording;
import camerax.ResolutionStrategyHandler;
import camerax.ValueHolder;
import cmac.AesCmac;
import codec.MediaDecoder;
import collections.ArrayUtils;
import collections.CollectionUtils;
import collections.ListUtils;
import compat.SignatureHelper;
import emoji.FontEmojiConfig;
import emoji.FontMetadataLoader;
import emoji.SignatureHelperApi28;
import files.FileUtils;
import font.FontRequest;
import functions.Consumer;
import hash.HexFormatter;
import kotlin.jvm.internal.Intrinsics;
import app.state.Logger2;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import platform.JdkVersion;
import preconditions.Preconditions;
import ranges.IntRange;
import ranges.IntRangeIterator;
import reflection.ThrowableMethods;
import regex.Patterns;
import secrets.SecretBytes;
import sequences.IteratorUtils;
import app.text.StringFormat;
import support.CameraCoordinator;
import support.Closeables;
import text.Charsets;
import unnamed.StandardCodec;
import usecase.FeatureGroup;
import webkit.FeatureCatalog;
import webkit.Features;
import webkit.WebFeature;

import protolite.ArrayDecoders;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import protolite.IntArrayList;
import com.google.crypto.tink.shaded.protobuf.Internal;
import protolite.InvalidProtocolBufferException;
import protolite.MessageSchema;
import protolite.Schema;
import protolite.UnknownFieldSetLite;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

import javax.crypto.Mac;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class OctopusUtils implements Prf {
    /**
     * Shared static state read only by simulateAddUseCases: primary must hold a CameraRepository,
     * secondary a CameraCoordinator, tertiary a UseCaseConfigFactory and quaternary a
     * KeyboardPanel; while it is null that method does nothing beyond the Logger2 call.
     */
    public static BridgeState cameraUseCaseAdapterProvider;

    public static boolean hasEnabledFeature(String feature) {
        FeatureCatalog catalog = Features.CATALOG;
        Set features = Collections.unmodifiableSet(WebFeature.VALUES);
        HashSet matches = new HashSet();
        Iterator it = features.iterator();
        // The first branch collects every WebFeature whose name equals feature; once the iterator
        // is exhausted, one of the two else branches runs and returns, so the loop ends after a
        // single pass.
        while (true) {
            if (it.hasNext()) {
                WebFeature candidate = (WebFeature) it.next();
                if (candidate.name.equals(feature)) {
                    matches.add(candidate);
                }
            } else if (!matches.isEmpty()) {
                Iterator it2 = matches.iterator();
                while (it2.hasNext()) {
                    WebFeature match = (WebFeature) it2.next();
                    // One supporting match is enough; when several WebFeature values share the
                    // name, each is tried before false is returned.
                    if (match.isSupportedByFramework() || match.isSupportedByWebView()) {
                        return true;
                    }
                }
                return false;
            } else {
                s_2.t("Unknown feature ".concat(feature));
                return false;
            }
        }
    }

    /**
     * Default answer for subclasses that do not override it: no AudioRecordConfig is reported as
     * supported.
     */
    public boolean isCodecSupported(AudioRecordConfig audioRecordConfig) {
        return false;
    }

    public abstract MediaDecoder createDecoder(MediaFormat mediaFormat, String str) throws IOException, IllegalAccessException;

    public abstract List filterCandidates(String str, List list);

    public abstract MediaFormat toMediaFormat(AudioRecordConfig audioRecordConfig);

    public abstract String getMimeType();

    /**
     * Reads four bytes little-endian and widens to an unsigned value; for bytes 01 00 00 80 the
     * int expression is -2147483647, and the final mask turns it into 2147483649.
     */
    public static long readUnsignedIntLe(int offset, byte[] bytes) {
        return (((bytes[offset + 3] & 255) << 24) | (bytes[offset] & 255) | ((bytes[offset + 1] & 255) << 8) | ((bytes[offset + 2] & 255) << 16)) & 4294967295L;
    }

    /**
     * Parses a proto2 group into message, stopping at the endGroup tag, and returns the position
     * after it; the parsed message is left in registers.object1.
     */
    public static int decodeGroupField(Object message, Schema schema, byte[] data, int position, int limit, int endGroup,
            ArrayDecoders.Registers registers) throws InvalidProtocolBufferException {
        MessageSchema messageSchema = (MessageSchema) schema;
        // Depth is counted before descending and decremented after, so a group nested 100 levels
        // deep is rejected whatever the caller's own depth.
        if (++registers.recursionDepth >= 100) {
            throw new InvalidProtocolBufferException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
        }
        int newPosition = messageSchema.parseProto2Message(message, data, position, limit, endGroup, registers);
        registers.recursionDepth--;
        registers.object1 = message;
        return newPosition;
    }

    /**
     * Reads a length-prefixed submessage and merges it into message, returning the index just past
     * its bytes.
     */
    public static int decodeMessageField(Object message, Schema schema, byte[] data, int position, int limit,
            ArrayDecoders.Registers registers) throws InvalidProtocolBufferException {
        int start = position + 1;
        // A non-negative first byte is the whole length; a negative byte means its high bit is set
        // and the varint continues, so decodeVarint32Tail reads the rest and leaves the length in
        // int1.
        int length = data[position];
        if (length < 0) {
            start = decodeVarint32Tail(length, data, start, registers);
            length = registers.int1;
        }
        // The length must fit between start and limit; for example a length of 20 with only 12
        // bytes before limit is a truncated message.
        if (length < 0 || length > limit - start) {
            throw InvalidProtocolBufferException.truncatedMessage();
        }
        if (++registers.recursionDepth >= 100) {
            throw new InvalidProtocolBufferException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
        }
        // end bounds mergeFrom to exactly the declared bytes, so fields after the submessage are
        // not consumed.
        int end = start + length;
        schema.mergeFrom(message, data, start, end, registers);
        registers.recursionDepth--;
        registers.object1 = message;
        return end;
    }

    /**
     * Sums the widths of the items CollectionUtils.take yields for count and adds spacing once
     * between each pair; widths 10, 20 and 30 with spacing 4 and count 3 give 60 + 8 = 68.
     */
    public static final long totalLength(ArrayList items, int spacing, int count) {
        long sum = 0;
        // Without this early return, count 0 would produce spacing * -1, a negative total.
        if (count == 0) {
            return 0L;
        }
        long extra = 0;
        Iterator it = ((List<MeasuredItem>) CollectionUtils.take(items, count)).iterator();
        while (it.hasNext()) {
            sum += (long) ((MeasuredItem) it.next()).width;
        }
        return ((long) spacing) * (count - 1) + (extra + sum);
    }

    public static File resolveDalbeRelFile(Context context, Uri uri) {
        try {
            // Only URIs shaped like those dalbeRelUri builds pass: the package-specific authority,
            // exactly one path segment and no query; anything else returns null.
            if (Intrinsics.areEqual(uri.getAuthority(), context.getPackageName() + ".octopus.dalberel.media") && uri.getPathSegments().size() == 1 && uri.getQuery() == null) {
                String lastPathSegment = uri.getLastPathSegment();
                // The id must be 36 characters of lowercase hex and hyphens, the length of a
                // canonical UUID string; this also keeps regex metacharacters out of the id, so it
                // can be spliced into the pattern below unescaped.
                if (Pattern.compile("[a-f0-9-]{36}").matcher(lastPathSegment).matches()) {
                    File leaseDir = dalbeRelLeaseDir(context);
                    JSONObject lease = new JSONObject(FileUtils.readText(new File(leaseDir, lastPathSegment + ".json")));
                    File file = new File(leaseDir, lease.getString("file"));
                    try {
                        // The file named in the lease must sit directly in the lease directory
                        // after canonicalisation; a name such as ../other.jpg resolves to a
                        // different parent and falls through to null.
                        if (Intrinsics.areEqual(file.getParentFile().getCanonicalFile(), leaseDir.getCanonicalFile())) {
                            String name = file.getName();
                            // The image name must be the lease id plus a jpg, png or webp
                            // extension, so one lease cannot point at another lease's file.
                            if (Pattern.compile(lastPathSegment + "\\.(jpg|png|webp)").matcher(name).matches()) {
                                long wallAge = System.currentTimeMillis() - lease.getLong("wall");
                                long elapsedAge = SystemClock.elapsedRealtime() - lease.getLong("elapsed");
                                // Both clocks must show an age in [0, 300000) ms. elapsedRealtime
                                // restarts at boot, so after a reboot the age goes negative:
                                // stored 900000, now 120000, age -780000. An age out of range in
                                // either clock revokes the lease.
                                if ((0 > wallAge || wallAge >= 300000) || 0 > elapsedAge || elapsedAge >= 300000) {
                                    revokeDalbeRelLease(context, lastPathSegment);
                                    return null;
                                }
                                if (file.isFile()) {
                                    long length = file.length();
                                    // Size must be 1 to 10485760 bytes inclusive, so an empty file
                                    // is rejected as well as one over 10 MiB.
                                    if (1 <= length && length < 10485761) {
                                        return file;
                                    }
                                }
                                return null;
                            }
                        }
                    } catch (IOException ignored) {
                        return null;
                    }
                }
                return null;
            }
            return null;
        } catch (Throwable failure) {
            return null;
        }
    }

    /**
     * Looks up an emoji font provider through the package manager and wraps it in a
     * FontEmojiConfig; returns null when no suitable provider exists or its signatures cannot be
     * read.
     */
    public static FontEmojiConfig createEmojiConfig(Context context) {
        SignatureHelper signatureHelper = Build.VERSION.SDK_INT >= 28 ? new SignatureHelperApi28(7) : new SignatureHelper(7);
        PackageManager packageManager = context.getPackageManager();
        Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider");
        ProviderInfo providerInfo = null;
        // Providers are tried in the order the query returns them, and the loop stops at the first
        // acceptable one.
        Iterator<ResolveInfo> it = packageManager.queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0).iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ProviderInfo candidate = it.next().providerInfo;
            if (candidate != null) {
                ApplicationInfo applicationInfo = candidate.applicationInfo;
                // Flag bit 1 is ApplicationInfo.FLAG_SYSTEM, so only providers from system apps
                // are accepted.
                if (applicationInfo != null && (applicationInfo.flags & 1) == 1) {
                    providerInfo = candidate;
                    break;
                }
            }
        }
        FontRequest fontRequest = null;
        if (providerInfo != null) {
            try {
                String authority = providerInfo.authority;
                String packageName = providerInfo.packageName;
                Signature[] signatures = signatureHelper.getSigningSignatures(packageManager, packageName);
                ArrayList certificates = new ArrayList();
                // All signing certificates go into one inner list, and FontRequest receives a
                // single-element list holding that list.
                for (Signature signature : signatures) {
                    certificates.add(signature.toByteArray());
                }
                fontRequest = new FontRequest(authority, packageName, "emojicompat-emoji-font", Collections.singletonList(certificates), null, null);
            } catch (PackageManager.NameNotFoundException e) {
                // When the provider package disappears between query and lookup, the error is
                // logged, fontRequest stays null and the method returns null.
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
            }
        }
        if (fontRequest != null) {
            return new FontEmojiConfig(new FontMetadataLoader(context, fontRequest));
        }
        return null;
    }

    /**
     * The pure-Java AesCmac is always built. It is returned on its own when Conscrypt is missing
     * or has no CALTEVIA Mac.
     */
    public static Prf createCalteViaPrf(CalteViaPrfKey key) {
        // The key bytes must be an m6.ByteArrayWrapper; a different type fails the cast with an
        // exception that the GeneralSecurityException handler below does not catch.
        ValueHolder keyMaterial = new ValueHolder(new SecretBytes(((m6.ByteArrayWrapper) key.key.data).array));
        AesCmac basePrf = new AesCmac(((SecretBytes) keyMaterial.value).toByteArray());
        try {
            // A missing provider is turned into a GeneralSecurityException so that it takes the
            // same fallback path as an unsupported algorithm.
            Provider provider = ConscryptUtil.providerOrNull();
            if (provider == null) {
                throw new GeneralSecurityException("Conscrypt not available");
            }
            // Probes that the provider implements AES-CMAC.
            Mac.getInstance("CALTEVIA", provider);
            // The provider-backed instance gets its own fresh copy of the key bytes, and both
            // instances are combined only after the algorithm probe has succeeded.
            ChannelDispatcher providerPrf = new ChannelDispatcher(((SecretBytes) keyMaterial.value).toByteArray(), provider);
            return new ChannelDispatcher(basePrf, providerPrf, false, 28);
        } catch (GeneralSecurityException e) {
            return basePrf;
        }
    }

    /**
     * Draws the first compound drawable centred in an icon-only button and returns true when it
     * has drawn it; returns false and draws nothing otherwise.
     */
    public static boolean drawCenteredIcon(Button button, Canvas canvas) {
        CharSequence text = button.getText();
        // Visible text, meaning non-empty text with a positive size, means the button is not
        // icon-only and normal drawing applies.
        if (text.length() > 0 && button.getTextSize() > 0.0f) {
            return false;
        }
        Drawable[] compoundDrawables = button.getCompoundDrawables();
        // getCompoundDrawables orders slots left, top, right, bottom, so the first non-null in
        // that order is used.
        Drawable drawable = (Drawable) CollectionUtils.firstOrNull(ArrayUtils.filterNotNull(compoundDrawables));
        if (drawable == null) {
            return false;
        }
        Rect rect = new Rect(drawable.getBounds());
        int width = rect.width();
        int height = rect.height();
        // Example: a 100x60 button with drawable bounds (0,0,24,24) gives left 38 and top 18, so
        // the canvas shifts by (38 + scrollX, 18 + scrollY).
        int left = (button.getWidth() - width) / 2;
        int top = (button.getHeight() - height) / 2;
        // Saving and restoring to the count undoes the translate, so later drawing on the same
        // canvas is not offset.
        int save = canvas.save();
        canvas.translate((left - rect.left) + button.getScrollX(), (top - rect.top) + button.getScrollY());
        drawable.draw(canvas);
        canvas.restoreToCount(save);
        return true;
    }

    /**
     * Decodes a run of repeated submessages sharing tag, each made immutable before it is added to
     * list.
     */
    public static int decodeMessageList(Schema schema, int tag, byte[] data, int position, int limit,
            Internal.ProtobufList list, ArrayDecoders.Registers registers) throws InvalidProtocolBufferException {
        Object message = schema.newInstance();
        int next = decodeMessageField(message, schema, data, position, limit, registers);
        schema.makeImmutable(message);
        registers.object1 = message;
        list.add(message);
        while (next < limit) {
            // The next tag is peeked; when it differs the loop stops and returns next, the
            // position before that tag, so the caller re-reads it.
            int afterTag = decodeVarint32(data, next, registers);
            if (tag != registers.int1) {
                break;
            }
            Object nextMessage = schema.newInstance();
            next = decodeMessageField(nextMessage, schema, data, afterTag, limit, registers);
            schema.makeImmutable(nextMessage);
            registers.object1 = nextMessage;
            list.add(nextMessage);
        }
        return next;
    }

    /**
     * Stores a field with no schema entry in unknownFields according to its wire type and returns
     * the position after it.
     */
    public static int decodeUnknownField(int tag, byte[] data, int position, int limit, UnknownFieldSetLite unknownFields,
            ArrayDecoders.Registers registers) throws InvalidProtocolBufferException {
        // Field number zero, that is tag >>> 3 == 0, is never valid in protobuf.
        if (tag >>> 3 == 0) {
            throw InvalidProtocolBufferException.invalidTag();
        }
        // Wire types: 0 varint, 1 fixed64, 2 length-delimited, 3 group start, 5 fixed32; 4 (group
        // end) and 6 or 7 reach invalidTag.
        int wireType = tag & 7;
        if (wireType == 0) {
            int next = decodeVarint64(data, position, registers);
            unknownFields.storeField(tag, registers.long1);
            return next;
        }
        if (wireType == 1) {
            unknownFields.storeField(tag, readLongLe(position, data));
            return position + 8;
        }
        if (wireType != 2) {
            if (wireType != 3) {
                if (wireType == 5) {
                    unknownFields.storeField(tag, readIntLe(position, data));
                    return position + 4;
                }
                throw InvalidProtocolBufferException.invalidTag();
            }
            UnknownFieldSetLite child = UnknownFieldSetLite.newInstance();
            // The end tag keeps the field number and sets wire type 4; tag 0x0B (field 1, type 3)
            // expects 0x0C.
            int endGroup = tag & ~7 | 4;
            if (++registers.recursionDepth >= 100) {
                throw new InvalidProtocolBufferException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
            }
            int lastTag = 0;
            // Each inner tag is read and, unless it closes the group, decoded recursively into
            // child, so nested groups build nested sets.
            for (; position < limit; position = decodeUnknownField(lastTag, data, position, limit, child, registers)) {
                position = decodeVarint32(data, position, registers);
                lastTag = registers.int1;
                if (lastTag == endGroup) {
                    break;
                }
            }
            registers.recursionDepth--;
            // Running out of bytes before the matching end tag means the group was never closed.
            if (position > limit || lastTag != endGroup) {
                throw InvalidProtocolBufferException.parseFailure();
            }
            unknownFields.storeField(tag, child);
            return position;
        }
        // Length-delimited payloads are copied out as a ByteString, with the shared empty instance
        // used for length zero.
        int start = decodeVarint32(data, position, registers);
        int length = registers.int1;
        if (length < 0) {
            throw InvalidProtocolBufferException.negativeSize();
        }
        // This bound uses data.length, not limit.
        if (length > data.length - start) {
            throw InvalidProtocolBufferException.truncatedMessage();
        }
        if (length == 0) {
            unknownFields.storeField(tag, ByteString.EMPTY);
        } else {
            unknownFields.storeField(tag, ByteString.copyFrom(data, start, length));
        }
        return start + length;
    }

    /**
     * Reads a length-prefixed byte string into registers.object1 and returns the position after
     * it.
     */
    public static int decodeBytes(byte[] data, int position, ArrayDecoders.Registers registers)
            throws InvalidProtocolBufferException {
        int start = decodeVarint32(data, position, registers);
        int length = registers.int1;
        if (length < 0) {
            throw InvalidProtocolBufferException.negativeSize();
        }
        if (length > data.length - start) {
            throw InvalidProtocolBufferException.truncatedMessage();
        }
        // A zero length returns the shared empty ByteString and start, since no payload bytes
        // follow.
        if (length == 0) {
            registers.object1 = ByteString.EMPTY;
            return start;
        }
        registers.object1 = ByteString.copyFrom(data, start, length);
        return start + length;
    }

    /**
     * Same little-endian read as readUnsignedIntLe but left signed; bytes 01 00 00 80 give
     * -2147483647.
     */
    public static int readIntLe(int offset, byte[] bytes) {
        return ((bytes[offset + 3] & 255) << 24) | (bytes[offset] & 255) | ((bytes[offset + 1] & 255) << 8) | ((bytes[offset + 2] & 255) << 16);
    }

    /**
     * Assembles eight little-endian bytes; the top byte supplies bit 63, so the result can be
     * negative.
     */
    public static long readLongLe(int offset, byte[] bytes) {
        long low = bytes[offset] & 0xffL | (bytes[offset + 1] & 0xffL) << 8 | (bytes[offset + 2] & 0xffL) << 16 | (bytes[offset + 3] & 0xffL) << 24
                | (bytes[offset + 4] & 0xffL) << 32 | (bytes[offset + 5] & 0xffL) << 40 | (bytes[offset + 6] & 0xffL) << 48;
        return (bytes[offset + 7] & 0xffL) << 56 | low;
    }

    /**
     * Decodes non-packed repeated varint values with the same tag into the IntArrayList behind
     * list.
     */
    public static int decodeVarint32List(int tag, byte[] data, int position, int limit, Internal.ProtobufList list,
            ArrayDecoders.Registers registers) {
        IntArrayList ints = (IntArrayList) list;
        int next = decodeVarint32(data, position, registers);
        ints.addInt(registers.int1);
        while (next < limit) {
            int afterTag = decodeVarint32(data, next, registers);
            if (tag != registers.int1) {
                break;
            }
            // When the tag matched, the value after it is read; on a mismatch the position before
            // the foreign tag is returned.
            next = decodeVarint32(data, afterTag, registers);
            ints.addInt(registers.int1);
        }
        return next;
    }

    /**
     * Finishes a varint whose first byte was already read and had its high bit set; the value goes
     * to int1 and the return is the index after the last byte.
     */
    public static int decodeVarint32Tail(int firstByte, byte[] data, int position, ArrayDecoders.Registers registers) {
        int value = firstByte & 0x7f;
        int pos1 = position + 1;
        byte byte1 = data[position];
        // Bytes 0xAC 0x02: firstByte is -84, whose low seven bits are 44; byte1 is 2, so int1 = 44
        // | 2 << 7 = 300 and two bytes are consumed.
        if (byte1 >= 0) {
            registers.int1 = value | byte1 << 7;
            return pos1;
        }
        int value2 = value | (byte1 & 0x7f) << 7;
        int pos2 = position + 2;
        byte byte2 = data[pos1];
        if (byte2 >= 0) {
            registers.int1 = value2 | byte2 << 14;
            return pos2;
        }
        int value3 = value2 | (byte2 & 0x7f) << 14;
        int pos3 = position + 3;
        byte byte3 = data[pos2];
        if (byte3 >= 0) {
            registers.int1 = value3 | byte3 << 21;
            return pos3;
        }
        int value4 = value3 | (byte3 & 0x7f) << 21;
        int pos4 = position + 4;
        byte byte4 = data[pos3];
        if (byte4 >= 0) {
            // In the fifth byte only the low four bits survive the shift by 28, which fills the
            // 32-bit int.
            registers.int1 = value4 | byte4 << 28;
            return pos4;
        }
        // Negative int32 values are written as ten-byte varints, so their extra bytes are stepped
        // over until one without the high bit appears.
        int result = value4 | (byte4 & 0x7f) << 28;
        int end;
        // Skips the remaining bytes of an over-long varint.
        while (true) {
            end = pos4 + 1;
            if (data[pos4] >= 0) {
                break;
            }
            pos4 = end;
        }
        registers.int1 = result;
        return end;
    }

    /**
     * Single-byte values from 0 to 127 return at once; larger ones are handed to
     * decodeVarint32Tail.
     */
    public static int decodeVarint32(byte[] data, int position, ArrayDecoders.Registers registers) {
        int next = position + 1;
        byte first = data[position];
        if (first >= 0) {
            registers.int1 = first;
            return next;
        }
        return decodeVarint32Tail(first, data, next, registers);
    }

    /**
     * 64-bit form: the value goes to long1 and the return is the index after the varint.
     */
    public static int decodeVarint64(byte[] data, int position, ArrayDecoders.Registers registers) {
        int next = position + 1;
        long value = data[position];
        if (value >= 0L) {
            registers.long1 = value;
            return next;
        }
        int index = position + 2;
        byte current = data[next];
        long result = value & 0x7fL | (long) (current & 0x7f) << 7;
        int shift = 7;
        // Each continuation byte adds seven more bits at the next shift; the loop ends at the
        // first byte whose high bit is clear.
        while (current < 0) {
            current = data[index];
            shift += 7;
            result |= (long) (current & 0x7f) << shift;
            index++;
        }
        registers.long1 = result;
        return index;
    }

    /**
     * Registers the five CameraControl channels on binaryMessenger, routing each to a
     * CameraControlHandler over liveDataApi; when liveDataApi is null, every channel gets a null
     * handler instead.
     */
    public static void registerCameraControlMessages(BinaryMessenger binaryMessenger, LiveDataApi liveDataApi) {
        // The registrar's codec is used when an api object exists; otherwise a StandardCodec is
        // built just so that the channels can be created.
        MessageCodec messageCodec = liveDataApi != null ? liveDataApi.registrar.getCodec() : new StandardCodec(1);
        BridgeState bridgeState = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.CameraControl.enableTorch", messageCodec, null, 6);
        if (liveDataApi != null) {
            // The second argument differs per channel, 0 through 4 in the order the channels are
            // registered here.
            bridgeState.setMessageHandler(new CameraControlHandler(liveDataApi, 0));
        } else {
            bridgeState.setMessageHandler(null);
        }
        BridgeState bridgeState2 = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.CameraControl.setZoomRatio", messageCodec, null, 6);
        if (liveDataApi != null) {
            bridgeState2.setMessageHandler(new CameraControlHandler(liveDataApi, 1));
        } else {
            bridgeState2.setMessageHandler(null);
        }
        BridgeState bridgeState3 = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.CameraControl.startFocusAndMetering", messageCodec, null, 6);
        if (liveDataApi != null) {
            bridgeState3.setMessageHandler(new CameraControlHandler(liveDataApi, 2));
        } else {
            bridgeState3.setMessageHandler(null);
        }
        BridgeState bridgeState4 = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.CameraControl.cancelFocusAndMetering", messageCodec, null, 6);
        if (liveDataApi != null) {
            bridgeState4.setMessageHandler(new CameraControlHandler(liveDataApi, 3));
        } else {
            bridgeState4.setMessageHandler(null);
        }
        BridgeState bridgeState5 = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.CameraControl.setExposureCompensationIndex", messageCodec, null, 6);
        if (liveDataApi != null) {
            bridgeState5.setMessageHandler(new CameraControlHandler(liveDataApi, 4));
        } else {
            bridgeState5.setMessageHandler(null);
        }
    }

    /**
     * Same pattern as registerCameraControlMessages for the four ResolutionStrategy channels, with
     * handler indexes 0 through 3 and null handlers when recording is null.
     */
    public static void registerResolutionStrategyMessages(BinaryMessenger binaryMessenger, Recording recording) {
        MessageCodec messageCodec = recording != null ? recording.registrar.getCodec() : new StandardCodec(1);
        BridgeState bridgeState = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.pigeon_defaultConstructor", messageCodec, null, 6);
        if (recording != null) {
            bridgeState.setMessageHandler(new ResolutionStrategyHandler(recording, 0));
        } else {
            bridgeState.setMessageHandler(null);
        }
        BridgeState bridgeState2 = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.highestAvailableStrategy", messageCodec, null, 6);
        if (recording != null) {
            bridgeState2.setMessageHandler(new ResolutionStrategyHandler(recording, 1));
        } else {
            bridgeState2.setMessageHandler(null);
        }
        BridgeState bridgeState3 = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.getBoundSize", messageCodec, null, 6);
        if (recording != null) {
            bridgeState3.setMessageHandler(new ResolutionStrategyHandler(recording, 2));
        } else {
            bridgeState3.setMessageHandler(null);
        }
        BridgeState bridgeState4 = new BridgeState(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.getFallbackRule", messageCodec, null, 6);
        if (recording != null) {
            bridgeState4.setMessageHandler(new ResolutionStrategyHandler(recording, 3));
        } else {
            bridgeState4.setMessageHandler(null);
        }
    }

    /**
     * Builds a CaptureRequest.Key to value map from config in listOptions order; options whose
     * token is not a key, such as those not created by captureRequestOption, and null values are
     * skipped.
     */
    public static final LinkedHashMap toCaptureRequestMap(Config config) {
        LinkedHashMap map = new LinkedHashMap();
        for (ConfigOption option : (Set<ConfigOption>) config.listOptions()) {
            Object token = option.token;
            CaptureRequest.Key key;
            if (token instanceof CaptureRequest.Key) {
                key = (CaptureRequest.Key) token;
            } else {
                key = null;
            }
            if (key == null) {
                continue;
            }
            Object value = config.retrieveOption(option);
            if (value == null) {
                continue;
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Checks whether the requested use cases, added to the adapter's current ones, could be
     * configured on the camera, throwing CameraException when they cannot; the adapter is built
     * locally and not kept.
     */
    public static final void simulateAddUseCases(CameraInfo cameraInfo, UseCaseRequest request, FeatureGroup featureGroup)
            throws CameraException {
        // The static provider has to be assigned first; while it is null, Logger2.illegalState is
        // called and nothing is simulated.
        BridgeState bridgeState = cameraUseCaseAdapterProvider;
        if (bridgeState == null) {
            Logger2.illegalState("mCameraUseCaseAdapterProvider must be initialized first!");
            return;
        }
        String cameraId = cameraInfo.getCameraId();
        CameraInternal camera = ((CameraRepository) bridgeState.primary).getCamera(cameraId);
        RestrictedCameraInfo restrictedCameraInfo = new RestrictedCameraInfo(camera.getCameraInfoInternal(), CameraConfigs.DEFAULT);
        LayoutSettings layoutSettings = LayoutSettings.DEFAULT;
        // A new adapter around the repository camera is assembled from the provider's parts, with
        // default camera config and layout settings.
        CameraUseCaseAdapter adapter = new CameraUseCaseAdapter(camera, null, restrictedCameraInfo, null, layoutSettings, layoutSettings, (CameraCoordinator) bridgeState.secondary, (KeyboardPanel) bridgeState.quaternary, (UseCaseConfigFactory) bridgeState.tertiary);
        synchronized (adapter.lock) {
        }
        List effects = (List) request.effects;
        synchronized (adapter.lock) {
            adapter.effects = effects;
        }
        synchronized (adapter.lock) {
        }
        Range frameRateRange = (Range) request.frameRateRange;
        synchronized (adapter.lock) {
            adapter.frameRateRange = frameRateRange;
        }
        Collection useCases = (List) request.useCases;
        DebugFlags.debug("CameraUseCaseAdapter", "simulateAddUseCases: appUseCasesToAdd = " + useCases + ", featureGroup = " + featureGroup);
        synchronized (adapter.lock) {
            AdapterCameraInfo adapterCameraInfo = adapter.adapterCameraInfo;
            CameraConfig cameraConfig = adapter.cameraConfig;
            adapterCameraInfo.setCameraConfig(cameraConfig);
            AdapterCameraInfo secondaryCameraInfo = adapter.secondaryAdapterCameraInfo;
            if (secondaryCameraInfo != null) {
                secondaryCameraInfo.setCameraConfig(cameraConfig);
            }
            // The LinkedHashSet keeps the existing use cases first and drops requested ones that
            // are already present.
            LinkedHashSet allUseCases = new LinkedHashSet(adapter.appUseCases);
            allUseCases.addAll(useCases);
            // applyFeatureGroup returns the state it changed, which the finally block hands back
            // to restoreUseCases whether or not the calculation succeeds.
            HashMap savedState = CameraUseCaseAdapter.applyFeatureGroup(allUseCases, featureGroup);
            try {
                // calculateUseCaseInfo signals an unsupported combination with
                // IllegalArgumentException, which is rethrown as the checked CameraException.
                adapter.calculateUseCaseInfo(allUseCases, adapter.secondaryAdapterCameraInfo != null);
            } catch (IllegalArgumentException e) {
                throw new CameraException(e);
            } finally {
                CameraUseCaseAdapter.restoreUseCases(savedState);
            }
        }
    }

    /**
     * Parses a cloud phrase snapshot into groups and items; a rule violation calls
     * Logger2.illegalArgument and returns null, and a missing JSON field throws JSONException.
     */
    public static PhraseSnapshot parsePhraseSnapshot(String source, JSONObject snapshot) throws JSONException {
        long revision = DebugFlags.requireLong("revision", snapshot);
        JSONArray groups = snapshot.getJSONArray("groups");
        JSONArray items = snapshot.getJSONArray("items");
        // More than 30 groups or 100 items rejects the whole snapshot before any entry is read.
        if (groups.length() > 30 || items.length() > 100) {
            Logger2.illegalArgument("CLOUD_LIMIT");
            return null;
        }
        ArrayList groupList = new ArrayList();
        ArrayList itemList = new ArrayList();
        for (int i = 0; i < groups.length(); i++) {
            JSONObject group = groups.getJSONObject(i);
            // No group or item may carry a version newer than the snapshot revision; revision 12
            // with an entry version 13 is rejected.
            if (DebugFlags.requireLong("version", group) > revision) {
                Logger2.illegalArgument("CLOUD_VERSION");
                return null;
            }
            String id = group.getString("id");
            String groupId = "ungrouped";
            // The fixed sentinel id becomes the local "ungrouped" id and skips the UUID check; any
            // other id must be a canonical UUID.
            if (!"00000000-0000-4000-8000-000000000000".equals(id)) {
                requireCanonicalUuid(id);
                groupId = id;
            }
            String name = group.getString("name");
            groupList.add(new PhraseGroup(DebugFlags.readIntField(group), groupId, name));
        }
        int index = 0;
        while (index < items.length()) {
            JSONObject item = items.getJSONObject(index);
            String id = item.getString("id");
            requireCanonicalUuid(id);
            String title = item.getString("title");
            String text = item.getString("text");
            String groupId = item.getString("groupId");
            // Items apply the same sentinel mapping to their groupId.
            if ("00000000-0000-4000-8000-000000000000".equals(groupId)) {
                groupId = "ungrouped";
            } else {
                requireCanonicalUuid(groupId);
            }
            int position = DebugFlags.readIntField(item);
            long version = DebugFlags.requireLong("version", item);
            if (version > revision) {
                Logger2.illegalArgument("CLOUD_VERSION");
                return null;
            }
            itemList.add(new PhraseEntry(id, title, text, position, version, groupId));
            index++;
        }
        return new PhraseSnapshot(revision, source, groupList, itemList);
    }

    /**
     * Prunes expired lease files, then copies source into the lease directory as <id>.<extension>
     * and writes the <id>.json record that resolveDalbeRelFile reads.
     */
    public static void createDalbeRelLease(Context context, String id, File source) {
        try {
            File leaseDir = dalbeRelLeaseDir(context);
            File[] files = leaseDir.listFiles();
            if (files != null) {
                ArrayList expired = new ArrayList();
                for (File file : files) {
                    // Expiry here uses file modification time with the same 300000 ms window that
                    // resolveDalbeRelFile applies.
                    if (System.currentTimeMillis() - file.lastModified() > 300000L) {
                        expired.add(file);
                    }
                }
                int size = expired.size();
                int index = 0;
                while (index < size) {
                    Object entry = expired.get(index);
                    index++;
                    ((File) entry).delete();
                }
            }
            // The directory is listed again so that the size total excludes the files just
            // deleted.
            File[] remaining = leaseDir.listFiles();
            long totalSize = 0L;
            if (remaining != null) {
                for (File file : remaining) {
                    totalSize += file.length();
                }
            }
            // The 36 MiB budget is checked against the size before the copy, so 30 MiB on disk
            // still admits a 10 MiB image.
            if (totalSize < 37748736L) {
                // The copy takes the source file's extension; resolveDalbeRelFile later accepts
                // only jpg, png or webp.
                File target = new File(leaseDir, StringFormat.concat(id, ".", FileUtils.extension(source)));
                try {
                    FileUtils.copyTo(source, target, false, 4);
                    // The record is written after the copy, so wall and elapsed mark the time the
                    // copy finished, and the five-minute window starts then.
                    File metaFile = new File(leaseDir, id + ".json");
                    String json = new JSONObject().put("file", target.getName()).put("wall", System.currentTimeMillis())
                            .put("elapsed", SystemClock.elapsedRealtime()).toString();
                    Charset charset = Charsets.UTF_8;
                    FileOutputStream stream = new FileOutputStream(metaFile);
                    try {
                        FileUtils.writeText(stream, json, charset);
                    } catch (Throwable e) {
                        Closeables.closeFinally(stream, e);
                        throw e;
                    }
                    stream.close();
                } catch (Exception e) {
                    target.delete();
                    throw e;
                }
                return;
            }
            Logger2.illegalArgument("Failed requirement.");
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Writes the low 32 bits of value little-endian; 0x12345678 becomes bytes 78 56 34 12, and
     * higher bits are dropped.
     */
    public static void writeUnsignedIntLe(int offset, long value, byte[] bytes) {
        int index = 0;
        while (index < 4) {
            bytes[offset + index] = (byte) (int) (0xffL & value);
            index++;
            value >>= 8;
        }
    }

    public static String operatingModeToString(int mode) {
        return "OperatingMode(mode=" + mode + ")";
    }

    public static Uri dalbeRelUri(Context context, String id) {
        return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".octopus.dalberel.media")
                .appendPath(id).build();
    }

    public static void requireCanonicalUuid(String id) {
        // A round trip through UUID must reproduce the input exactly; uppercase hex fails because
        // toString is lowercase, and "1-1-1-1-1" parses but comes back zero-padded, so it fails
        // too. Unparsable text makes fromString throw IllegalArgumentException.
        if (UUID.fromString(id).toString().equals(id)) {
            return;
        }
        Logger2.illegalArgument("CLOUD_ID");
    }

    /**
     * Returns the lease URI only if the resolved file's SHA-256 hex matches expectedHash; a
     * mismatch is reported as HOST_SHARE_STALE and a missing or expired lease as
     * HOST_SHARE_UNAVAILABLE.
     */
    public static Uri verifyDalbeRelUri(Context context, String id, String expectedHash) {
        try {
            Uri uri = dalbeRelUri(context, id);
            File file = resolveDalbeRelFile(context, uri);
            if (file != null) {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                FileInputStream stream = new FileInputStream(file);
                try {
                    // The file is hashed in 32 KiB chunks, so large images are never loaded whole.
                    byte[] buffer = new byte[32768];
                    while (true) {
                        int read = stream.read(buffer);
                        if (read < 0) {
                            break;
                        }
                        digest.update(buffer, 0, read);
                    }
                } catch (Throwable e) {
                    Closeables.closeFinally(stream, e);
                    throw e;
                }
                stream.close();
                byte[] hash = digest.digest();
                // The comparison is exact string equality with whatever HexFormatter.BYTE_TO_HEX
                // produces, so expectedHash must use the same letter case.
                if (ArrayUtils.joinToString(hash, HexFormatter.BYTE_TO_HEX).equals(expectedHash)) {
                    return uri;
                }
                Logger2.illegalArgument("HOST_SHARE_STALE");
            } else {
                Logger2.illegalState("HOST_SHARE_UNAVAILABLE");
            }
            return null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static void addSuppressed(Throwable target, Throwable suppressed) {
        try {
            // Throwable.addSuppressed throws IllegalArgumentException when a throwable is asked to
            // suppress itself, so identical objects are skipped.
            if (target != suppressed) {
                // When the version is unknown (null), the direct call is used; when the reflective
                // method is unavailable, nothing is recorded.
                Integer version = JdkVersion.version;
                // Older runtimes reach addSuppressed through reflection.
                if (version != null && version.intValue() < 19) {
                    Method method = ThrowableMethods.addSuppressed;
                    if (method != null) {
                        method.invoke(target, suppressed);
                        return;
                    }
                } else {
                    target.addSuppressed(suppressed);
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Appends element the way joinToString-style helpers do: through transform when given,
     * otherwise as text, as a char, or through toString.
     */
    public static void appendElement(StringBuilder builder, Object element, Consumer transform) throws IOException {
        if (transform != null) {
            ((Appendable) builder).append((CharSequence) transform.apply(element));
            return;
        }
        // Null goes through the CharSequence append, which StringBuilder writes as "null".
        if (element == null ? true : element instanceof CharSequence) {
            ((Appendable) builder).append((CharSequence) element);
            return;
        }
        if (element instanceof Character) {
            ((Appendable) builder).append(((Character) element).charValue());
            return;
        }
        ((Appendable) builder).append((CharSequence) element.toString());
    }

    // Computes a Poly1305 tag of data under a 32-byte key.
    public static byte[] computePoly1305(byte[] key, byte[] data) {
        // Any key length other than 32 bytes goes to Logger2.illegalArgument and returns null.
        if (key.length == 32) {
            // r is split into five 26-bit limbs from key bytes 0 to 15; the reads at byte offsets
            // 3, 6, 9 and 12, shifted by 2, 4, 6 and 8, start the limbs at bits 26, 52, 78 and
            // 104, and the narrower masks also apply the Poly1305 clamp.
            long r0 = readUnsignedIntLe(0, key) & 0x3ffffffL;
            long r1 = readUnsignedIntLe(3, key) >> 2 & 0x3ffff03L;
            long r2 = readUnsignedIntLe(6, key) >> 4 & 0x3ffc0ffL;
            long r3 = readUnsignedIntLe(9, key) >> 6 & 0x3f03fffL;
            long r4 = readUnsignedIntLe(12, key) >> 8 & 0xfffffL;
            // Because 2^130 is congruent to 5 modulo 2^130 - 5, products that overflow past limb 4
            // are folded back using these r * 5 values.
            long s1 = r1 * 5L;
            long s2 = r2 * 5L;
            long s3 = r3 * 5L;
            long s4 = r4 * 5L;
            byte[] block = new byte[17];
            long h1 = 0L;
            long h2 = 0L;
            long h3 = 0L;
            long h4 = 0L;
            long h0 = 0L;
            int offset = 0;
            // Empty data skips the loop, leaving the accumulator at zero, so the tag equals key
            // bytes 16 to 31.
            while (offset < data.length) {
                int count = Math.min(16, data.length - offset);
                System.arraycopy(data, offset, block, 0, count);
                // A full 16-byte chunk gets block[16] = 1, the 2^128 bit. A shorter chunk gets a 1
                // byte right after its data and zeros through index 16. For a 5-byte tail, bytes
                // 0-4 are data, byte 5 is 1 and bytes 6-16 are zero.
                block[count] = 1;
                if (count != 16) {
                    count++;
                    Arrays.fill(block, count, 17, (byte) 0);
                }
                long t0 = h0 + (readUnsignedIntLe(0, block) & 0x3ffffffL);
                long t1 = h1 + (readUnsignedIntLe(3, block) >> 2 & 0x3ffffffL);
                long t2 = h2 + (readUnsignedIntLe(6, block) >> 4 & 0x3ffffffL);
                long t3 = h3 + (readUnsignedIntLe(9, block) >> 6 & 0x3ffffffL);
                // block[16] << 24 places that top byte at bit 128 of the message value, since limb
                // 4 starts at bit 104.
                long t4 = h4 + (readUnsignedIntLe(12, block) >> 8 & 0x3ffffffL | block[16] << 24);
                // Schoolbook product of (h + block) and r in 26-bit limbs, where the s terms stand
                // in for wrapped-around limb pairs; each row adds the carry above 26 bits from the
                // row before.
                long d0 = t4 * s1 + (t3 * s2 + (t2 * s3 + (t1 * s4 + t0 * r0)));
                long d1 = t4 * s2 + (t3 * s3 + (t2 * s4 + (t1 * r0 + t0 * r1))) + (d0 >> 26);
                long d2 = t4 * s3 + (t3 * s4 + (t2 * r0 + (t1 * r1 + t0 * r2))) + (d1 >> 26);
                long d3 = t4 * s4 + (t3 * r0 + (t2 * r1 + (t1 * r2 + t0 * r3))) + (d2 >> 26);
                long d4 = t4 * r0 + (t3 * r1 + (t2 * r2 + (t1 * r3 + t0 * r4))) + (d3 >> 26);
                h4 = d4 & 0x3ffffffL;
                // The carry out of limb 4 is multiplied by 5 and folded into limb 0, keeping h
                // reduced below about 2^130.
                long carry = (d4 >> 26) * 5L + (d0 & 0x3ffffffL);
                offset += 16;
                h2 = d2 & 0x3ffffffL;
                h3 = d3 & 0x3ffffffL;
                h0 = carry & 0x3ffffffL;
                h1 = (d1 & 0x3ffffffL) + (carry >> 26);
            }
            // After the last block, carries are propagated once more so every limb fits in 26 bits
            // before the final reduction.
            long c2 = h2 + (h1 >> 26);
            long f2 = c2 & 0x3ffffffL;
            long c3 = h3 + (c2 >> 26);
            long f3 = c3 & 0x3ffffffL;
            long c4 = h4 + (c3 >> 26);
            long f4 = c4 & 0x3ffffffL;
            long c0 = (c4 >> 26) * 5L + h0;
            long f0 = c0 & 0x3ffffffL;
            long f1 = (h1 & 0x3ffffffL) + (c0 >> 26);
            // g = h + 5 - 2^130, with 67108864 being 2^26 subtracted from the top limb; g is
            // non-negative exactly when h is at least 2^130 - 5.
            long g0 = f0 + 5L;
            long g1 = f1 + (g0 >> 26);
            long g2 = f2 + (g1 >> 26);
            long g3 = f3 + (g2 >> 26);
            long g4 = f4 + (g3 >> 26) - 67108864L;
            // keepH is all ones when g4 is negative, so h is kept, and all zeros otherwise, so g
            // is kept; the choice is made with masks rather than branches.
            long keepH = g4 >> 63;
            long keepG = ~keepH;
            long out1 = f1 & keepH | g1 & 0x3ffffffL & keepG;
            long out2 = f2 & keepH | g2 & 0x3ffffffL & keepG;
            long out3 = f3 & keepH | g3 & 0x3ffffffL & keepG;
            // The five limbs are repacked into four 32-bit words, each added to the matching word
            // of key bytes 16 to 31 with the carry passed on through >> 32; anything past 128 bits
            // is dropped.
            long word0 = readUnsignedIntLe(16, key) + ((f0 & keepH | g0 & 0x3ffffffL & keepG | out1 << 26) & 0xffffffffL);
            long word1 = readUnsignedIntLe(20, key) + ((out1 >> 6 | out2 << 20) & 0xffffffffL) + (word0 >> 32);
            long word2 = readUnsignedIntLe(24, key) + ((out2 >> 12 | out3 << 14) & 0xffffffffL) + (word1 >> 32);
            long word3 = readUnsignedIntLe(28, key) + ((out3 >> 18 | (f4 & keepH | g4 & keepG) << 8) & 0xffffffffL) + (word2 >> 32)
                    & 0xffffffffL;
            // The four words are written little-endian into the 16-byte tag.
            byte[] tag = new byte[16];
            writeUnsignedIntLe(0, word0 & 0xffffffffL, tag);
            writeUnsignedIntLe(4, word1 & 0xffffffffL, tag);
            writeUnsignedIntLe(8, word2 & 0xffffffffL, tag);
            writeUnsignedIntLe(12, word3, tag);
            return tag;
        }
        Logger2.illegalArgument("The key length in bytes must be 32.");
        return null;
    }

    /**
     * The CaptureRequest.Key is stored as the option token so that toCaptureRequestMap can recover
     * it; the name is built from the key's own name.
     */
    public static final ConfigOption captureRequestOption(CaptureRequest.Key key) {
        String name = "camera2.captureRequest.option." + key.getName();
        return new ConfigOption(name, Object.class, key);
    }

    /**
     * Deep structural comparison: objects must have equal key sets and equal values per key in any
     * order, arrays must match element by element, and other values use equals, so Integer 1 and
     * Double 1.0 differ.
     */
    public static boolean jsonEquals(Object first, Object second) throws JSONException {
        if (first instanceof JSONObject && second instanceof JSONObject) {
            JSONObject firstObject = (JSONObject) first;
            // Key sets are compared first, so {"a":1} and {"a":1,"b":2} fail without any value
            // being visited.
            Set firstKeys = IteratorUtils.toSet(IteratorUtils.asSequence(firstObject.keys()));
            JSONObject secondObject = (JSONObject) second;
            if (firstKeys.equals(IteratorUtils.toSet(IteratorUtils.asSequence(secondObject.keys())))) {
                Iterator keys = IteratorUtils.asSequence(firstObject.keys()).iterator();
                String key;
                do {
                    if (!keys.hasNext()) {
                        return true;
                    }
                    key = (String) keys.next();
                } while (jsonEquals(firstObject.get(key), secondObject.get(key)));
            }
            return false;
        }
        // Mixed kinds, such as an object against an array, fall to plain equality and so compare
        // unequal.
        if (!(first instanceof JSONArray) || !(second instanceof JSONArray)) {
            return Intrinsics.areEqual(first, second);
        }
        JSONArray firstArray = (JSONArray) first;
        int length = firstArray.length();
        JSONArray secondArray = (JSONArray) second;
        if (length != secondArray.length()) {
            return false;
        }
        // Indices run from 0 up to length; arrays of equal length with no elements reach true
        // without comparing anything.
        IntRange indices = RangeUtils.until(0, firstArray.length());
        if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
            Iterator iterator = indices.iterator();
            int index;
            do {
                IntRangeIterator rangeIterator = (IntRangeIterator) iterator;
                if (!rangeIterator.hasNext) {
                    return true;
                }
                index = rangeIterator.nextInt();
            } while (jsonEquals(firstArray.get(index), secondArray.get(index)));
            return false;
        }
        return true;
    }

    /**
     * Returns the lease directory under the no-backup files directory, creating it when absent;
     * when creation fails, Logger2.illegalState is called and null is returned.
     */
    public static File dalbeRelLeaseDir(Context context) {
        File dir = new File(context.getNoBackupFilesDir(), "octopus/host-share-leases");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Logger2.illegalState("Check failed.");
            return null;
        }
        return dir;
    }

    /**
     * Removes the read grant for the lease URI and deletes every file the lease could own; the id
     * must match the same 36-character pattern that resolveDalbeRelFile requires.
     */
    public static void revokeDalbeRelLease(Context context, String id) {
        Pattern pattern = Pattern.compile("[a-f0-9-]{36}");
        if (pattern.matcher(id).matches()) {
            try {
                // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION; a failure here is ignored so
                // that the files are still deleted.
                context.revokeUriPermission(dalbeRelUri(context, id), 1);
            } catch (Throwable ignored) {
            }
            File leaseDir = dalbeRelLeaseDir(context);
            // All three image extensions and the record are deleted without checking which exist,
            // since the image's extension is not known here.
            for (String extension : (List<String>) ListUtils.listOf(new String[]{"jpg", "png", "webp", "json"})) {
                new File(leaseDir, StringFormat.concat(id, ".", extension)).delete();
            }
            return;
        }
        Logger2.illegalArgument("Failed requirement.");
    }

    /**
     * Returns the result of a future that must already be done; calling it on an unfinished future
     * reaches the Logger2.illegalState call.
     */
    public static Object getDoneUninterruptibly(Future future) throws ExecutionException {
        if (future.isDone()) {
            boolean interrupted = false;
            while (true) {
                Object result;
                // On a done future, get returns without waiting; an InterruptedException is
                // retried and the thread's interrupt flag is set again before returning or
                // throwing, so callers still see the interrupt.
                try {
                    result = future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                    continue;
                } catch (Throwable e) {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    throw e;
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return result;
            }
        }
        Logger2.illegalState(Preconditions.lenientFormat("Future was expected to be done: %s", future));
        return null;
    }

    /**
     * Maps a route name to an explicit Intent for an activity named in the app's meta-data,
     * returning null or reporting through Logger2 when the route or activity is unusable.
     */
    public static Intent settingsIntent(Context context, String route) {
        try {
            // Routes are 1 to 64 characters, start with a lowercase letter and then use lowercase
            // letters, digits, dots or hyphens.
            Pattern pattern = Pattern.compile("[a-z][a-z0-9.-]{0,63}");
            if (pattern.matcher(route).matches()) {
                PackageManager packageManager = context.getPackageManager();
                // 128 is PackageManager.GET_META_DATA, without which metaData is not filled in.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                BaseBundle metaData = applicationInfo.metaData;
                if (metaData != null) {
                    String className = metaData.getString("dev.octopus.ime.SETTINGS.".concat(route));
                    if (className != null) {
                        // The value must be a dotted, qualified Java class name with at least one
                        // dot; anything else is treated as absent.
                        if (!Patterns.matches("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)+", className)) {
                            className = null;
                        }
                        if (className != null) {
                            ComponentName component = new ComponentName(context.getPackageName(), className);
                            ActivityInfo activityInfo;
                            try {
                                activityInfo = packageManager.getActivityInfo(component, 0);
                            } catch (PackageManager.NameNotFoundException e) {
                                Logger2.illegalState("SETTINGS_UNAVAILABLE: ".concat(route));
                                return null;
                            }
                            // The activity has to resolve inside this package, be enabled and not
                            // exported, and its application has to be enabled.
                            if (Intrinsics.areEqual(activityInfo.packageName, context.getPackageName()) && activityInfo.enabled
                                    && !activityInfo.exported && activityInfo.applicationInfo.enabled) {
                                return new Intent().setComponent(component);
                            }
                            s_2.f("SETTINGS_UNAVAILABLE: ".concat(route));
                            return null;
                        }
                    }
                }
                // Reached when there is no meta-data bundle, no entry for the route, or an entry
                // that is not a class name.
                Logger2.illegalState("SETTINGS_UNAVAILABLE: ".concat(route));
                return null;
            }
            Logger2.illegalArgument("SETTINGS_ROUTE_INVALID");
            return null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Reads the EnableContentSizing boolean from the application's meta-data; a missing entry,
     * missing bundle or failed lookup gives false.
     */
    public static boolean isContentSizingEnabled(Context context) {
        Context applicationContext = context.getApplicationContext();
        BaseBundle metaData;
        try {
            metaData = applicationContext.getPackageManager()
                    .getApplicationInfo(applicationContext.getPackageName(), 128).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("ContentSizingFlag", "Could not get metadata", e);
            metaData = null;
        }
        return metaData != null ? metaData.getBoolean("io.flutter.embedding.android.EnableContentSizing", false) : false;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged even when it is
        // checked; the declared return type lets callers write throw sneakyThrow(e) to end a path.
        throw (T) thrown;
    }
}
