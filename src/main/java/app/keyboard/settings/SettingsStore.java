/*
 * Stores keyboard settings as one JSON document, settings.json, in a no-backup directory, and
 * reads and writes it through Android's AtomicFile. Each read method opens and parses the whole
 * file on its own and pulls out one section. When neither the file nor its .bak backup exists, it
 * returns built-in defaults. All read methods except getHostChoicePublication also require
 * formatVersion 1. Invalid stored values are logged and turn into a null or fallback return, while
 * I/O and JSON errors propagate unchecked through sneakyThrow. saveSettings rewrites the whole
 * document, re-reading through these getters any section whose mask bit is set.
 */
package app.keyboard.settings;

import android.content.Context;
import android.util.AtomicFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dalberel.PermissionLock;
import app.state.Logger2;
import app.keyboard.ConfigTask;

import app.util.v_2;

public final class SettingsStore {
    public static final Object LOCK = new Object();
    /**
     * Every read and write targets settings.json inside this directory; saveSettings reaches it
     * through its store argument.
     */
    public final File configDir;
    public final Context context;

    public SettingsStore(Context context) {
        // Only the application context is kept. The directory below is derived from the context
        // the caller passed in, under the no-backup files area.
        this.context = context.getApplicationContext();
        this.configDir = new File(context.getNoBackupFilesDir(), "octopus/config");
    }

    /**
     * Wraps the action and this store in a ConfigTask, runs it through
     * PermissionLock.runExclusive, and returns whatever that call yields, untyped.
     */
    public final Object loadCached(jb.a_2 action) {
        return PermissionLock.runExclusive(this.context, new ConfigTask(this, action));
    }

    /**
     * Returns the keyboard and extension settings together. It returns null, after logging, for a
     * rejected version, revision or extension section. Missing or mistyped required keys throw
     * instead of returning null.
     */
    public final Pair2 loadSettings() {
        try {
            File configDir = this.configDir;
            AtomicFile atomicFile = new AtomicFile(new File(configDir, "settings.json"));
            // The .bak sibling is AtomicFile's backup name, so a leftover backup still counts as a
            // stored file and openRead can fall back to it.
            if (atomicFile.getBaseFile().exists() || new File(configDir, "settings.json.bak").exists()) {
                FileInputStream openRead = atomicFile.openRead();
                InputStreamReader inputStreamReader = new InputStreamReader(openRead, pb.a_2.a);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                JSONObject jSONObject;
                // Only the failure path reaches the finally: the reader and the throwable go to
                // m.b_2.H before the throwable propagates. On success the reader is closed
                // explicitly right after.
                try {
                    jSONObject = new JSONObject(v_2.z(bufferedReader));
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        m.b_2.H(bufferedReader, th);
                    }
                }
                bufferedReader.close();
                // optInt yields 0 when formatVersion is absent or not numeric, so a file without
                // it is rejected as unsupported.
                if (jSONObject.optInt("formatVersion") != 1) {
                    Logger2.error("CONFIG_VERSION_UNSUPPORTED");
                    return null;
                }
                // getString, getInt, getBoolean and getLong throw JSONException for a missing or
                // mistyped key. That exception escapes through sneakyThrow rather than producing a
                // null return.
                KeyboardSettings keyboardSettings = new KeyboardSettings((String)Objects.requireNonNull(jSONObject.getString("theme")), (String)Objects.requireNonNull(jSONObject.getString("layout")), jSONObject.getInt("keyHeightDp"), jSONObject.getBoolean("sound"), jSONObject.getBoolean("haptics"), jSONObject.getLong("revision"));
                keyboardSettings.validate();
                // This check runs only after validate(); a revision of -1 is logged and makes the
                // whole load return null.
                if (keyboardSettings.revision < 0L) {
                    Logger2.error("INVALID_CONFIG: revision");
                    return null;
                }
                // A missing extensions object counts as empty, so order, disabled and revocations
                // all come out empty.
                JSONObject optJSONObject = !jSONObject.has("extensions")
                        ? new JSONObject()
                        : jSONObject.getJSONObject("extensions");
                JSONObject jSONObject1 = new JSONObject();
                if (!optJSONObject.has("revocations")
                        ? false
                        : true) {
                    jSONObject1 = optJSONObject.getJSONObject("revocations");
                }
                JSONObject jSONObject2 = jSONObject1;
                // More than 256 revocation entries reject the whole file; exactly 256 is accepted.
                if (jSONObject2.length() > 256) {
                    Logger2.error("INVALID_CONFIG: extensions");
                    return null;
                }
                Map linkedHashMap = new LinkedHashMap();
                // Every revocation value must be a whole JSON number, held as Integer or Long and
                // widened to Long. A value such as 1.5 or "7" rejects the file. The LinkedHashMap
                // keeps entries in the order the keys are visited.
                Iterator it = ob.i_2.T(jSONObject2.keys()).iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object next = it.next();
                    Object next2 = jSONObject2.get((String)next);
                    if ((next2 instanceof Integer) || (next2 instanceof Long)) {
                        linkedHashMap.put(next, Long.valueOf(((Number) next2).longValue()));
                    } else {
                        Logger2.error("INVALID_CONFIG: extensions");
                        return null;
                    }
                }
                // Both lists are parsed before the null check, so an invalid order list and an
                // invalid disabled list can each log before returning.
                ArrayList order = parseStringList("order", optJSONObject);
                ArrayList disabled = parseStringList("disabled", optJSONObject);
                if (order == null || disabled == null) {
                    return null;
                }
                // The extension settings take the top-level revision, because the file stores no
                // revision of their own.
                ExtensionSettings extensionSettings =
                        new ExtensionSettings(
                                order,
                                disabled,
                                keyboardSettings.revision,
                                linkedHashMap);
                extensionSettings.validate();
                return new Pair2(keyboardSettings, extensionSettings);
            }
            // With no file at all, both settings objects are built from their no-argument
            // defaults.
            return new Pair2(new KeyboardSettings(), new ExtensionSettings());
        } catch (Throwable thrown) {
            // Checked IOException and JSONException leave here unchecked, so callers see them
            // without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the flick distance settings. It returns defaults when the file or its nineKeyFlick
     * object is absent, and null for an unsupported version or an out-of-range distance.
     */
    public final NineKeyFlickSettings getNineKeyFlick() {
        try {
            File configDir = this.configDir;
            AtomicFile atomicFile = new AtomicFile(new File(configDir, "settings.json"));
            if (atomicFile.getBaseFile().exists() || new File(configDir, "settings.json.bak").exists()) {
                FileInputStream openRead = atomicFile.openRead();
                InputStreamReader inputStreamReader = new InputStreamReader(openRead, pb.a_2.a);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                JSONObject jSONObject;
                try {
                    jSONObject = new JSONObject(v_2.z(bufferedReader));
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        m.b_2.H(bufferedReader, th);
                    }
                }
                bufferedReader.close();
                if (jSONObject.optInt("formatVersion") == 1) {
                    JSONObject optJSONObject = jSONObject.optJSONObject("nineKeyFlick");
                    if (optJSONObject == null) {
                        return new NineKeyFlickSettings();
                    }
                    // An absent distanceDp falls back to 24, which passes the range check below.
                    int optInt = optJSONObject.optInt("distanceDp", 24);
                    NineKeyFlickSettings nineKeyFlickSettings = new NineKeyFlickSettings(optInt);
                    // The distance must be an even value from 14 to 48.
                    if (14 <= optInt && optInt < 49 && optInt % 2 == 0) {
                        return nineKeyFlickSettings;
                    }
                    // For example, 24 and 48 pass, while 13, 15 and 50 fail. A rejected distance
                    // yields null, not the default.
                    Logger2.error("INVALID_CONFIG: nineKeyFlickDistance");
                    return null;
                }
                Logger2.error("CONFIG_VERSION_UNSUPPORTED");
                return null;
            }
            return new NineKeyFlickSettings();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes the settings file. Each set bit of {@code mask} (4 to 0x80) makes the matching
     * argument be read from the stored settings instead.
     */
    public static void saveSettings(
            SettingsStore store,
            KeyboardSettings settings,
            ExtensionSettings extensions,
            NineKeyFlickSettings nineKeyFlick,
            PinyinScheme scheme,
            boolean msimeEnglish,
            boolean keyPreviewEnabled,
            List symbols,
            PublishedChoices published,
            int mask) {
        try {
            // Each mask bit is tested alone; for example, mask 36 (4 | 32) re-reads the flick
            // distance and the key-preview flag and uses the other arguments as given. settings
            // and extensions have no bit, so they always come from the caller. A getter that
            // returns null for an invalid stored value makes the build below throw before the file
            // is opened, so the stored file stays as it was.
            if ((mask & 4) != 0) {
                nineKeyFlick = store.getNineKeyFlick();
            }
            if ((mask & 8) != 0) {
                scheme = store.getMsimeQwertyScheme();
            }
            if ((mask & 16) != 0) {
                msimeEnglish = store.isMsimeEnglish();
            }
            if ((mask & 32) != 0) {
                keyPreviewEnabled = store.isKeyPreviewEnabled();
            }
            if ((mask & 64) != 0) {
                symbols = store.getNineKeySymbols();
            }
            if ((mask & 128) != 0) {
                published = store.getHostChoicePublication();
            }
            // formatVersion is always written as 1, the only value the read methods accept.
            JSONObject jSONObjectPut =
                    new JSONObject().put("formatVersion", 1).put("theme", settings.theme).put("layout", settings.layout);
            // Symbols are normalized through NineKeySymbolsValidator before writing.
            // nineKeySymbolsVersion is set to 1, so getNineKeySymbols never treats a freshly
            // written three-symbol list as the old default.
            JSONObject jSONObjectPut2 =
                    jSONObjectPut
                            .put("keyHeightDp", settings.keyHeightDp)
                            .put("sound", settings.sound)
                            .put("haptics", settings.haptics)
                            .put("revision", settings.revision)
                            .put(
                                    "extensions",
                                    new JSONObject()
                                            .put("order", new JSONArray((Collection) extensions.order))
                                            .put("disabled", new JSONArray((Collection) extensions.disabled))
                                            .put("revocations", new JSONObject(extensions.revocations)))
                            .put(
                                    "nineKeyFlick",
                                    new JSONObject().put("distanceDp", nineKeyFlick.distanceDp))
                            .put("msimeQwertyScheme", scheme.value)
                            .put("msimeEnglish", msimeEnglish)
                            .put("keyPreviewEnabled", keyPreviewEnabled)
                            .put(
                                    "nineKeySymbols",
                                    new JSONArray((Collection) NineKeySymbolsValidator.validate(symbols, false)))
                            .put("nineKeySymbolsVersion", 1)
                            .put(
                                    "hostChoicePublication",
                                    new JSONObject()
                                            .put("theme", published.theme)
                                            .put("layout", published.layout));
            // startWrite sits outside the inner try because, if it fails, there is no stream to
            // hand to failWrite.
            AtomicFile atomicFile = new AtomicFile(new File(store.configDir, "settings.json"));
            FileOutputStream fileOutputStreamStartWrite = atomicFile.startWrite();
            try {
                String string = jSONObjectPut2.toString();
                byte[] bytes = string.getBytes(pb.a_2.a);
                fileOutputStreamStartWrite.write(bytes);
                // finishWrite commits the new content as settings.json. Until then, readers still
                // see the previous file.
                atomicFile.finishWrite(fileOutputStreamStartWrite);
            } catch (Exception e) {
                // failWrite discards the partial output and keeps the earlier file. The exception
                // is then rethrown to the outer handler.
                atomicFile.failWrite(fileOutputStreamStartWrite);
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Unlike the other read methods, this one performs no formatVersion check.
     */
    public final PublishedChoices getHostChoicePublication() {
        try {
            File configDir = this.configDir;
            AtomicFile atomicFile = new AtomicFile(new File(configDir, "settings.json"));
            if (atomicFile.getBaseFile().exists() || new File(configDir, "settings.json.bak").exists()) {
                FileInputStream openRead = atomicFile.openRead();
                InputStreamReader inputStreamReader = new InputStreamReader(openRead, pb.a_2.a);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                JSONObject jSONObject;
                try {
                    jSONObject = new JSONObject(v_2.z(bufferedReader));
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        m.b_2.H(bufferedReader, th);
                    }
                }
                bufferedReader.close();
                JSONObject optJSONObject = jSONObject.optJSONObject("hostChoicePublication");
                if (optJSONObject == null) {
                    // Files without the publication object derive both flags from the revision:
                    // revision 3 gives (true, true), while a revision of 0 or none gives (false,
                    // false).
                    boolean z = jSONObject.optLong("revision") > 0;
                    return new PublishedChoices(z, z);
                }
                // When the object is present, both booleans are required; a missing or non-boolean
                // flag throws JSONException.
                return new PublishedChoices(
                        optJSONObject.getBoolean("theme"), optJSONObject.getBoolean("layout"));
            }
            return new PublishedChoices(false, false);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The preview defaults to enabled when there is no file or no key. A stored value that is not
     * a boolean, such as the string "true", is logged and reads as disabled, as does an
     * unsupported version.
     */
    public final boolean isKeyPreviewEnabled() {
        try {
            File configDir = this.configDir;
            AtomicFile atomicFile = new AtomicFile(new File(configDir, "settings.json"));
            if (atomicFile.getBaseFile().exists() || new File(configDir, "settings.json.bak").exists()) {
                FileInputStream openRead = atomicFile.openRead();
                InputStreamReader inputStreamReader = new InputStreamReader(openRead, pb.a_2.a);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                JSONObject jSONObject;
                try {
                    jSONObject = new JSONObject(v_2.z(bufferedReader));
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        m.b_2.H(bufferedReader, th);
                    }
                }
                bufferedReader.close();
                if (jSONObject.optInt("formatVersion") == 1) {
                    if (!jSONObject.has("keyPreviewEnabled")) {
                        return true;
                    }
                    Object opt = jSONObject.opt("keyPreviewEnabled");
                    Object obj = opt instanceof Boolean ? (Boolean) opt : null;
                    if (obj != null) {
                        return ((Boolean)obj).booleanValue();
                    } else {
                        Logger2.error("INVALID_CONFIG: keyPreviewEnabled");
                        return false;
                    }
                }
                Logger2.error("CONFIG_VERSION_UNSUPPORTED");
                return false;
            }
            return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the scheme whose value matches the stored value. It returns QUANPIN when the file or
     * key is absent, and null, after logging, for an unknown value or unsupported version.
     */
    public final PinyinScheme getMsimeQwertyScheme() {
        try {
            File configDir = this.configDir;
            AtomicFile atomicFile = new AtomicFile(new File(configDir, "settings.json"));
            if (atomicFile.getBaseFile().exists() || new File(configDir, "settings.json.bak").exists()) {
                FileInputStream openRead = atomicFile.openRead();
                InputStreamReader inputStreamReader = new InputStreamReader(openRead, pb.a_2.a);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                JSONObject jSONObject;
                try {
                    jSONObject = new JSONObject(v_2.z(bufferedReader));
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        m.b_2.H(bufferedReader, th);
                    }
                }
                bufferedReader.close();
                if (jSONObject.optInt("formatVersion") == 1) {
                    if (!jSONObject.has("msimeQwertyScheme")) {
                        return PinyinScheme.QUANPIN;
                    }
                    Object objOpt = jSONObject.opt("msimeQwertyScheme");
                    // A linear scan compares each entry's value with the raw stored object using
                    // equals. The stored value must therefore be the same type and equal; without
                    // a match, next ends as null.
                    db.a_2 entries = PinyinScheme.ENTRIES;
                    kb.a_2 it = new kb.a_2(entries);
                    Object next;
                    while (true) {
                        if (!it.hasNext()) {
                            next = null;
                            break;
                        }
                        next = it.next();
                        if (((PinyinScheme) next).value.equals(objOpt)) {
                            break;
                        }
                    }
                    PinyinScheme pinyinScheme = (PinyinScheme)next;
                    if (pinyinScheme != null) {
                        return pinyinScheme;
                    }
                    Logger2.error("INVALID_CONFIG: msimeQwertyScheme");
                    return null;
                }
                Logger2.error("CONFIG_VERSION_UNSUPPORTED");
                return null;
            }
            return PinyinScheme.QUANPIN;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the nine-key symbol list. It returns the eight-symbol default when there is no file
     * or no key, and null, after logging, for a bad list or unsupported version.
     */
    public final List getNineKeySymbols() {
        try {
            File configDir = this.configDir;
            AtomicFile atomicFile = new AtomicFile(new File(configDir, "settings.json"));
            if (atomicFile.getBaseFile().exists() || new File(configDir, "settings.json.bak").exists()) {
                FileInputStream openRead = atomicFile.openRead();
                InputStreamReader inputStreamReader = new InputStreamReader(openRead, pb.a_2.a);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                JSONObject jSONObject;
                try {
                    jSONObject = new JSONObject(v_2.z(bufferedReader));
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        m.b_2.H(bufferedReader, th);
                    }
                }
                bufferedReader.close();
                if (jSONObject.optInt("formatVersion") == 1) {
                    if (!jSONObject.has("nineKeySymbols")) {
                        return xa.l_2.R(
                                new String[] {"，", "。", "？", "！", "…", "：", "、", "~"});
                    }
                    JSONArray jSONArray = jSONObject.getJSONArray("nineKeySymbols");
                    // More than 30 entries reject the list before any element is inspected.
                    if (jSONArray.length() > 30) {
                        Logger2.error("INVALID_CONFIG: nineKeySymbols");
                        return null;
                    }
                    mb.a_2 indices = x.g_2.G(0, jSONArray.length());
                    ArrayList arrayList = new ArrayList(xa.m_2.X(indices, 10));
                    Iterator it = indices.iterator();
                    while (true) {
                        mb.b_2 indexIterator = (mb.b_2) it;
                        if (!indexIterator.c) {
                            break;
                        }
                        // Each element must be a JSON string. A number, a nested value or JSON
                        // null rejects the whole list rather than being skipped.
                        Object objOpt = jSONArray.get(indexIterator.nextInt());
                        String symbol = objOpt instanceof String ? (String) objOpt : null;
                        if (symbol == null) {
                            Logger2.error("INVALID_CONFIG: nineKeySymbols");
                            return null;
                        }
                        arrayList.add(symbol);
                    }
                    // The legacy check below compares the validated list, not the raw array.
                    List validate = NineKeySymbolsValidator.validate(arrayList, false);
                    // Files written before the symbols version existed may still hold the old three-symbol default.
                    if (jSONObject.optInt("nineKeySymbolsVersion", 0) == 0
                            && validate.equals(xa.l_2.R(new String[] {"，", "。", "？"}))) {
                        return xa.l_2.R(
                                new String[] {"，", "。", "？", "！", "…", "：", "、", "~"});
                    }
                    return validate;
                }
                Logger2.error("CONFIG_VERSION_UNSUPPORTED");
                return null;
            }
            return xa.l_2.R(new String[] {"，", "。", "？", "！", "…", "：", "、", "~"});
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * English mode defaults to off. A missing file, a missing key, an unsupported version and a
     * non-boolean value all yield false, and only the last two are logged.
     */
    public final boolean isMsimeEnglish() {
        try {
            File configDir = this.configDir;
            AtomicFile atomicFile = new AtomicFile(new File(configDir, "settings.json"));
            if (atomicFile.getBaseFile().exists() || new File(configDir, "settings.json.bak").exists()) {
                FileInputStream openRead = atomicFile.openRead();
                InputStreamReader inputStreamReader = new InputStreamReader(openRead, pb.a_2.a);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                JSONObject jSONObject;
                try {
                    jSONObject = new JSONObject(v_2.z(bufferedReader));
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        m.b_2.H(bufferedReader, th);
                    }
                }
                bufferedReader.close();
                if (jSONObject.optInt("formatVersion") == 1) {
                    if (!jSONObject.has("msimeEnglish")) {
                        return false;
                    }
                    Object opt = jSONObject.opt("msimeEnglish");
                    Object obj = opt instanceof Boolean ? (Boolean) opt : null;
                    if (obj != null) {
                        return ((Boolean)obj).booleanValue();
                    } else {
                        Logger2.error("INVALID_CONFIG: msimeEnglish");
                        return false;
                    }
                }
                Logger2.error("CONFIG_VERSION_UNSUPPORTED");
                return false;
            }
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Goes through loadCached with a ConfigValueSupplier for this store and casts the untyped
     * result; the cast throws if that result is of another type.
     */
    public final ExtensionSettings getExtensions() {
        return (ExtensionSettings) loadCached(new ConfigValueSupplier(this, 2));
    }

    /**
     * Reads an optional string array under key str. An absent key gives an empty list; more than
     * 64 entries or any non-string element gives null, logged under the extensions tag. A present
     * key holding a non-array throws JSONException.
     */
    public static final ArrayList parseStringList(String str, JSONObject jSONObject) throws JSONException {
        JSONArray jSONArray;
        if (!jSONObject.has(str)) {
            jSONArray = new JSONArray();
        } else {
            jSONArray = jSONObject.getJSONArray(str);
        }
        JSONArray jSONArray2 = jSONArray;
        if (jSONArray2.length() > 64) {
            Logger2.error("INVALID_CONFIG: extensions");
            return null;
        }
        mb.a_2 indices = x.g_2.G(0, jSONArray2.length());
        ArrayList arrayList = new ArrayList(xa.m_2.X(indices, 10));
        Iterator it = indices.iterator();
        while (true) {
            mb.b_2 indexIterator = (mb.b_2) it;
            if (!indexIterator.c) {
                return arrayList;
            }
            Object objOpt = jSONArray2.get(indexIterator.nextInt());
            if (!(objOpt instanceof String)) {
                Logger2.error("INVALID_CONFIG: extensions");
                return null;
            }
            arrayList.add((String) objOpt);
        }
    }

    /** Rethrows any throwable, checked ones included, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
