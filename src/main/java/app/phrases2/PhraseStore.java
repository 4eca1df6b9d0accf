/*
 * Persists user phrases as JSON in phrases.json inside one directory. readPhrases first promotes a
 * leftover phrases.json.bak over the main file. It then returns built-in defaults at revision 0
 * when no file exists, or else parses, checks and validates the file, returning null on storage or
 * data errors. withFileLock runs an action while holding both a static in-process monitor and an
 * exclusive lock on phrases.lock, so callers in this and other processes are serialized. validate
 * checks a phrase list in a fixed rule order and reports the first broken rule through
 * Logger2.error.
 */
package app.phrases2;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileLock;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import app.bridge.DataUtils;
import app.bridge.PluginUtils;
import app.plugin.util.SdkHelper;
import app.state.Logger2;

import functions.Action;

import intervals.RangeUtils;

import ranges.IndexRange;
import ranges.IntRangeIterator;

import files.FileUtils;

import text.StringUtils;
import text.TextCharsets;

import strings.StringConcat;

import org.json.JSONArray;
import org.json.JSONObject;

import collections.CollectionUtils2;
import collections.ListUtils;

public final class PhraseStore {
    /**
     * Static, so every PhraseStore instance shares this one monitor, even instances for different
     * directories.
     */
    public static final Object LOCK = new Object();
    public final File directory;

    public PhraseStore(File file) {
        this.directory = file;
    }

    public static final UserPhrases readPhrases(PhraseStore store) {
        File directory = store.directory;
        File file = new File(directory, "phrases.json");
        File backup = new File(directory, "phrases.json.bak");
        // A leftover backup replaces the main file before reading.
        if (backup.exists()) {
            if (file.exists() && !file.delete()) {
                Logger2.fatal("PHRASE_STORAGE_UNAVAILABLE");
                return null;
            }
            if (!backup.renameTo(file)) {
                Logger2.fatal("PHRASE_STORAGE_UNAVAILABLE");
                return null;
            }
        }
        if (!file.exists()) {
            Iterable defaults = (Iterable) ListUtils.asList(new String[]{"",
                    "", "",
                    "",
                    "", "",
                    "", ""});
            ArrayList items = new ArrayList<>(CollectionUtils2.sizeOrDefault(defaults, 10));
            int index = 0;
            // Empty entries are skipped, but the index still advances for every entry, so each
            // builtin id keeps its position in the defaults list.
            for (Object text : defaults) {
                int next = index + 1;
                if (index < 0) {
                    ListUtils.indexOverflow();
                    throw null;
                }
                if (!((String) text).isEmpty()) {
                    items.add(new UserPhrase(StringConcat.prefixed(index, "builtin-"), (String) text));
                }
                index = next;
            }
            // Defaults carry revision 0, while a stored file must have a revision above 0.
            return new UserPhrases(0L, items);
        }
        // Files larger than 262144 bytes (256 KiB) are rejected without being read.
        if (file.length() <= 262144L) {
            try {
                CharsetDecoder decoder = TextCharsets.charset.newDecoder();
                // REPORT makes malformed or unmappable bytes throw instead of being silently
                // replaced, so a corrupt file reaches the catch below.
                CodingErrorAction action = CodingErrorAction.REPORT;
                String json = decoder.onMalformedInput(action).onUnmappableCharacter(action)
                        .decode(ByteBuffer.wrap(FileUtils.readBytes(file))).toString();
                JSONObject object = new JSONObject(json);
                // Only formatVersion 1 is accepted. A missing key, or any other number, throws and
                // ends in the PHRASE_DATA_INVALID path.
                if (object.getInt("formatVersion") != 1) {
                    throw new IllegalArgumentException("PHRASE_VERSION_UNSUPPORTED");
                }
                long revision = object.getLong("revision");
                if (revision <= 0L) {
                    throw new IllegalArgumentException("PHRASE_DATA_INVALID");
                }
                JSONArray array = object.getJSONArray("items");
                IndexRange indices = RangeUtils.until(0, array.length());
                ArrayList items = new ArrayList<>(CollectionUtils2.sizeOrDefault(indices, 10));
                Iterator iterator = indices.iterator();
                while (((IntRangeIterator) iterator).hasNext) {
                    // Walks indices 0 to length-1. Each item must have string id and text keys;
                    // otherwise getString throws.
                    JSONObject item = array.getJSONObject(((IntRangeIterator) iterator).nextInt());
                    items.add(new UserPhrase(item.getString("id"), item.getString("text")));
                }
                validate(items);
                return new UserPhrases(revision, items);
            } catch (Exception e) {
                Logger2.fatal("PHRASE_DATA_INVALID");
                return null;
            }
        }
        Logger2.error("PHRASE_DATA_INVALID");
        return null;
    }

    /**
     * Runs the action while this thread holds LOCK and an exclusive channel lock on phrases.lock.
     * Channel.lock blocks until any other process releases the lock. It returns the action's
     * result, and any thrown error propagates unchanged.
     */
    public final Object withFileLock(Action action) {
        synchronized (LOCK) {
            try {
                // isDirectory is re-checked after mkdirs fails, so a directory created
                // concurrently by someone else still counts as usable.
                if (!this.directory.isDirectory() && !this.directory.mkdirs() && !this.directory.isDirectory()) {
                    throw new IllegalStateException("PHRASE_STORAGE_UNAVAILABLE");
                }
                RandomAccessFile randomAccessFile = new RandomAccessFile(new File(this.directory, "phrases.lock"), "rw");
                Throwable th = null;
                try {
                    FileLock lock = randomAccessFile.getChannel().lock();
                    try {
                        return action.invoke();
                    } catch (Throwable actionError) {
                        th = actionError;
                        throw th;
                    } finally {
                        // The lock is released before the file closes, and the first failure th is
                        // passed to both close helpers.
                        SdkHelper.closeQuietly(lock, th);
                    }

                } catch (Throwable error) {
                    th = error;
                    throw th;
                } finally {
                    DataUtils.closeWithSuppressed(randomAccessFile, th);
                }

            } catch (Throwable thrown) {
                // Checked exceptions also leave unwrapped, through the generic rethrow below.
                throw rethrowUnchecked(thrown);
            }
        }

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Checks run in this order: at most 100 items, unique ids, unique texts, id format, non-blank
     * text without NUL, at most 300 code points, and properly paired surrogates. The first failure
     * logs and returns.
     */
    public static void validate(List list) {
        if (list.size() > 100) {
            Logger2.error("PHRASE_LIMIT");
            return;
        }
        List<UserPhrase> phrases = (List<UserPhrase>) list;
        ArrayList ids = new ArrayList<>(CollectionUtils2.sizeOrDefault(phrases, 10));
        for (UserPhrase userPhrase : phrases) {
            ids.add(userPhrase.id);
        }
        int pairedSurrogate = 0;
        if (PluginUtils.countUnique(ids) != list.size()) {
            Logger2.error("PHRASE_INVALID_ID");
            return;
        }
        ArrayList texts = new ArrayList<>(CollectionUtils2.sizeOrDefault(phrases, 10));
        for (UserPhrase userPhrase : phrases) {
            texts.add(userPhrase.text);
        }
        if (PluginUtils.countUnique(texts) != list.size()) {
            Logger2.error("PHRASE_DUPLICATE");
            return;
        }
        String text = "";
        for (UserPhrase userPhrase : phrases) {
            // An id must be builtin- followed by digits, or a lowercase hexadecimal 8-4-4-4-12
            // identifier.
            if (!Pattern.compile("builtin-[0-9]+|[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}").matcher(userPhrase.id).matches()) {
                Logger2.error("PHRASE_INVALID_ID");
                return;
            }
            text = userPhrase.text;
            if (StringUtils.isBlank(text) || StringUtils.containsChar(text, '\0')) {
                Logger2.error("PHRASE_EMPTY_OR_INVALID");
                return;
            }
            // Counts code points rather than chars, so a text of 300 emoji passes although it is
            // 600 chars long.
            if (text.codePointCount(0, text.length()) > 300) {
                Logger2.error("PHRASE_TOO_LONG");
                return;
            }
            // Every high surrogate must be followed by a low surrogate; a lone low surrogate is rejected.
            int index = 0;
            while (index < text.length()) {
                char ch = text.charAt(index);
                if (Character.isLowSurrogate(ch)) {
                    Logger2.error("PHRASE_EMPTY_OR_INVALID");
                    return;
                }
                if (!Character.isHighSurrogate(ch)) {
                    index++;
                } else {
                    if (index + 1 < text.length()) {
                        index += 2;
                        // After the jump, index-1 is the char right after the high surrogate. For
                        // example, a high surrogate followed by a low one passes, while a high
                        // surrogate at the end of the text, or followed by a plain letter, is
                        // rejected.
                        pairedSurrogate = Character.isLowSurrogate(text.charAt(index - 1)) ? 1 : 0;
                    } else {
                        index++;
                    }
                    if (pairedSurrogate == 0) {
                        Logger2.error("PHRASE_EMPTY_OR_INVALID");
                        return;
                    }
                    pairedSurrogate = 0;
                }
            }
        }
    }
}
