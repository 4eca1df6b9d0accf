package app.camerax;

import app.task.WechatShareAction;
import app.task.ItemStyle;
import app.tasks.ApiRegistrar;
import app.task.CustomerData;
import app.task.RetryContinuation;
import app.task.LayerLoader;
import app.task.ImportCallback;
import app.task.Candidate;
import app.task.LookupResultInfo;

import app.analysis.FileTarget;
import app.analysis.CaptureException;
import app.analysis.ButtonCallback;
import app.analysis.BridgeState;
import app.analysis.DebugLogger;
import app.analysis.ReaderWrapper;

import app.octopus.ImageError;

import app.http.HttpClient;

import app.httpcall.HttpCall;

import app.customer.FieldComparator;
import app.customer.SortComparator2;
import app.customer.BridgeTask;

import app.audio.CaptureEncodeRates;
import comparison.DistanceComparator;

import app.audiodefaults.AudioDefaults;

import app.audioplayer.AudioConfig;

import app.player.PlayerHost;

import app.crypto.AeadCipher;

import app.compat.CompatUtils;

import app.camera.CameraApiCodecs;
import app.camera.CameraProviderApi;
import app.camera.CameraProviderHandler;
import app.camera.DynamicRangesHolder;
import app.camera.InstanceManagerApi;
import app.camera.InstanceManagerHandler;

import app.camera2.CameraCharacteristicsImpl;

import app.camerainfo.CharacteristicsSource;

import app.capture.SessionCallback;
import app.capture.NoOpSessionCallback;

import app.proto.KeysetProto;
import app.keyset.EncryptedKeysetProto;
import app.keyset.KeysetInfoProto;

import app.keysetio.KeysetInput;
import app.keysetio.KeysetInfos;

import app.tinklog.KeysetLog;

import app.handles.KeysetHandleRef;
import app.handles.DynamicRangeProfilesWrapper;
import app.handles.DynamicRangeDefaults;

import app.keyboard.ImageItem;
import app.keyboard.KeysetPrefs;
import app.keyboard.Product;
import app.keyboard.ShopStock;
import app.keyboard.FileEntry;
import app.keyboard.ImageDownloadTask;
import app.keyboard.SearchCallback;
import app.keyboard.ImageDragSession;
import app.keyboard.ImageFetcher;
import app.keyboard.NoOpHandles;
import app.keyboard.ImageKey;

import app.galdezo.PhraseEntry;
import app.galdezo.PhraseGroup;
import app.galdezo.PhraseSnapshot;

import app.ime.input.SelectCandidateCallback;

import app.state.Logger2;

import app.bridge3.NotificationHelper;

import app.lang.ValueEquality;
import app.lang.CancelHandle;
import app.lang.TypeProvider;

import app.functions.Callback0;
import app.functions.Callback1;

import app.ranges.IntSequence;
import app.ranges.IntSpan;
import app.ranges.IntSequenceIterator;

import app.strings.StringPrefixes;
import app.strings.BlankStrings;

import app.text.BuilderAppends;

import app.text.StringFormat;

import app.messages.MessageFormats;

import app.paths.PathGuard;

import app.cache.FileIndex;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.MethodCall;

import app.lazy.LazyValue;

import app.webview.WebChromeClientApi;
import app.webview.WebChromeClientHandler;

import unnamed.HandoffParser;

import app.collections.CollectionUtils;
import app.collections.CollectionUtils2;
import app.collections.EmptyLists;
import app.collections.IndexRanges;

import com.google.crypto.tink.shaded.protobuf.g0_2;
import com.google.crypto.tink.shaded.protobuf.s_2;
import com.ralvevia.cockpit_mobile.TingjiUploadService;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.util.Rational;
import android.view.ContextThemeWrapper;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers for packages, files, phrase JSON, downloads, keysets, audio and channel setup.
 * The only instance behaviour is onAudioFocusChange, which routes focus events to the callbacks
 * that subclasses supply.
 */
public abstract class PluginUtils {

    /**
     * null when the package is not found or the lookup fails.
     */
    public static String getVersionName(Context context, String pkgName) {
        try {
            return context.getPackageManager().getPackageInfo(pkgName, 0).versionName;
        } catch (Exception e) {
            CompatUtils.logMcsDebug("getVersionName--Exception:" + e.getMessage());
            return null;
        }
    }

    /**
     * Only NameNotFoundException maps to false; other exceptions from the package manager
     * propagate.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean exist = false;
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            exist = true;
        } catch (PackageManager.NameNotFoundException e) {
            CompatUtils.logMcsError("isExistPackage NameNotFoundException:" + e.getMessage());
        }
        return exist;
    }

    /**
     * false when the package, its metadata or the key is missing. A present value that is not a
     * boolean also reads as false through Bundle.getBoolean.
     */
    public static boolean hasMetaDataFlag(Context context, String packageName, String flagKey) {
        boolean isSupportPush = false;
        try {
            ApplicationInfo appInfo =
                    context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                if (appInfo.metaData.getBoolean(flagKey, false)) {
                    isSupportPush = true;
                } else {
                    isSupportPush = false;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            CompatUtils.logMcsError("isSupportPush NameNotFoundException:" + e.getMessage());
        } catch (Exception e) {
            CompatUtils.logMcsError("isSupportPush Exception:" + e.getMessage());
        }
        return isSupportPush;
    }

    /**
     * Uses exact class equality, not assignability, so a method declared to return a subtype of
     * provider.getType() gives false.
     */
    public static boolean returnsType(Method method, TypeProvider provider) {
        return method.getReturnType().equals(provider.getType());
    }

    /**
     * Returns null when the provider gives no descriptor or when opening or mapping throws
     * IOException; a missing file raises FileNotFoundException and lands there too.
     */
    public static MappedByteBuffer mapUriToBuffer(Context context, Uri uri) {
        MappedByteBuffer mappedByteBuffer = null;
        try (ParcelFileDescriptor descriptor =
                     context.getContentResolver().openFileDescriptor(uri, "r", null)) {
            if (descriptor == null) {
                return null;
            }
            try (FileInputStream inputStream = new FileInputStream(descriptor.getFileDescriptor())) {
                FileChannel fileChannel = inputStream.getChannel();
                long size = fileChannel.size();
                // The mapping stays valid after try-with-resources closes the stream and
                // descriptor, because a mapped buffer does not depend on the channel that made it.
                mappedByteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, size);
            }
        } catch (IOException e) {
            return null;
        }
        return mappedByteBuffer;
    }

    /**
     * Parses a phrase document with its groups and items.
     *
     * @param json The json
     * @return the PhraseSnapshot
     */
    public static PhraseSnapshot parseDocumentJson(String json) {
        try {
            // Limits are checked before anything is built. Text may be at most 600000 characters,
            // with at most 100 items and 31 groups, and every order must be in 0..100000. Any
            // breach rejects the whole document with null rather than trimming it.
            if (json == null || json.length() > 600000) {
                Logger2.logError("PHRASE_STATE_INVALID");
                return null;
            }
            final JSONObject root = new JSONObject(json);
            // A key mismatch is only logged. A missing key then fails in json.get inside the field
            // readers with JSONException. Extra keys are ignored after logging.
            checkExactKeys(root, "revision", "ownerKey", "groups", "items");
            final JSONArray itemsJson = root.getJSONArray("items");
            final JSONArray groupsJson = root.getJSONArray("groups");
            if (itemsJson.length() > 100 || groupsJson.length() > 31) {
                Logger2.logError("PHRASE_LIMIT");
                return null;
            }
            ArrayList<PhraseEntry> phrases = new ArrayList();
            ArrayList<PhraseGroup> groups = new ArrayList();
            for (int i = 0; i < groupsJson.length(); i++) {
                JSONObject val = groupsJson.getJSONObject(i);
                checkExactKeys(val, "id", "name", "order");
                String id = getStringField("id", val);
                String name = getStringField("name", val);
                long order = getLongField("order", val);
                // The range check also makes the (int) cast below lossless.
                if (order < 0 || order > 100000) {
                    Logger2.logError("PHRASE_STATE_TYPE");
                    return null;
                }

                groups.add(new PhraseGroup((int) order, id, name));
            }
            for (int i = 0; i < itemsJson.length(); i++) {
                JSONObject val = itemsJson.getJSONObject(i);
                checkExactKeys(val, "id", "title", "text", "groupId", "order", "version");
                String id = getStringField("id", val);
                String title = getStringField("title", val);
                String text = getStringField("text", val);
                String groupId = getStringField("groupId", val);
                long order = getLongField("order", val);
                if (order < 0 || order > 100000) {
                    Logger2.logError("PHRASE_STATE_TYPE");
                    return null;
                }
                // version has no range check and keeps its full long value.
                long version = getLongField("version", val);
                phrases.add(new PhraseEntry(id, title, text, (int) order, version, groupId));
            }
            long revision = getLongField("revision", root);
            String ownerKey = getStringField("ownerKey", root);
            return new PhraseSnapshot(revision, ownerKey, groups, phrases);
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, so callers get it even though this method
            // declares none; it comes from a missing key, a wrong element type or malformed text.
            // The limit and range checks return null instead.
            throw sneakyThrow(e);
        }
    }

    /**
     * Parses a JSON array of phrase items.
     *
     * @param json The json
     * @return Arraylist of PhraseEntry
     */
    public static ArrayList<PhraseEntry> parsePhraseItems(String json) throws JSONException {
        // JSON errors surface here as a declared JSONException. Only the count is limited: more
        // than 100 items returns null. Items carry no group, order or version.
        JSONArray itemsJson = new JSONArray(json);
        if (itemsJson.length() > 100) {
            Logger2.logError("PHRASE_LIMIT");
            return null;
        }
        ArrayList<PhraseEntry> phrases = new ArrayList<>();
        for (int i = 0; i < itemsJson.length(); i++) {
            JSONObject item = itemsJson.getJSONObject(i);
            checkExactKeys(item, "id", "title", "text");
            String id = getStringField("id", item);
            String title = getStringField("title", item);
            String text = getStringField("text", item);
            phrases.add(new PhraseEntry(id, title, text));
        }
        return phrases;
    }

    /**
     * Serializes the snapshot to a JSON string.
     * @param snapshot the PhraseSnapshot
     * @return the serialized json string
     */
    public static String toJsonString(PhraseSnapshot snapshot) throws JSONException {
        // Writes exactly the key sets that parseDocumentJson checks, so a snapshot written here
        // passes the key check on read. org.json removes a key whose value is null, so a null id,
        // name, title, text or groupId yields an object the reader will flag.
        JSONArray groupArray = new JSONArray();
        JSONArray itemArray = new JSONArray();
        for (PhraseGroup group : (List<PhraseGroup>) snapshot.groups) {
            groupArray.put(
                    new JSONObject().put("id", group.id).put("name", group.name).put("order", group.order));
        }
        for (PhraseEntry item : (List<PhraseEntry>) snapshot.phrases) {
            itemArray.put(
                    new JSONObject()
                            .put("id", item.id)
                            .put("title", item.title)
                            .put("text", item.text)
                            .put("groupId", item.groupId)
                            .put("order", item.order)
                            .put("version", item.version));
        }
        return new JSONObject()
                .put("revision", snapshot.revision)
                .put("ownerKey", snapshot.id)
                .put("groups", groupArray)
                .put("items", itemArray)
                .toString();
    }

    /**
     * A missing key throws JSONException from json.get. A present value that is not a String,
     * including JSON null (JSONObject.NULL), is logged and returned as null, and the parsers above
     * store that as is.
     */
    public static String getStringField(String name, JSONObject json) throws JSONException {
        Object val = json.get(name);
        if (val instanceof String) {
            return (String) val;
        }
        Logger2.logError("PHRASE_STATE_TYPE");
        return null;
    }

    /**
     * Whole numbers arrive as Integer or Long, so both are accepted. A decimal such as 3.0, a
     * numeric string or JSON null is logged and read as 0.
     */
    public static long getLongField(String name, JSONObject json) throws JSONException {
        Object val = json.get(name);
        if (val instanceof Integer || val instanceof Long) {
            return ((Number) val).longValue();
        }
        Logger2.logError("PHRASE_STATE_TYPE");
        return 0;
    }

    /** Checks to make sure the provided json object has exactly the given set of keys. */
    public static void checkExactKeys(JSONObject json, String... keys) {
        Set<String> jsonKeys = new HashSet<>();
        Iterator<String> keyIterator = json.keys();
        while (keyIterator.hasNext()) {
            jsonKeys.add(keyIterator.next());
        }
        Set<String> expectedKeys = new HashSet<>(Arrays.asList(keys));
        if (!jsonKeys.equals(expectedKeys)) {
            Logger2.logError("PHRASE_STATE_FIELDS");
        }
    }

    /** Compares arrays, lists and maps element by element, other values by equality. */
    public static boolean deepEquals(Object obj1, Object obj2) {
        // Primitive arrays match only with the same element type. An int[] against a long[] falls
        // through to ValueEquality.areEqual.
        if (obj1 instanceof byte[] && obj2 instanceof byte[]) {
            return Arrays.equals((byte[]) obj1, (byte[]) obj2);
        } else if (obj1 instanceof int[] && obj2 instanceof int[]) {
            return Arrays.equals((int[]) obj1, (int[]) obj2);
        } else if (obj1 instanceof long[] && obj2 instanceof long[]) {
            return Arrays.equals((long[]) obj1, (long[]) obj2);
        } else if (obj1 instanceof double[] && obj2 instanceof double[]) {
            return Arrays.equals((double[]) obj1, (double[]) obj2);
        } else if (obj1 instanceof Object[] && obj2 instanceof Object[]) {
            Object[] list1 = (Object[]) obj1;
            Object[] list2 = (Object[]) obj2;
            // Lengths are checked first, so the index loop can read list2[i] for every i of list1.
            // Nested arrays, lists and maps recurse.
            if (list1.length != list2.length) {
                return false;
            }
            IntSequence indices = new IntSpan(0, list1.length - 1, 1);
            IntSequenceIterator iterator = (IntSequenceIterator) indices.iterator();
            while (iterator.hasNextValue) {
                int i = iterator.nextInt();
                if (!deepEquals(list1[i], list2[i])) {
                    return false;
                }
            }
            return true;
        } else if (obj1 instanceof List && obj2 instanceof List) {
            List<?> list1 = (List<?>) obj1;
            List<?> list2 = (List<?>) obj2;
            if (list1.size() != list2.size()) {
                return false;
            }
            IntSequence indices = IndexRanges.of((Collection) obj1);
            IntSequenceIterator iterator = (IntSequenceIterator) indices.iterator();
            while (iterator.hasNextValue) {
                int i = iterator.nextInt();
                if (!deepEquals(list1.get(i), list2.get(i))) {
                    return false;
                }
            }
            return true;
        } else if (obj1 instanceof Map && obj2 instanceof Map) {
            Map<?, ?> map1 = (Map<?, ?>) obj1;
            Map<?, ?> map2 = (Map<?, ?>) obj2;
            if (map1.size() != map2.size()) {
                return false;
            }
            for (Map.Entry<?, ?> entry : map1.entrySet()) {
                // containsKey is checked before get, so a missing key is not mistaken for a key
                // mapped to null. The sizes already match, so checking map1's entries against map2
                // covers both directions.
                if (map2.containsKey(entry.getKey())
                        && deepEquals(entry.getValue(), map2.get(entry.getKey()))) {
                    continue;
                }
                return false;
            }
            return true;
        } else {
            return ValueEquality.areEqual(obj1, obj2);
        }
    }

    /**
     * For content URIs the extension comes from the resolver's MIME type; for other URIs it comes
     * from the path. The result looks like ".jpg", already passed through sanitizeFileName, or
     * null when nothing is known.
     */
    public static String getFileExtension(Context context, Uri uri) {
        String extension;

        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();

            String type = context.getContentResolver().getType(uri);
            extension = mime.getExtensionFromMimeType(type);
        } else {
            try {
                extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
            } catch (NullPointerException e) {
                return null;
            }
        }

        if (extension != null && !extension.isEmpty()) {
            return "." + sanitizeFileName(extension);
        }
        return null;
    }

    /**
     * Keeps only the text after the last '/' and replaces each ".." with '_'. For example,
     * "a/b/..x" becomes "_x". "dir/" becomes "dir" because split drops trailing empty strings.
     * null maps to null.
     */
    public static String sanitizeFileName(String fileName) {
        if (fileName == null) {
            return null;
        }
        // non-exhaustive list of substrings that must not appear in file names
        String[] forbiddenSubStrings = {"..", "/"};
        // get the last slug for '/'
        String[] split = fileName.split("/");
        String sanitizedFileName = split[split.length - 1]; // last token
        for (int i = 0; i < forbiddenSubStrings.length; i++) {
            sanitizedFileName = sanitizedFileName.replace(forbiddenSubStrings[i], "_");
        }
        return sanitizedFileName;
    }

    /**
     * Copies the content to <cacheDir>/<uuid>/<name>. The UUID is name-based on the URI string, so
     * the same URI always lands in the same directory, and a repeat copy overwrites the earlier
     * file.
     */
    public static String copyUriToCache(Activity activity, Uri uri) throws IOException {
        try (InputStream inputStream = activity.getContentResolver().openInputStream(uri)) {
            // Name the directory after a UUID derived from the uri to avoid filename collisions
            String base64name =
                    UUID.nameUUIDFromBytes(uri.toString().getBytes())
                            .toString();

            File tempDirectory = new File(activity.getCacheDir(), base64name);
            // The result is ignored; mkdir also returns false when the directory is left from an
            // earlier copy of the same URI.
            tempDirectory.mkdir();

            // deleteOnExit can remove the directory only if it is empty at exit, so the copied
            // file keeps it in place.
            tempDirectory.deleteOnExit();

            // determine file name
            String filename = null;
            try (Cursor cursor =
                         activity.getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    if (cursor.getColumnCount() >= 1) {
                        filename = sanitizeFileName(cursor.getString(0));
                    }
                }
            }
            String extension = getFileExtension(activity, uri);
            // The display name wins, with its own extension swapped for the resolved one:
            // "scan.jpeg" with ".jpg" becomes "scan.jpg". Without a name the file is
            // "file_selector" plus the extension. With neither, IllegalStateException is thrown.
            if (filename == null) {
                if (extension != null) {
                    filename = "file_selector" + extension;
                } else {
                    throw new IllegalStateException("No name nor extension found for file.");
                }
            } else if (extension != null) {
                int extensionIndex = filename.lastIndexOf('.');
                if (extensionIndex >= 0) {
                    filename = filename.substring(0, extensionIndex);
                }
                filename = filename + extension;
            }
            File file = new File(tempDirectory, filename);
            // Both paths are canonicalized, so symlinks or ".." segments cannot carry the file
            // outside tempDirectory without this check seeing it.
            String canonicalPath = tempDirectory.getCanonicalPath();

            File canonicalFile = new File(file.getPath());
            if (!canonicalFile.getCanonicalPath().startsWith(canonicalPath)) {
                PathGuard.report(
                        "Trying to open path outside of the expected directory. File: ",
                        canonicalFile.getCanonicalPath(), " was expected to be within directory: ", canonicalPath, ".");
                canonicalFile = null;
            }

            try (OutputStream outputStream = new FileOutputStream(canonicalFile)) {
                byte[] buffer = new byte[4 * 1024];
                int read;

                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
            }

            return canonicalFile.getPath();
        }
    }

    /**
     * Only external-storage document URIs on the primary volume resolve. For example, document id
     * "primary:DCIM/a.jpg" gives <external storage>/DCIM/a.jpg. Other authorities, other volumes,
     * or ids without ':' raise UnsupportedOperationException.
     */
    public static String getPathFromDocumentUri(Uri uri) {
        String authority = uri.getAuthority();

        if (!"com.android.externalstorage.documents".equals(authority)) {
            throw new UnsupportedOperationException(
                    "Retrieving the path from URIs with authority "
                            + authority.toString()
                            + " is unsupported by this plugin.");
        }

        String[] split = DocumentsContract.getDocumentId(uri).split(":");
        if (split.length < 2) {
            throw new UnsupportedOperationException(
                    "Retrieving the path of a document with an unknown storage volume or name is"
                            + " unsupported by this plugin.");
        }

        // Only the primary volume is supported.
        String volume = split[0];

        if (volume.equals("primary")) {
            String path = split[1];

            return StringFormat.concat(
                    android.os.Environment.getExternalStorageDirectory().getPath(), "/", path);
        } else {
            throw new UnsupportedOperationException(
                    MessageFormats.join("Retrieving the path of a document from storage volume ", volume,
                            " is unsupported by this plugin."));
        }
    }

    /**
     * File.renameTo can fail when the destination exists on some platforms, hence the delete
     * first. The delete result is not checked; a failed rename surfaces as CaptureException code
     * 1.
     */
    public static Uri renameOverwrite(File source, File destination) throws CaptureException {
        // Delete the destination if it already exists.
        if (destination.exists()) {
            destination.delete();
        }
        boolean result = source.renameTo(destination);
        if (!result) {
            throw new CaptureException(1,
                    "Failed to overwrite the file: " + destination.getAbsolutePath(), null);
        }
        return Uri.fromFile(destination);
    }

    /**
     * The temp file is deleted in finally in every case. After a successful rename it no longer
     * exists, so the delete only matters when the rename fails or the target has no file, in which
     * case nothing is committed.
     */
    public static void commitTempFile(File tempFile, FileTarget target) throws CaptureException {
        try {
            if (false) {
                throw (IOException) null;
            }
            File destination = (File) target.file;
            if (destination != null) {
                renameOverwrite(tempFile, destination);
            }
        } catch (IOException e) {
            throw new CaptureException(1, "Failed to write to OutputStream.", null);
        } finally {
            tempFile.delete();
        }
    }

    /**
     * The temp name sits in the destination's own directory, so the later rename stays within one
     * directory. For example, "IMG_1.jpg" yields "CameraX<random uuid>.jpg" beside it. Only a File
     * object is built on that path; the file itself is not created. Without a file target, a
     * system temp file ending in ".tmp" is created.
     */
    public static File createTempFileFor(FileTarget target) throws CaptureException {
        try {
            File destination = (File) target.file;
            if (destination != null) {
                // Keep the destination's extension on the temp file.
                String name = destination.getName();
                int extensionIndex = name.lastIndexOf('.');
                return new File(destination.getParent(),
                        new StringBuilder("CameraX").append(UUID.randomUUID().toString())
                                .append(extensionIndex >= 0 ? name.substring(extensionIndex) : "").toString());
            }
            return File.createTempFile("CameraX", ".tmp");
        } catch (IOException e) {
            throw new CaptureException(1, "Failed to create temp file.", e);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                DebugLogger.logError("IOUtil",  "closeSecure IOException");
            }
        }
    }

    /**
     * The pid and tid in the prefix keep concurrent callers apart. createNewFile is atomic, so up
     * to 100 names, ".font<pid>-<tid>-0" to "-99", are tried, and the first one created is
     * returned. Returns null when there is no cache dir or every attempt fails.
     */
    public static File createFontCacheFile(Context context) {
        final File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid()
                + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
                // Do nothing, keep trying.
            }
        }
        return null;
    }

    /**
     * Overwrites the file rather than appending. The input stream is not closed here; the caller
     * owns it. Disk writes are allowed under StrictMode only for this call, and the previous
     * policy is restored in finally. On IOException it returns false, and a partly written file
     * may remain.
     */
    public static boolean copyToFile(File file, InputStream is) {
        StrictMode.ThreadPolicy prevPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            int size = 0;
            while ((size = is.read(buffer)) != -1) {
                fos.write(buffer, 0, size);
            }
            return true;
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // Ignore close failures.
                }
            }
            StrictMode.setThreadPolicy(prevPolicy);
        }
        return false;
    }

    /**
     * openRawResource throws Resources.NotFoundException for an unknown id, and that propagates.
     * The stream opened here is always closed here.
     */
    public static boolean copyToFile(File file, Resources res, int id) {
        InputStream is = null;
        try {
            is = res.openRawResource(id);
            return copyToFile(file, is);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // Ignore close failures.
                }
            }
        }
    }

    /**
     * 0 is returned for any failure, including a package that is not installed.
     */
    public static int getVersionCode(Context context, String pkgName) {
        try {
            return context.getPackageManager().getPackageInfo(pkgName, 0).versionCode;
        } catch (Exception e) {
            CompatUtils.logMcsDebug("getVersionCode--Exception:" + e.getMessage());
            return 0;
        }
    }

    /**
     * -1 stands for null, empty and unparseable input alike, so it cannot be told apart from a
     * literal "-1".
     */
    public static int parseIntSafe(String string) {
        if (!TextUtils.isEmpty(string)) {
            try {
                return Integer.parseInt(string);
            } catch (NumberFormatException e) {
                CompatUtils.logMcsError("parseInt--NumberFormatException" + e.getMessage());
            }
        }
        return -1;
    }

    /**
     * The block must return a Boolean. A false result is logged with the message and returned.
     * Missing-class and missing-method failures are logged with a prefix and also give false.
     */
    public static final boolean guardReflectiveCall(String message, Callback0 block) {
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            if (false) {
                throw (NoSuchMethodException) null;
            }
            boolean result = (Boolean) block.invoke();
            if (!result) {
                Log.e("ReflectionGuard", message);
            }
            return result;
        } catch (ClassNotFoundException e) {
            Log.e("ReflectionGuard", "ClassNotFound: ".concat(message));
        } catch (NoSuchMethodException e) {
            Log.e("ReflectionGuard", "NoSuchMethod: ".concat(message));
        }
        return false;
    }

    /**
     * Blank paths and paths over 128 characters are rejected with a log, not an exception. pending
     * acts as a duplicate guard: a path already pending does not start the service again.
     */
    public static void enqueueUploadService(Context context, String filePath) {
        if (BlankStrings.isBlank(filePath) || filePath.length() > 128) {
            Logger2.logError("Failed requirement.");
            return;
        }

        if (TingjiUploadService.activeLeases.add(filePath)) {
            try {
                Intent intent = new Intent(context, TingjiUploadService.class);

                // From API 26 the service is started through the foreground-service helper instead
                // of startService.
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationHelper.startForegroundServiceCompat(context, intent);
                } else {
                    context.startService(intent);
                }

            } catch (Exception e) {
                // Removing the path on failure lets a later call with the same path try again; the
                // exception is then rethrown.
                TingjiUploadService.activeLeases.remove(filePath);
                throw e;
            }
        }
    }

    /**
     * For example, "fooBar baz" becomes "foo_Bar baz", then "foo_Bar_baz", then "FOO_BAR_BAZ".
     * Locale.ROOT keeps the upper-casing independent of the device locale, for example the Turkish
     * dotted i.
     */
    public static final String toUpperSnakeCase(String name) {
        Pattern upperPattern = Pattern.compile("(.)(\\p{Upper})");
        String withUnderscores = upperPattern.matcher(name).replaceAll("$1_$2");
        Pattern spacePattern = Pattern.compile("(.) (.)");
        String joined = spacePattern.matcher(withUnderscores).replaceAll("$1_$2");
        return joined.toUpperCase(Locale.ROOT);
    }

    public static Set singleton(Object element) {
        return Collections.singleton(element);
    }

    /**
     * Each int is narrowed to one char, so values up to 0xFFFF pass intact and higher values keep
     * only their low 16 bits.
     */
    public static String fromCodePoints(int[] codePoints) {
        StringBuilder builder = new StringBuilder();
        for (int codePoint : codePoints) {
            builder.append((char) codePoint);
        }
        return builder.toString();
    }

    /**
     * The flag is set first, so any step that checks it stops before starting more work.
     * cancelHandles is iterated over a copy, so changes made to it during a cancel do not affect
     * this loop.
     */
    public static final void cancelAllDownloads(kb.l_2 cancelled, ArrayList cancelHandles, ArrayList sessions) {
        cancelled.a = true;
        for (Callback0 cancel : (List<Callback0>) CollectionUtils.copyOf(cancelHandles)) {
            cancel.invoke();
        }
        int size = sessions.size();
        int i = 0;
        while (i < size) {
            Object session = sessions.get(i);
            i++;
            ((ImageDragSession) session).cancel();
        }
    }

    /**
     * Walks urls one index per call. A cached file continues at once through
     * appendAndScheduleDownload. Otherwise a download is submitted, and onDownloaded is given the
     * same state. When index reaches urls.size(), the last session goes to the loader with a copy
     * of all sessions as its siblings. Cancellation is checked at every step.
     */
    public static final void scheduleDownloads(int index, RetryContinuation progress, LayerLoader loader,
            WechatShareAction action, ContextThemeWrapper wrapper, String tag, ArrayList urls, ArrayList sessions,
            ArrayList tasks, FileIndex fileIndex, kb.l_2 cancelled) {
        if (cancelled.a) {
            return;
        }
        if (index == urls.size()) {
            ImageDragSession last = (ImageDragSession) CollectionUtils.last(sessions);
            last.siblings = CollectionUtils.copyOf(sessions);
            loader.invoke(last);
            return;
        }
        // Reuse a cached file when one exists for this url.
        FileEntry entry = (FileEntry) fileIndex.entries.get(urls.get(index));
        // An index entry whose file is gone counts as a miss and the url is downloaded again.
        if (entry == null || !entry.file.isFile()) {
            entry = null;
        }
        if (entry != null) {
            File file = entry.file;
            file.setLastModified(System.currentTimeMillis());
            ImageDragSession session = new ImageDragSession(
                    Objects.requireNonNull(wrapper.getApplicationContext()), file, entry.format, tag);
            session.session = entry;
            appendAndScheduleDownload(cancelled, sessions, progress, index, urls, fileIndex, wrapper, tag, tasks,
                    loader, action, session);
            return;
        }
        // Before a download, the modification times of the files already collected are refreshed,
        // as the cached file's is above.
        int size = sessions.size();
        int i = 0;
        while (i < size) {
            Object session = sessions.get(i);
            i++;
            ((ImageDragSession) session).file.setLastModified(System.currentTimeMillis());
        }
        Handler handler = ImageDragSession.mainHandler;
        String url = (String) urls.get(index);
        SearchCallback onDownloaded = new SearchCallback(index, progress, loader, action, wrapper, tag, urls,
                sessions, tasks, fileIndex, cancelled);
        jb.l_2 onFailure = new ImportCallback(cancelled, action, tasks, sessions, 11);
        SelectCandidateCallback onProgress = new SelectCandidateCallback(cancelled, progress, index, 1);
        Context applicationContext = wrapper.getApplicationContext();
        HttpClient client = (HttpClient) ImageFetcher.httpClientHolder.getValue();
        BridgeState requestBuilder = new BridgeState(2);
        requestBuilder.setUrl(url);
        // identity asks the server not to compress the body, so the bytes received are the file as
        // stored.
        requestBuilder.addHeader("Accept-Encoding", "identity");
        okhttp3.Request request = requestBuilder.build();
        HttpCall call = new HttpCall(client, request);
        kb.l_2 callCancelled = new kb.l_2();
        kb.p_2 result = new kb.p_2(false);
        Future future;
        app.functions.Callback0 handle;
        try {
            future = ImageDragSession.executor.submit(new ImageDownloadTask(call, applicationContext, tag,
                    callCancelled, onProgress, onFailure, result, onDownloaded));
        } catch (RejectedExecutionException e) {
            onFailure.invoke(ImageError.DOWNLOAD_FAILED);
            handle = NoOpHandles.NONE;
            tasks.add(handle);
            return;
        }
        handle = new BridgeTask(callCancelled, call, future, result, 8);
        tasks.add(handle);
    }

    public static final void appendAndScheduleDownload(kb.l_2 cancelled, ArrayList sessions,
            RetryContinuation progress, int index, ArrayList urls, FileIndex fileIndex, ContextThemeWrapper wrapper,
            String tag, ArrayList tasks, LayerLoader loader, WechatShareAction action, ImageDragSession session) {
        // A cached file counts as finished: progress for this index is reported as 1 of 1.
        Long one = 1L;
        if (cancelled.a) {
            session.cancel();
            return;
        }
        sessions.add(session);
        progress.invoke(index, one, one);
        // Consecutive cached urls recurse through here without returning, so stack depth grows
        // with their number.
        scheduleDownloads(index + 1, progress, loader, action, wrapper, tag, urls, sessions, tasks, fileIndex,
                cancelled);
    }

    /**
     * Cancellation wins over completion: a late session is cancelled and neither callback runs. A
     * null session means failure and passes the stored failure value on.
     */
    public static void completeDownload(kb.l_2 cancelled, ImageDragSession session, jb.l_2 onFailure,
            kb.p_2 failure, kb.p_2 result, jb.l_2 onSuccess) {
        if (cancelled.a) {
            if (session != null) {
                session.cancel();
            }
            return;
        }
        if (session == null) {
            onFailure.invoke(failure.b);
            return;
        }
        result.b = session;
        onSuccess.invoke(session);
    }

    /**
     * Returns the shared empty list when query is null or not enabled. For source "SLH" with a
     * shop stock (direct rows), images keeps only "slh-direct:original:" URLs, and thumbnail is the first
     * "slh-direct:thumb:" item. Otherwise all items are kept and thumbnail is null.
     */
    public static List filterProductImages(CustomerData customerData, Candidate query, List products,
            String source) {
        if (query != null && customerData.isEnabledFor(query)) {
            Iterable productIterable = (Iterable) products;
            ArrayList result = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(productIterable, 10));
            for (Product product : (Iterable<Product>) productIterable) {
                String productId = product.productId;
                ShopStock extra = product.shopStock;
                List records = CollectionUtils.sortedWith((Iterable) customerData.findImages(query, productId),
                        new FieldComparator(0));
                Iterable recordIterable = (Iterable) records;
                ArrayList items = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(recordIterable, 10));
                for (LookupResultInfo record : (Iterable<LookupResultInfo>) recordIterable) {
                    ItemStyle style = record.info;
                    items.add(new ImageItem(style.id, style.thumbnail, style.origin));
                }
                boolean isSlh = ValueEquality.areEqual(source, "SLH");
                boolean complete = true;
                ImageItem thumbnail = null;
                if (isSlh && extra != null) {
                    int size = items.size();
                    int i = 0;
                    while (i < size) {
                        Object item = items.get(i);
                        i++;
                        String url = ((ImageItem) item).docId;
                        if (url != null && StringPrefixes.startsWith(url, "slh-direct:thumb:", false)) {
                            thumbnail = (ImageItem) item;
                            break;
                        }
                    }
                }
                ArrayList images;
                if (ValueEquality.areEqual(source, "SLH") && extra != null) {
                    images = new ArrayList<>();
                    int size = items.size();
                    int i = 0;
                    while (i < size) {
                        Object item = items.get(i);
                        i++;
                        String url = ((ImageItem) item).docId;
                        if (url != null && StringPrefixes.startsWith(url, "slh-direct:original:", false)) {
                            images.add(item);
                        }
                    }
                } else {
                    images = items;
                }
                // Marked incomplete when the product already was, or when the counts differ, for
                // example 3 images but 2 records.
                if (!product.imagesComplete || records.size() != product.images.size()) {
                    complete = false;
                }
                result.add(Product.copy(product, null, null, null, null, images, complete, null, thumbnail, 2559));
            }
            return result;
        }
        return EmptyLists.EMPTY;
    }

    /**
     * Needs the feature enabled, 1 to 9 distinct keys, and a matching record for every key. Any
     * miss returns null for the whole call, never a partial list.
     */
    public static ArrayList matchImages(CustomerData customerData, Candidate query, List keys, String source) {
        if (customerData.settings.isEnabled() && customerData.isEnabledFor(query)) {
            int size = keys.size();
            if (1 <= size && size < 10) {
                Iterable keyIterable = (Iterable) keys;
                // Keys must be distinct.
                if (CollectionUtils.copyOf(CollectionUtils.toSet(keyIterable)).size() == keys.size()) {
                    ArrayList result = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(keyIterable, 10));
                    for (ImageKey key : (Iterable<ImageKey>) keyIterable) {
                        List records = CollectionUtils.sortedWith((Iterable) customerData.findImages(query, key.productId),
                                new FieldComparator(1));
                        if (ValueEquality.areEqual(source, "SLH")) {
                            boolean hasDirect = false;
                            for (Object record : (Iterable) records) {
                                String url = ((LookupResultInfo) record).info.id;
                                if (url != null && StringPrefixes.startsWith(url, "slh-direct:", false)) {
                                    hasDirect = true;
                                    break;
                                }
                            }
                            // For "SLH", once any record is "slh-direct:", only
                            // "slh-direct:original:" records remain, so key.index counts among
                            // originals only.
                            if (hasDirect) {
                                ArrayList originals = new ArrayList<>();
                                for (Object record : (Iterable) records) {
                                    String url = ((LookupResultInfo) record).info.id;
                                    if (url != null
                                            && StringPrefixes.startsWith(url, "slh-direct:original:", false)) {
                                        originals.add(record);
                                    }
                                }
                                records = originals;
                            }
                        }
                        // key.index is a position in the sorted, possibly filtered list, and the
                        // record found there must also carry key.id. For example, index 1 selects
                        // the second original.
                        LookupResultInfo match = (LookupResultInfo) CollectionUtils.getOrNull(key.imageIndex, records);
                        if (match == null || !match.scope.id.equals(key.productId)) {
                            return null;
                        }
                        result.add(match);
                    }
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * The input stream is closed in finally even when parsing fails. A zero-length ciphertext is
     * logged and gives null. associatedData must equal the value passed to writeKeyset, or
     * decryption fails.
     */
    public static KeysetHandleRef readKeyset(KeysetInput input, AeadCipher cipher, byte[] associatedData)
            throws IOException, GeneralSecurityException {
        ByteArrayInputStream stream = (ByteArrayInputStream) input.stream;
        EncryptedKeysetProto encryptedKeyset;
        try {
            encryptedKeyset = EncryptedKeysetProto.parseFrom(stream, s_2.a());
        } finally {
            stream.close();
        }
        if (encryptedKeyset.getEncryptedKeyset().size() != 0) {
            KeysetProto keyset;
            try {
                if (false) {
                    throw (g0_2) null;
                }
                keyset = KeysetProto.parseFrom(
                        cipher.decrypt(encryptedKeyset.getEncryptedKeyset().g(), associatedData), s_2.a());
                // A keyset that decrypts to no keys throws rather than returning null.
                if (keyset == null || keyset.getKeyCount() <= 0) {
                    throw new GeneralSecurityException("empty keyset");
                }
            } catch (g0_2 e) {
                KeysetLog.error("invalid keyset, corrupted key material");
                return null;
            }
            return KeysetHandleRef.fromKeyset(keyset);
        }
        KeysetLog.error("empty keyset");
        return null;
    }

    /**
     * The keyset is encrypted with cipher and associatedData. The keyset info is stored beside the
     * ciphertext, not inside it. commit() writes synchronously; a false result is logged through
     * logIoError rather than thrown.
     */
    public static void writeKeyset(KeysetHandleRef handle, KeysetPrefs prefs, AeadCipher cipher,
            byte[] associatedData) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        KeysetProto keyset = handle.getKeyset();
        byte[] encrypted = cipher.encrypt(keyset.e(), associatedData);
        com.google.crypto.tink.shaded.protobuf.y_2 builder = EncryptedKeysetProto.newBuilder();
        com.google.crypto.tink.shaded.protobuf.i_2 encryptedBytes =
                com.google.crypto.tink.shaded.protobuf.j_2.e(encrypted, 0, encrypted.length);
        builder.e();
        EncryptedKeysetProto.setEncryptedKeyset((EncryptedKeysetProto) builder.b, encryptedBytes);
        KeysetInfoProto keysetInfo = KeysetInfos.of(keyset);
        builder.e();
        EncryptedKeysetProto.setKeysetInfo((EncryptedKeysetProto) builder.b, keysetInfo);
        com.google.crypto.tink.shaded.protobuf.a_2 message = (EncryptedKeysetProto) builder.b();
        if (((SharedPreferences.Editor) prefs.editor)
                .putString((String) prefs.keyName, CompatUtils.bytesToHex(message.e())).commit()) {
            return;
        }
        Logger2.logIoError("Failed to write to SharedPreferences");
    }

    /**
     * With no ratio, capture and encode use the same supported rate. With a ratio, capture is
     * round(ratio × target), moved to a supported rate, and encode is round(capture ÷ ratio). For
     * example, ratio 2 and target 22050 ask for 44100; if 44100 is supported, encode runs at
     * 22050. A NaN product returns null.
     */
    public static CaptureEncodeRates resolveSampleRates(int targetRate, int channelCount, Rational ratio) {
        int captureRate;
        int encodeRate;
        if (ratio == null) {
            captureRate = findSupportedSampleRate(channelCount, targetRate);
            encodeRate = captureRate;
        } else {
            int requestedCaptureRate;
            if (DebugLogger.isInvalidRatio(ratio)) {
                DebugLogger.logWarning("CaptureEncodeRates", "Invalid capture-to-encode ratio: " + ratio);
                requestedCaptureRate = targetRate;
            } else {
                float scaled = ratio.floatValue() * targetRate;
                if (Float.isNaN(scaled)) {
                    Logger2.logError("Cannot round NaN value.");
                    return null;
                }
                requestedCaptureRate = Math.round(scaled);
            }
            captureRate = findSupportedSampleRate(channelCount, requestedCaptureRate);
            if (!DebugLogger.isInvalidRatio(ratio)) {
                float scaled = captureRate / ratio.floatValue();
                if (Float.isNaN(scaled)) {
                    Logger2.logError("Cannot round NaN value.");
                    return null;
                }
                encodeRate = Math.round(scaled);
            } else {
                DebugLogger.logWarning("CaptureEncodeRates", "Invalid capture-to-encode ratio: " + ratio);
                encodeRate = captureRate;
            }
        }
        StringBuilder builder = StringFormat.startBuilder("Resolved capture/encode sample rate ", captureRate, "Hz/",
                encodeRate, "Hz, [target sample rate: ");
        BuilderAppends.appendIntPair(builder, targetRate, ", channel count: ", channelCount,
                ", source format: 2, capture to encode sample rate ratio: ");
        DebugLogger.logDebug("AudioConfigUtil", builder.append(ratio).append(']').toString());
        return new CaptureEncodeRates(captureRate, encodeRate);
    }

    /**
     * bitrate = base × (channels ÷ baseChannels) × (rate ÷ baseRate), truncated. For example,
     * 64000 × 2/1 × 48000/44100 = 139319. The message is built only when debug logging is on. A
     * zero base count or rate is not rejected; the int cast then saturates or gives 0.
     */
    public static int scaleBitrate(int baseBitrate, int channelCount, int baseChannelCount, int sampleRate,
            int baseSampleRate) {
        Rational channelRatio = new Rational(channelCount, baseChannelCount);
        Rational sampleRateRatio = new Rational(sampleRate, baseSampleRate);
        double channelScaled = channelRatio.doubleValue() * baseBitrate;
        int bitrate = (int) (sampleRateRatio.doubleValue() * channelScaled);
        String message;
        if (DebugLogger.isDebugEnabled("AudioConfigUtil")) {
            StringBuilder builder = StringFormat.startBuilder("Base Bitrate(", baseBitrate,
                    "bps) * Channel Count Ratio(", channelCount, " / ");
            BuilderAppends.appendIntPair(builder, baseChannelCount, ") * Sample Rate Ratio(", sampleRate, " / ");
            message = builder.append(baseSampleRate).append(") = ").append(bitrate).toString();
        } else {
            message = "";
        }
        DebugLogger.logDebug("AudioConfigUtil", message);
        return bitrate;
    }

    /**
     * The target rate is probed first. After that, common rates are tried in order of distance to
     * the target, each once. 44100 is returned without a probe when all of them fail. A rate
     * passes when AudioRecord reports a positive minimum buffer and AudioFormat.Builder accepts
     * it. Channel count 1 uses CHANNEL_IN_MONO (16); any other count uses CHANNEL_IN_STEREO (12).
     * Encoding 2 is ENCODING_PCM_16BIT. A non-positive rate or channel count skips the probe.
     */
    public static int findSupportedSampleRate(int channelCount, int targetRate) {
        ArrayList candidates = null;
        int nextIndex = 0;
        int sampleRate = targetRate;
        while (true) {
            if (sampleRate > 0 && channelCount > 0) {
                int channelMask = 12;
                if (AudioRecord.getMinBufferSize(sampleRate, channelCount == 1 ? 16 : 12, 2) > 0) {
                    try {
                        AudioFormat.Builder builder = new AudioFormat.Builder().setSampleRate(sampleRate);
                        if (channelCount == 1) {
                            channelMask = 16;
                        }
                        builder.setChannelMask(channelMask).setEncoding(2).build();
                        return sampleRate;
                    } catch (IllegalArgumentException e) {
                        // Not supported, try the next candidate.
                    }
                }
            }
            DebugLogger.logDebug("AudioConfigUtil",
                    StringFormat.buildMessage("Sample rate ", sampleRate,
                            " Hz is not supported by audio source with channel count ", channelCount,
                            " and source format 2"));
            if (candidates == null) {
                DebugLogger.logDebug("AudioConfigUtil",
                        "Trying common sample rates in proximity order to target " + targetRate + " Hz");
                // Built and sorted only on the first miss, so a supported target never costs a
                // sort.
                candidates = new ArrayList<>((Collection) AudioDefaults.COMMON_SAMPLE_RATES);
                DistanceComparator distance = new DistanceComparator(targetRate);
                SortComparator2 comparator = new SortComparator2(2, distance);
                if (candidates.size() > 1) {
                    Collections.sort(candidates, comparator);
                }
            }
            if (nextIndex >= candidates.size()) {
                DebugLogger.logDebug("AudioConfigUtil",
                        "No sample rate found or supported by audio source. Falling back to default sample rate of 44100 Hz");
                return 44100;
            }
            sampleRate = ((Number) candidates.get(nextIndex)).intValue();
            nextIndex++;
        }
    }

    /**
     * Zero callbacks yield a no-op callback, and a single one is returned unwrapped; only two or
     * more are combined.
     */
    public static SessionCallback combineCallbacks(SessionCallback... callbacks) {
        List list = Arrays.asList(callbacks);
        if (list.isEmpty()) {
            return new NoOpSessionCallback();
        }
        if (list.size() == 1) {
            return (SessionCallback) list.get(0);
        }
        return new ButtonCallback(list);
    }

    public static ReaderWrapper newImageReader(int width, int height, int format, int maxImages) {
        ImageReader reader = ImageReader.newInstance(width, height, format, maxImages);
        return new ReaderWrapper(reader);
    }

    /**
     * Below API 33, or when the camera reports no profiles, the shared DynamicRangeDefaults
     * instance is returned. characteristics must be a CameraCharacteristicsImpl, or the cast
     * throws.
     */
    public static DynamicRangesHolder getDynamicRanges(CharacteristicsSource characteristics) {
        int sdkInt = Build.VERSION.SDK_INT;
        DynamicRangesHolder ranges = null;
        if (sdkInt >= 33) {
            CameraCharacteristics.Key<DynamicRangeProfiles> key =
                    CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES;
            DynamicRangeProfiles profiles =
                    (DynamicRangeProfiles) ((CameraCharacteristicsImpl) characteristics).get(key);
            if (profiles != null) {
                if (sdkInt < 33) {
                    androidx.lifecycle.s_2.f(StringFormat.format(sdkInt,
                            "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher. is not supported on API ",
                            " (requires API 33)"));
                    return null;
                }
                ranges = new DynamicRangesHolder(15, new DynamicRangeProfilesWrapper(profiles));
            }
        }
        if (ranges == null) {
            return DynamicRangeDefaults.INSTANCE;
        }
        return ranges;
    }

    /**
     * A null api detaches both channels by installing null handlers. Channel names must match the
     * names used at the other end of each channel exactly.
     */
    public static void setUpInstanceManager(BinaryMessenger messenger, InstanceManagerApi api) {
        LazyValue codec = CameraApiCodecs.CODEC;
        BridgeState removeChannel = new BridgeState(messenger,
                "dev.flutter.pigeon.camera_android_camerax.PigeonInternalInstanceManager.removeStrongReference",
                (MessageCodec) codec.getValue(), null, 6);
        if (api != null) {
            removeChannel.setMessageHandler(new InstanceManagerHandler(api, 0));
        } else {
            removeChannel.setMessageHandler(null);
        }
        BridgeState clearChannel = new BridgeState(messenger,
                "dev.flutter.pigeon.camera_android_camerax.PigeonInternalInstanceManager.clear",
                (MessageCodec) codec.getValue(), null, 6);
        if (api != null) {
            clearChannel.setMessageHandler(new InstanceManagerHandler(api, 1));
            return;
        }
        clearChannel.setMessageHandler(null);
    }

    public static void setUpCameraProvider(BinaryMessenger messenger, CameraProviderApi api) {
        // Without an api only null handlers are installed, so the fallback codec never decodes a
        // call here.
        MessageCodec codec = api != null ? api.registrar.getCodec() : new HandoffParser(1);
        BridgeState getInstanceChannel = new BridgeState(messenger,
                "dev.flutter.pigeon.camera_android_camerax.ProcessCameraProvider.getInstance", codec, null, 6);
        if (api != null) {
            // Handler indices run 0 to 5 in channel order; keep each index with its channel name
            // when editing.
            getInstanceChannel.setMessageHandler(new CameraProviderHandler(api, 0));
        } else {
            getInstanceChannel.setMessageHandler(null);
        }
        BridgeState cameraInfosChannel = new BridgeState(messenger,
                "dev.flutter.pigeon.camera_android_camerax.ProcessCameraProvider.getAvailableCameraInfos", codec,
                null, 6);
        if (api != null) {
            cameraInfosChannel.setMessageHandler(new CameraProviderHandler(api, 1));
        } else {
            cameraInfosChannel.setMessageHandler(null);
        }
        BridgeState bindChannel = new BridgeState(messenger,
                "dev.flutter.pigeon.camera_android_camerax.ProcessCameraProvider.bindToLifecycle", codec, null, 6);
        if (api != null) {
            bindChannel.setMessageHandler(new CameraProviderHandler(api, 2));
        } else {
            bindChannel.setMessageHandler(null);
        }
        BridgeState isBoundChannel = new BridgeState(messenger,
                "dev.flutter.pigeon.camera_android_camerax.ProcessCameraProvider.isBound", codec, null, 6);
        if (api != null) {
            isBoundChannel.setMessageHandler(new CameraProviderHandler(api, 3));
        } else {
            isBoundChannel.setMessageHandler(null);
        }
        BridgeState unbindChannel = new BridgeState(messenger,
                "dev.flutter.pigeon.camera_android_camerax.ProcessCameraProvider.unbind", codec, null, 6);
        if (api != null) {
            unbindChannel.setMessageHandler(new CameraProviderHandler(api, 4));
        } else {
            unbindChannel.setMessageHandler(null);
        }
        BridgeState unbindAllChannel = new BridgeState(messenger,
                "dev.flutter.pigeon.camera_android_camerax.ProcessCameraProvider.unbindAll", codec, null, 6);
        if (api != null) {
            unbindAllChannel.setMessageHandler(new CameraProviderHandler(api, 5));
            return;
        }
        unbindAllChannel.setMessageHandler(null);
    }

    public static void setUpWebChromeClient(BinaryMessenger messenger, WebChromeClientApi api) {
        ApiRegistrar registrar;
        MessageCodec codec;
        // registrar may be null even when api is present; the fallback codec then serves the live
        // handlers too.
        if (api != null && (registrar = api.registrar) != null) {
            codec = registrar.getCodec();
        } else {
            codec = new HandoffParser(6);
        }
        BridgeState constructorChannel = new BridgeState(messenger,
                "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.pigeon_defaultConstructor", codec, null,
                6);
        if (api != null) {
            constructorChannel.setMessageHandler(new WebChromeClientHandler(api, 0));
        } else {
            constructorChannel.setMessageHandler(null);
        }
        BridgeState fileChooserChannel = new BridgeState(messenger,
                "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.setSynchronousReturnValueForOnShowFileChooser",
                codec, null, 6);
        if (api != null) {
            fileChooserChannel.setMessageHandler(new WebChromeClientHandler(api, 1));
        } else {
            fileChooserChannel.setMessageHandler(null);
        }
        BridgeState consoleMessageChannel = new BridgeState(messenger,
                "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.setSynchronousReturnValueForOnConsoleMessage",
                codec, null, 6);
        if (api != null) {
            consoleMessageChannel.setMessageHandler(new WebChromeClientHandler(api, 2));
        } else {
            consoleMessageChannel.setMessageHandler(null);
        }
        BridgeState jsAlertChannel = new BridgeState(messenger,
                "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.setSynchronousReturnValueForOnJsAlert",
                codec, null, 6);
        if (api != null) {
            jsAlertChannel.setMessageHandler(new WebChromeClientHandler(api, 3));
        } else {
            jsAlertChannel.setMessageHandler(null);
        }
        BridgeState jsConfirmChannel = new BridgeState(messenger,
                "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.setSynchronousReturnValueForOnJsConfirm",
                codec, null, 6);
        if (api != null) {
            jsConfirmChannel.setMessageHandler(new WebChromeClientHandler(api, 4));
        } else {
            jsConfirmChannel.setMessageHandler(null);
        }
        BridgeState jsPromptChannel = new BridgeState(messenger,
                "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.setSynchronousReturnValueForOnJsPrompt",
                codec, null, 6);
        if (api != null) {
            jsPromptChannel.setMessageHandler(new WebChromeClientHandler(api, 5));
            return;
        }
        jsPromptChannel.setMessageHandler(null);
    }

    /**
     * All six arguments are required and are checked in this order. The first missing one is
     * logged as a warning and null is returned; later ones are not inspected. A value of the wrong
     * type throws ClassCastException.
     */
    public static final AudioConfig parseAudioConfig(MethodCall call) {
        Boolean speakerphoneOn = (Boolean) call.argument("isSpeakerphoneOn");
        if (speakerphoneOn != null) {
            boolean isSpeakerphoneOn = speakerphoneOn;
            Boolean stayAwakeValue = (Boolean) call.argument("stayAwake");
            if (stayAwakeValue != null) {
                boolean stayAwake = stayAwakeValue;
                Integer contentTypeValue = (Integer) call.argument("contentType");
                if (contentTypeValue != null) {
                    int contentType = contentTypeValue;
                    Integer usageTypeValue = (Integer) call.argument("usageType");
                    if (usageTypeValue != null) {
                        int usageType = usageTypeValue;
                        Integer audioFocusValue = (Integer) call.argument("audioFocus");
                        if (audioFocusValue != null) {
                            int audioFocus = audioFocusValue;
                            Integer audioModeValue = (Integer) call.argument("audioMode");
                            if (audioModeValue != null) {
                                int audioMode = audioModeValue;
                                return new AudioConfig(isSpeakerphoneOn, stayAwake, contentType, usageType,
                                        audioFocus, audioMode);
                            }

                            Logger2.logWarning("audioMode is required");
                        } else {
                            Logger2.logWarning("audioFocus is required");
                        }
                    } else {
                        Logger2.logWarning("usageType is required");
                    }
                } else {
                    Logger2.logWarning("contentType is required");
                }
            } else {
                Logger2.logWarning("stayAwake is required");
            }
        } else {
            Logger2.logWarning("isSpeakerphoneOn is required");
        }

        return null;
    }

    /**
     * -2 is AUDIOFOCUS_LOSS_TRANSIENT and reports loss with true. -1 is AUDIOFOCUS_LOSS and
     * reports false. 1 is AUDIOFOCUS_GAIN. Other values, such as -3 (loss with ducking allowed),
     * are ignored.
     */
    public void onAudioFocusChange(int focusChange) {
        if (focusChange != -2) {
            if (focusChange != -1) {
                if (focusChange != 1) {
                    return;
                }
                getOnFocusGain().invoke();
                return;
            }
            getOnFocusLoss().invoke(Boolean.FALSE);
            return;
        }
        getOnFocusLoss().invoke(Boolean.TRUE);
    }

    public abstract void handleStop();

    public abstract boolean hasFocusRequest();

    public abstract void requestFocus();

    public abstract void setAudioConfig(AudioConfig config);

    public abstract void updateAttributes();

    public abstract AudioConfig getAudioConfig();

    public abstract Callback0 getOnFocusGain();

    public abstract Callback1 getOnFocusLoss();

    public abstract PlayerHost getPlayer();

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // With T inferred as RuntimeException at the call site, the erased cast does nothing at
        // run time, so the checked exception is thrown unchanged and undeclared.
        throw (T) thrown;
    }
}
