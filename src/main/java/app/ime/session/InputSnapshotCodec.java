/*
 * Parses and validates JSON snapshots from an input engine into EngineSnapshot, CandidateWindow
 * and Candidate objects, logging an error code and returning null or a default value when the data
 * breaks a rule. parseSnapshot reads a set of shared fields for every backend. When the backend is
 * "msime" it first builds an MsimeSnapshot, with strict checks on byte and UTF-16 offsets;
 * otherwise it reads syllable options and fixed syllables. Other helpers compare dotted version
 * strings, copy a bundled gesture lexicon asset into no-backup storage after checking its digest,
 * and query an English word table by prefix, matching the casing of the input. No method here
 * keeps state between calls.
 */
package app.ime.session;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.AtomicFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.state.Logger2;
import app.compat2.CommonUtils;
import app.bridge.DataUtils;
import app.camera2.Utils;

public abstract class InputSnapshotCodec {

    /**
     * Shared monitor object; no method in this class synchronizes on it.
     */
    public static final Object lock = new Object();

    /**
     * Accepts only a real JSON boolean, so the string "true" or the number 1 is rejected. A
     * missing or mistyped value logs the msime snapshot error and returns false, so the caller
     * cannot tell a bad field from an explicit false.
     */
    public static boolean readSnapshotBoolean(String key, JSONObject json) {
        Object value = json.opt(key);
        Boolean bool = value instanceof Boolean ? (Boolean) value : null;
        if (bool != null) {
            return bool;
        }
        Logger2.error("INVALID_MSIME_SNAPSHOT");
        return false;
    }

    /**
     * Hashes the whole array in one call and formats the digest with ByteFormatter.HEX_BYTE_2.
     * getLexiconFile compares the result against one fixed expected digest string. Throws
     * NoSuchAlgorithmException if the platform lacks SHA-256.
     */
    public static String sha256Hex(byte[] data) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
        digest.getClass();
        return xa.i_2.S(digest, ByteFormatter.HEX_BYTE_2);
    }

    /**
     * Only boxed Integer or Long values pass, which is what org.json yields for integral JSON
     * numbers, so 1.0 or "1" is rejected. Negative, missing or mistyped input logs and returns 0,
     * so 0 also serves as the failure value; callers that need a positive id check for greater
     * than zero themselves.
     */
    public static long toNonNegativeLong(Object value) {
        if (!(value instanceof Integer) && !(value instanceof Long)) {
            Logger2.error("INVALID_MSIME_SNAPSHOT");
            return 0L;
        }
        value.getClass();
        long longValue = ((Number) value).longValue();
        if (longValue >= 0) {
            return longValue;
        }
        Logger2.error("INVALID_MSIME_SNAPSHOT");
        return 0L;
    }

    /**
     * True only when version is strictly greater, comparing the parts left to right. Example:
     * "1.10.0" against "1.9.5" gives [1,10,0] and [1,9,5]; the first difference is at index 1 and
     * 10 > 9, so the result is true. An unparseable first argument gives false, an unparseable
     * second with a valid first gives true, and equal versions give false.
     */
    public static boolean isVersionNewer(String version, String otherVersion) {
        ArrayList parts = parseVersion(version);
        if (parts == null) {
            return false;
        }
        ArrayList otherParts = parseVersion(otherVersion);
        if (otherParts == null) {
            return true;
        }
        int size = parts.size();
        // Indexes otherParts by the length of parts, so it relies on both parsed lists having the
        // same number of parts; the first unequal part decides the result.
        for (int i = 0; i < size; i++) {
            if (((Number) parts.get(i)).intValue() != ((Number) otherParts.get(i)).intValue()) {
                return ((Number) parts.get(i)).intValue() > ((Number) otherParts.get(i)).intValue();
            }
        }
        return false;
    }

    /**
     * A continuation pack of version packVersion serves a dictionary pack that asks for
     * requiredVersion when both parse, their major parts are equal and the pack is not older.
     */
    public static boolean isCompatible(String packVersion, String requiredVersion) {
        ArrayList parts = parseVersion(packVersion);
        ArrayList required = parseVersion(requiredVersion);
        // Compares the boxed major numbers with equals, which compares values and not identity.
        if (parts == null || required == null || !parts.get(0).equals(required.get(0))) {
            return false;
        }
        // "Not older" is expressed as "required is not newer than pack". Example: pack "2.3.0" and
        // required "2.1.4" share major 2 and 2.1.4 is not newer, so the result is true. Pack
        // "2.0.9" against required "2.1.0" gives false.
        return !isVersionNewer(requiredVersion, packVersion);
    }

    /**
     * Returns null for null input or for anything not matching three dot-separated groups of 1 to
     * 9 digits. The nine-digit cap keeps every group at or below 999,999,999, so Integer.parseInt
     * cannot overflow.
     */
    public static final ArrayList parseVersion(String version) {
        if (version == null || !Utils.matches("[0-9]{1,9}\\.[0-9]{1,9}\\.[0-9]{1,9}", version)) {
            return null;
        }
        Iterable parts = (Iterable) pb.h_2.x0(version, new char[]{'.'}, 6);
        ArrayList numbers = new ArrayList(xa.m_2.X(parts, 10));
        Iterator it = parts.iterator();
        while (it.hasNext()) {
            numbers.add(Integer.valueOf(Integer.parseInt((String) it.next())));
        }
        return numbers;
    }

    /**
     * Applies the same rules as toNonNegativeLong, then narrows the value. A value above
     * Integer.MAX_VALUE, such as 3000000000, logs and returns 0 instead of wrapping to a negative
     * int.
     */
    public static int toNonNegativeInt(Object value) {
        long longValue = toNonNegativeLong(value);
        if (longValue <= Integer.MAX_VALUE) {
            return (int) longValue;
        }
        Logger2.error("INVALID_MSIME_SNAPSHOT");
        return 0;
    }

    /**
     * Returns null after logging when the optional metadata is malformed. A missing or mistyped
     * text, comment or canForget throws JSONException instead. Callers add the result to their
     * list as it is.
     */
    public static Candidate parseCandidate(JSONObject json) throws JSONException {
        Integer fixedPosition;
        if (json.has("fixedPosition")) {
            Object value = json.opt("fixedPosition");
            Number number = value instanceof Number ? (Number) value : null;
            if (number == null) {
                Logger2.error("INVALID_CANDIDATE_METADATA");
                return null;
            }
            int intValue = number.intValue();
            fixedPosition = Integer.valueOf(intValue);
            // fixedPosition must be an integral number from 0 to 5. The doubleValue comparison
            // rejects 2.5, which intValue alone would truncate to 2.
            if (intValue < 0 || intValue >= 6 || number.doubleValue() != intValue) {
                Logger2.error("INVALID_CANDIDATE_METADATA");
                return null;
            }
        } else {
            fixedPosition = null;
        }
        CandidateActions actions = null;
        if (json.has("actions")) {
            // getJSONObject throws if actions is not an object. Each of the five flags must be a
            // real boolean; a bad flag only logs and reads as false and does not reject the
            // candidate.
            JSONObject actionsJson = json.getJSONObject("actions");
            actionsJson.getClass();
            actions = new CandidateActions(readCandidateBoolean("promote", actionsJson), readCandidateBoolean("fixPosition", actionsJson), readCandidateBoolean("clearPosition", actionsJson), readCandidateBoolean("edgeFirst", actionsJson), readCandidateBoolean("edgeLast", actionsJson));
        }
        String firstHan = readSingleCodePoint("firstHan", json);
        String lastHan = readSingleCodePoint("lastHan", json);
        // An edgeFirst action needs a non-empty firstHan, and edgeLast needs a non-empty lastHan.
        // Example: edgeFirst true with firstHan absent fails the outer test and returns null.
        if (actions == null || !actions.edgeFirst || (firstHan != null && firstHan.length() != 0)) {
            if (actions == null || !actions.edgeLast || (lastHan != null && lastHan.length() != 0)) {
                return new Candidate(Objects.requireNonNull(json.getString("text")), Objects.requireNonNull(json.getString("comment")), json.getBoolean("canForget"), fixedPosition, firstHan, lastHan, actions);
            }
            Logger2.error("INVALID_CANDIDATE_METADATA");
            return null;
        }
        Logger2.error("INVALID_CANDIDATE_METADATA");
        return null;
    }

    /**
     * The required fields throw JSONException when missing. Semantic checks follow, and a failing
     * window logs and returns null.
     */
    public static CandidateWindow parseCandidateWindow(byte[] data) throws JSONException {
        data.getClass();
        JSONObject root = new JSONObject(new String(data, pb.a_2.a));
        JSONArray candidatesArray = root.getJSONArray("candidates");
        long editorGeneration = root.getLong("editorGeneration");
        long revision = root.getLong("revision");
        long windowToken = root.getLong("windowToken");
        int offset = root.getInt("offset");
        int limit = root.getInt("limit");
        int length = candidatesArray.length();
        ArrayList candidates = new ArrayList(length);
        for (int i = 0; i < length; i++) {
            JSONObject candidateJson = candidatesArray.getJSONObject(i);
            candidateJson.getClass();
            candidates.add(parseCandidate(candidateJson));
        }
        boolean hasMore = root.getBoolean("hasMore");
        int queryEndLimit = root.getInt("queryEndLimit");
        long sessionId = 0;
        // sessionId is optional and stays 0 when absent. When present it must be an integral
        // number greater than zero.
        if (root.has("sessionId")) {
            Object value = root.opt("sessionId");
            if (!(value instanceof Integer) && !(value instanceof Long)) {
                Logger2.error("INVALID_CANDIDATE_WINDOW");
                return null;
            }
            value.getClass();
            sessionId = ((Number) value).longValue();
            if (sessionId <= 0) {
                Logger2.error("INVALID_CANDIDATE_WINDOW");
                return null;
            }
        }
        CandidateWindow candidateWindow = new CandidateWindow(editorGeneration, revision, windowToken, offset, limit, candidates, hasMore, queryEndLimit, 0L, sessionId);
        // Window rules: windowToken is positive, offset is not negative, limit is from 1 to 16,
        // the candidate count fits within limit, and queryEndLimit reaches at least offset plus
        // that count. Example: offset 8 with 5 candidates needs queryEndLimit of 13 or more. The
        // long cast keeps the sum from overflowing int.
        if (windowToken > 0 && offset >= 0 && 1 <= limit && limit < 17 && candidates.size() <= limit && queryEndLimit >= (long) offset + candidates.size()) {
            return candidateWindow;
        }
        Logger2.error("INVALID_CANDIDATE_WINDOW");
        return null;
    }

    /**
     * Every exception, including the checked JSONException, is rethrown through sneakyThrow, so
     * this method declares no throws clause yet can still throw it. A missing backend or "rime"
     * takes the non-msime path.
     */
    public static EngineSnapshot parseSnapshot(byte[] data) {
        try {
            data.getClass();
            String text = new String(data, pb.a_2.a);
            JSONObject root = new JSONObject(text);
            Object backend = root.opt("backend");
            MsimeSnapshot msimeState;
            if (backend != null && !backend.equals("rime")) {
                // Any backend other than absent, "rime" or "msime" is rejected.
                if (!kb.i_2.a(backend, "msime")) {
                    Logger2.error("UNSUPPORTED_INPUT_BACKEND");
                    return null;
                }
                // abiVersion must be exactly 1. Because a missing value reads as 0, it is rejected
                // too.
                if (toNonNegativeLong(root.opt("abiVersion")) != 1) {
                    Logger2.error("INVALID_MSIME_SNAPSHOT");
                    return null;
                }
                long sessionId = toNonNegativeLong(root.opt("sessionId"));
                if (sessionId <= 0) {
                    Logger2.error("INVALID_MSIME_SNAPSHOT");
                    return null;
                }
                String rawInput = readStringField("rawInput", root);
                // rawInput must be pure ASCII, so its char count equals its encoded byte count;
                // that is why rawCaretByteOffset is checked against length().
                for (int i = 0; i < rawInput.length(); i++) {
                    if (rawInput.charAt(i) >= 128) {
                        Logger2.error("INVALID_MSIME_SNAPSHOT");
                        return null;
                    }
                }
                int rawCaret = toNonNegativeInt(root.opt("rawCaretByteOffset"));
                if (rawCaret > rawInput.length()) {
                    Logger2.error("INVALID_MSIME_SNAPSHOT");
                    return null;
                }
                String preedit = readStringField("preedit", root);
                int cursorOffset = toNonNegativeInt(root.opt("cursorByteOffset"));
                // Example for the cursor check below: for "aé", the bytes are 61 C3 A9. Offset 2
                // lands on A9, whose top two bits are 10 (a continuation byte), so it is rejected;
                // offsets 0, 1 and 3 pass.
                byte[] preeditBytes = preedit.getBytes(pb.a_2.a);
                preeditBytes.getClass();
                // The cursor must not point into the middle of a UTF-8 sequence.
                if (cursorOffset > preeditBytes.length || (cursorOffset != preeditBytes.length && (((byte) (preeditBytes[cursorOffset] & 192)) == Byte.MIN_VALUE))) {
                    Logger2.error("INVALID_MSIME_SNAPSHOT");
                    return null;
                }
                // msime snapshots must not carry the syllable fields of the other backend; those
                // lists are set empty further down.
                if (root.has("syllableOptions") || root.has("fixedSyllables") || root.has("confirmedRawByteOffset")) {
                    Logger2.error("INVALID_MSIME_SNAPSHOT");
                    return null;
                }
                // displayPreedit replaces preedit only when it is non-empty, and only after the
                // cursor has been checked against the original preedit bytes.
                if (root.has("displayPreedit")) {
                    String displayPreedit = readStringField("displayPreedit", root);
                    if (displayPreedit.length() != 0) {
                        preedit = displayPreedit;
                    }
                }
                if (readSnapshotBoolean("nineCharacterFilterAvailable", root)) {
                    // Digits 2-9 are shown as the first letter of their keypad group.
                    ArrayList chars = new ArrayList(preedit.length());
                    for (int i = 0; i < preedit.length(); i++) {
                        int charAt = preedit.charAt(i);
                        // Chars 50 to 57 are '2' to '9', and c - '2' indexes the letter string.
                        // Example: '5' gives index 3, which is 'j'.
                        if (50 <= charAt && charAt < 58) {
                            charAt = "adgjmptw".charAt(charAt - '2');
                        }
                        chars.add(Character.valueOf((char) charAt));
                    }
                    preedit = xa.k_2.p0(chars, "", null, null, null, 62);
                }
                MsimeCompositionEditor compositionEditor;
                // compositionEditor is optional, but when present it must be a JSON object.
                if (!root.has("compositionEditor")) {
                    compositionEditor = null;
                } else {
                    Object editorValue = root.opt("compositionEditor");
                    JSONObject editorJson = editorValue instanceof JSONObject ? (JSONObject) editorValue : null;
                    if (editorJson == null) {
                        Logger2.error("INVALID_MSIME_SNAPSHOT");
                        return null;
                    }
                    String editorText = readStringField("text", editorJson);
                    int editorCaret = toNonNegativeInt(editorJson.opt("caretUTF16Offset"));
                    // getJSONArray throws if rawCaretUTF16Offsets is missing. Each entry must be
                    // an integral value from 0 to Integer.MAX_VALUE.
                    JSONArray offsetsArray = editorJson.getJSONArray("rawCaretUTF16Offsets");
                    int offsetCount = offsetsArray.length();
                    ArrayList offsets = new ArrayList(offsetCount);
                    for (int i = 0; i < offsetCount; i++) {
                        Object offsetValue = offsetsArray.opt(i);
                        if (!(offsetValue instanceof Integer) && !(offsetValue instanceof Long)) {
                            Logger2.error("INVALID_MSIME_SNAPSHOT");
                            return null;
                        }
                        offsetValue.getClass();
                        long longValue = ((Number) offsetValue).longValue();
                        if (longValue < 0) {
                            Logger2.error("INVALID_MSIME_SNAPSHOT");
                            return null;
                        }
                        if (longValue > Integer.MAX_VALUE) {
                            Logger2.error("INVALID_MSIME_SNAPSHOT");
                            return null;
                        }
                        offsets.add(Integer.valueOf((int) longValue));
                    }
                    // The offset list needs one entry per raw character plus one for the end, must
                    // start at 0, must end at the editor text length, and its entry at rawCaret
                    // must equal the editor caret. Example: rawInput "ab" with text "xyz" needs
                    // three offsets such as [0,2,3]; with rawCaret 1, the editor caret must be 2.
                    if (offsets.size() != rawInput.length() + 1 || ((Number) xa.k_2.i0(offsets)).intValue() != 0 || ((Number) xa.k_2.q0(offsets)).intValue() != editorText.length() || ((Number) offsets.get(rawCaret)).intValue() != editorCaret) {
                        Logger2.error("INVALID_MSIME_SNAPSHOT");
                        return null;
                    }
                    // Offsets must strictly increase.
                    Iterable pairs = (Iterable) xa.k_2.I0(offsets);
                    if (!(pairs instanceof Collection) || !((Collection) pairs).isEmpty()) {
                        Iterator it = pairs.iterator();
                        while (it.hasNext()) {
                            wa.d_2 pair = (wa.d_2) it.next();
                            if (((Number) pair.a).intValue() >= ((Number) pair.b).intValue()) {
                                Logger2.error("INVALID_MSIME_SNAPSHOT");
                                return null;
                            }
                        }
                    }
                    if (!offsets.isEmpty()) {
                        Iterator it2 = offsets.iterator();
                        while (it2.hasNext()) {
                            int intValue = ((Number) it2.next()).intValue();
                            // No offset may fall between the two halves of a surrogate pair.
                            // Example: for text "a😀" of length 3, offset 2 sits between the high
                            // and low surrogate and is rejected.
                            if (intValue < 0 || intValue > editorText.length() || (intValue > 0 && intValue < editorText.length() && Character.isHighSurrogate(editorText.charAt(intValue - 1)) && Character.isLowSurrogate(editorText.charAt(intValue)))) {
                                Logger2.error("INVALID_MSIME_SNAPSHOT");
                                return null;
                            }
                        }
                    }
                    compositionEditor = new MsimeCompositionEditor(editorText, editorCaret, offsets);
                }
                // msimeSpellings is required even when empty. Each entry must be a non-empty
                // string.
                JSONArray spellingsArray = root.getJSONArray("msimeSpellings");
                int spellingCount = spellingsArray.length();
                ArrayList spellings = new ArrayList(spellingCount);
                for (int i = 0; i < spellingCount; i++) {
                    Object spellingValue = spellingsArray.opt(i);
                    String spelling = spellingValue instanceof String ? (String) spellingValue : null;
                    if (spelling == null || spelling.length() <= 0) {
                        Logger2.error("INVALID_MSIME_SNAPSHOT");
                        return null;
                    }
                    spellings.add(spelling);
                }
                String neuralStatus = readStringField("neuralStatus", root);
                // neuralStatus must be exactly "off", "ready" or "unavailable".
                if (!xa.i_2.Y(new String[]{"off", "ready", "unavailable"}).contains(neuralStatus)) {
                    Logger2.error("INVALID_MSIME_SNAPSHOT");
                    return null;
                }
                boolean nineFilterAvailable = readSnapshotBoolean("nineCharacterFilterAvailable", root);
                boolean nineSingleOnly = readSnapshotBoolean("nineSingleCharacterOnly", root);
                int neuralScored = toNonNegativeInt(root.opt("neuralScoredCandidates"));
                boolean neuralPromoted = readSnapshotBoolean("neuralPromoted", root);
                int neuralContextBytes = toNonNegativeInt(root.opt("neuralContextBytes"));
                MsimeNeuralState neuralState = new MsimeNeuralState(neuralScored, neuralContextBytes, neuralStatus, neuralPromoted);
                // editorWriteRevision stays null when absent. A present but invalid value becomes
                // 0 through toNonNegativeLong and is not rejected.
                Long editorWriteRevision = root.has("editorWriteRevision") ? Long.valueOf(toNonNegativeLong(root.opt("editorWriteRevision"))) : null;
                msimeState = new MsimeSnapshot(sessionId, rawInput, rawCaret, preedit, compositionEditor, spellings, nineFilterAvailable, nineSingleOnly, neuralState, editorWriteRevision);
            } else {
                msimeState = null;
            }
            // Fields shared by both backends; any that is missing or mistyped throws
            // JSONException.
            JSONArray candidatesArray = root.getJSONArray("candidates");
            long editorGeneration = root.getLong("editorGeneration");
            long revision = root.getLong("revision");
            String preeditText = root.getString("preedit");
            int candidateCount = candidatesArray.length();
            ArrayList candidates = new ArrayList(candidateCount);
            for (int i = 0; i < candidateCount; i++) {
                JSONObject candidateJson = candidatesArray.getJSONObject(i);
                candidateJson.getClass();
                candidates.add(parseCandidate(candidateJson));
            }
            String commit = root.getString("commit");
            boolean handled = root.getBoolean("handled");
            int page = root.getInt("page");
            boolean lastPage = root.getBoolean("lastPage");
            List emptyList = xa.t_2.a;
            List syllableOptions;
            // msime snapshots always get empty syllable lists, which matches the earlier rule that
            // forbids those keys.
            if (msimeState != null) {
                syllableOptions = emptyList;
            } else {
                JSONArray optionsArray = root.getJSONArray("syllableOptions");
                int optionCount = optionsArray.length();
                ArrayList options = new ArrayList(optionCount);
                for (int i = 0; i < optionCount; i++) {
                    String optionText = optionsArray.getJSONObject(i).getString("text");
                    options.add(new SyllableOption(Objects.requireNonNull(optionText)));
                }
                syllableOptions = options;
            }
            List fixedSyllables;
            if (msimeState != null) {
                fixedSyllables = emptyList;
            } else {
                JSONArray fixedArray = root.getJSONArray("fixedSyllables");
                int fixedCount = fixedArray.length();
                ArrayList fixed = new ArrayList(fixedCount);
                for (int i = 0; i < fixedCount; i++) {
                    JSONObject fixedJson = fixedArray.getJSONObject(i);
                    long id = fixedJson.getLong("id");
                    String fixedText = fixedJson.getString("text");
                    fixedText.getClass();
                    fixed.add(new FixedSyllable(id, fixedText));
                }
                fixedSyllables = fixed;
            }
            boolean learningEnabled = root.getBoolean("learningEnabled");
            // Continuations and the next flags are optional; optBoolean and optLong default to
            // false and 0.
            JSONArray continuationsArray = root.optJSONArray("continuations");
            List continuations;
            if (continuationsArray != null) {
                int continuationCount = continuationsArray.length();
                ArrayList items = new ArrayList(continuationCount);
                for (int i = 0; i < continuationCount; i++) {
                    items.add(continuationsArray.getJSONObject(i).getString("text"));
                }
                continuations = items;
            } else {
                continuations = emptyList;
            }
            boolean continuationAvailable = root.optBoolean("continuationAvailable");
            boolean continuationEnabled = root.optBoolean("continuationEnabled");
            long continuationAckRevision = root.optLong("continuationAckRevision");
            Object separatorValue = root.opt("canInsertSeparator");
            Boolean bool = separatorValue instanceof Boolean ? (Boolean) separatorValue : null;
            boolean canInsertSeparator = kb.i_2.a(bool, Boolean.TRUE);
            Object literalValue = root.opt("rawLiteral");
            String rawLiteral = literalValue instanceof String ? (String) literalValue : null;
            if (rawLiteral != null) {
                // 1 to 256 characters of a-z or apostrophe, with at least one letter.
                boolean valid = false;
                int literalLength = rawLiteral.length();
                if (1 <= literalLength && literalLength < 257) {
                    boolean allowedOnly = true;
                    for (int i = 0; i < rawLiteral.length(); i++) {
                        char c = rawLiteral.charAt(i);
                        // Chars up to '{' exclusive are a to z. A literal that breaks the rule is
                        // dropped to null and does not reject the snapshot. Example: "xi'an" is
                        // kept, but a lone "'" has no letter and is dropped.
                        if (!('a' <= c && c < '{') && c != '\'') {
                            allowedOnly = false;
                            break;
                        }
                    }
                    if (allowedOnly) {
                        for (int i = 0; i < rawLiteral.length(); i++) {
                            char c = rawLiteral.charAt(i);
                            if ('a' <= c && c < '{') {
                                valid = true;
                                break;
                            }
                        }
                    }
                }
                if (!valid) {
                    rawLiteral = null;
                }
            }
            String syllableTargetDigits = null;
            // syllableTargetDigits is read only for non-msime snapshots and stays null whenever
            // any rule fails.
            if (msimeState == null) {
                Object digitsValue = root.opt("syllableTargetDigits");
                String digits = digitsValue instanceof String ? (String) digitsValue : null;
                if (digits != null) {
                    JSONArray optionsArray = root.getJSONArray("syllableOptions");
                    // With no syllable options, only an empty digit string is accepted.
                    if (optionsArray.length() == 0) {
                        if (digits.length() == 0) {
                            syllableTargetDigits = digits;
                        }
                    } else if (digits.length() != 0) {
                        boolean valid = true;
                        for (int i = 0; i < digits.length(); i++) {
                            char c = digits.charAt(i);
                            // Each digit must be '2' to '9'; ':' is the char right after '9'.
                            if ('2' > c || c >= ':') {
                                valid = false;
                                break;
                            }
                        }
                        if (valid) {
                            // Every option must start at the same raw position and cover 1..digits.length() digits.
                            int optionCount = optionsArray.length();
                            Long rawStart = null;
                            for (int i = 0; i < optionCount; i++) {
                                JSONObject optionJson = optionsArray.getJSONObject(i);
                                Object startValue = optionJson.opt("rawStart");
                                Number startNumber = startValue instanceof Number ? (Number) startValue : null;
                                if (startNumber == null) {
                                    valid = false;
                                    break;
                                }
                                Object countValue = optionJson.opt("digitCount");
                                Number countNumber = countValue instanceof Number ? (Number) countValue : null;
                                if (countNumber == null) {
                                    valid = false;
                                    break;
                                }
                                long start = startNumber.longValue();
                                long count = countNumber.longValue();
                                // Example: for digits "946", options with rawStart 3 and
                                // digitCount 1, 2 or 3 are valid. A digitCount of 4, a fractional
                                // number, or a rawStart that differs from the first option's makes
                                // the whole digit string dropped.
                                if (startNumber.doubleValue() != start || countNumber.doubleValue() != count || start < 0 || count < 1 || count > digits.length() || (rawStart != null && rawStart.longValue() != start)) {
                                    valid = false;
                                    break;
                                }
                                rawStart = Long.valueOf(start);
                            }
                        }
                        if (valid) {
                            syllableTargetDigits = digits;
                        }
                    }
                }
            }
            boolean glideAvailable = root.optBoolean("glideAvailable");
            preeditText.getClass();
            commit.getClass();
            return new EngineSnapshot(editorGeneration, revision, preeditText, candidates, commit, handled, page, lastPage, syllableOptions, fixedSyllables, learningEnabled, continuations, continuationAvailable, continuationEnabled, continuationAckRevision, 0L, rawLiteral, canInsertSeparator, syllableTargetDigits, glideAvailable, msimeState, null);
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged; the throw keyword only satisfies the
            // compiler.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * An absent key returns null without logging. A present value must be a string of at most one
     * code point with no ISO control character, so an empty string is accepted, an emoji made of a
     * surrogate pair counts as one, and "\n" is rejected.
     */
    public static final String readSingleCodePoint(String key, JSONObject json) {
        if (!json.has(key)) {
            return null;
        }
        Object value = json.opt(key);
        String str = value instanceof String ? (String) value : null;
        if (str != null) {
            int length = str.length();
            int i = 0;
            if (str.codePointCount(0, length) <= 1) {
                while (true) {
                    if (i >= str.length()) {
                        return str;
                    }
                    if (Character.isISOControl(str.charAt(i))) {
                        break;
                    }
                    i++;
                }
            }
        }
        Logger2.error("INVALID_CANDIDATE_METADATA");
        return null;
    }

    /**
     * Same rule as readSnapshotBoolean, but logs the candidate metadata error code instead.
     */
    public static final boolean readCandidateBoolean(String key, JSONObject json) {
        Object value = json.opt(key);
        Boolean bool = value instanceof Boolean ? (Boolean) value : null;
        if (bool != null) {
            return bool;
        }
        Logger2.error("INVALID_CANDIDATE_METADATA");
        return false;
    }

    /**
     * Returns the verified lexicon file, or null on any failure, because the outer catch takes
     * every Throwable. The steps run in order: check the manifest against fixed values, read the
     * asset with a 2 MiB cap, check its digest, copy it into a versioned path, and check the
     * digest of the file on disk again.
     */
    public static File getLexiconFile(Context context) {
        context.getClass();
        try {
            InputStream manifestStream = context.getAssets().open("octopus/gesture/manifest.json");
            JSONObject manifest;
            try {
                manifestStream.getClass();
                manifest = new JSONObject(new String(kotlin.io.ByteStreamsKt.readBytes(manifestStream), pb.a_2.a));
            } catch (Throwable e) {
                // Closes the stream while keeping the original exception as the one rethrown.
                DataUtils.closeWithSuppressed(manifestStream, e);
                throw e;
            }
            manifestStream.close();
            if (manifest.getInt("formatVersion") != 1 || !kb.i_2.a(manifest.getString("version"), "1.0.0") || !kb.i_2.a(manifest.getString("file"), "lexicon.tsv") || !kb.i_2.a(manifest.getString("sha256"), "00f0ab1651737dd8758507a3947ea80f3d98c20212a0cc879ce2a482f2420f4b") || !kb.i_2.a(manifest.getString("sourceVersion"), "0c6861ef7420ee780270ca6d993d18d4101049d0") || !kb.i_2.a(manifest.getString("license"), "Apache-2.0")) {
                throw new IllegalStateException("Check failed.");
            }
            InputStream lexiconStream = context.getAssets().open("octopus/gesture/lexicon.tsv");
            byte[] lexicon;
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                while (true) {
                    int read = lexiconStream.read(buffer);
                    if (read < 0) {
                        break;
                    }
                    // The size check runs before each write, so an asset larger than 2097152 bytes
                    // (2 MiB) aborts before the buffer grows past the cap.
                    if (byteArrayOutputStream.size() + read > 2097152) {
                        throw new IllegalStateException("Check failed.");
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                lexicon = byteArrayOutputStream.toByteArray();
            } catch (Throwable e) {
                DataUtils.closeWithSuppressed(lexiconStream, e);
                throw e;
            }
            lexiconStream.close();
            lexicon.getClass();
            if (!sha256Hex(lexicon).equals("00f0ab1651737dd8758507a3947ea80f3d98c20212a0cc879ce2a482f2420f4b")) {
                throw new IllegalStateException("Check failed.");
            }
            // The directory name carries both the version and the digest, so a different asset
            // gets its own path and never overwrites this one.
            File file = new File(context.getNoBackupFilesDir(), "octopus/gesture/1.0.0-00f0ab1651737dd8758507a3947ea80f3d98c20212a0cc879ce2a482f2420f4b/lexicon.tsv");
            File parentFile = file.getParentFile();
            parentFile.getClass();
            if (!parentFile.isDirectory() && !parentFile.mkdirs()) {
                throw new IllegalStateException("Check failed.");
            }
            // Rewrite the cached copy only when it is missing or differs from the asset.
            if (!file.isFile() || file.length() != lexicon.length || !sha256Hex(gb.j_2.k0(file)).equals("00f0ab1651737dd8758507a3947ea80f3d98c20212a0cc879ce2a482f2420f4b")) {
                // AtomicFile writes to a separate file and replaces the target only in
                // finishWrite; failWrite discards the partial write, so a crash never leaves a
                // half-written lexicon at the final path.
                AtomicFile atomicFile = new AtomicFile(file);
                FileOutputStream outputStream = atomicFile.startWrite();
                try {
                    outputStream.write(lexicon);
                    atomicFile.finishWrite(outputStream);
                } catch (Exception e) {
                    atomicFile.failWrite(outputStream);
                    throw e;
                }
            }
            // Re-reads the file so that a reused copy and a fresh write are both verified before
            // the path is returned.
            if (!sha256Hex(gb.j_2.k0(file)).equals("00f0ab1651737dd8758507a3947ea80f3d98c20212a0cc879ce2a482f2420f4b")) {
                throw new IllegalStateException("Check failed.");
            }
            return file;
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * Input must be 1 to 64 chars of ASCII letters or apostrophes; anything else returns an empty
     * list without querying. The database must already hold an english_words table with word,
     * display and weight columns.
     */
    public static List queryEnglishWords(SQLiteDatabase database, String input) throws IOException {
        if (input.length() == 0 || input.length() > 64) {
            return xa.t_2.a;
        }
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // Example: "don't" passes, while "café" or "a-b" returns an empty list.
            if (('a' > c || c >= '{') && (('A' > c || c >= '[') && c != '\'')) {
                return xa.t_2.a;
            }
        }
        Locale locale = Locale.ROOT;
        locale.getClass();
        String lowerCase = input.toLowerCase(locale);
        lowerCase.getClass();
        LinkedHashSet results = new LinkedHashSet(xa.x_2.L(1));
        xa.i_2.V(new String[]{input}, results);
        Iterable words = (Iterable) CommonWordStore.commonWords;
        // Collects common words that the test on the next lines selects, other than the lowercased
        // input itself; they go into a NOT IN clause so the query skips them.
        ArrayList excluded = new ArrayList();
        for (Object word : words) {
            String wordText = (String) word;
            if (pb.p_2.e0(wordText, lowerCase, false) && !wordText.equals(lowerCase)) {
                excluded.add(word);
            }
        }
        Cursor cursor = database.rawQuery(Utils.concatThree("SELECT display FROM english_words WHERE word>=? AND word<? ORDER BY weight DESC,", excluded.isEmpty() ? "" : Utils.concatThree("word NOT IN (", xa.k_2.p0(excluded, ",", null, null, ByteFormatter.UNKNOWN_BYTE, 30), "),"), "display != lower(display),instr(display, ?) > 0,length(word),word,display LIMIT 63"), (String[]) xa.k_2.v0(xa.k_2.u0((Collection) xa.l_2.R(new String[]{lowerCase, lowerCase.concat("\uffff")}), excluded), "'").toArray(new String[0]));
        try {
            rows:
            while (cursor.moveToNext()) {
                String display = cursor.getString(0);
                display.getClass();
                // Rows with an empty display, a display over 128 chars, or any line break are
                // skipped through the labelled continue.
                if (display.length() > 0 && display.length() <= 128) {
                    for (int i = 0; i < display.length(); i++) {
                        char c = display.charAt(i);
                        if (c == '\n' || c == '\r') {
                            continue rows;
                        }
                    }
                    // Apostrophes are not letters, so an input of only capitals and apostrophes
                    // counts as all upper case.
                    boolean hasLowerCase = false;
                    for (int i = 0; i < input.length(); i++) {
                        char c = input.charAt(i);
                        if (Character.isLetter(c) && !Character.isUpperCase(c)) {
                            hasLowerCase = true;
                            break;
                        }
                    }
                    // Follow the input's casing: capitalized or all upper case.
                    if (hasLowerCase) {
                        if (Character.isUpperCase(pb.h_2.j0(input)) && display.length() > 0) {
                            display = Character.toUpperCase(display.charAt(0)) + display.substring(1);
                        }
                    } else {
                        Locale upperLocale = Locale.ROOT;
                        upperLocale.getClass();
                        display = display.toUpperCase(upperLocale);
                        display.getClass();
                    }
                    // The LinkedHashSet drops duplicates, such as two rows that upper-case to the
                    // same text, and keeps the first-seen order.
                    results.add(display);
                }
            }
        } catch (Throwable e) {
            DataUtils.closeWithSuppressed(cursor, e);
            throw e;
        }
        cursor.close();
        return xa.k_2.A0(results, 64);
    }

    /**
     * Returns all bytes, or null with a log once the total would pass limit, checked before each
     * write. The stream is left open; the caller owns it.
     */
    public static byte[] readStreamLimited(InputStream inputStream, int limit) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (true) {
            int read = inputStream.read(buffer);
            if (read < 0) {
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                byteArray.getClass();
                return byteArray;
            }
            if (byteArrayOutputStream.size() + read > limit) {
                Logger2.error("Check failed.");
                return null;
            }
            byteArrayOutputStream.write(buffer, 0, read);
        }
    }

    /**
     * A missing or non-string value logs the msime snapshot error and returns null; an empty
     * string is returned as it is.
     */
    public static String readStringField(String key, JSONObject json) {
        Object value = json.opt(key);
        String str = value instanceof String ? (String) value : null;
        if (str != null) {
            return str;
        }
        Logger2.error("INVALID_MSIME_SNAPSHOT");
        return null;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails, and the original throwable is
        // thrown as it is. The RuntimeException return type lets callers write "throw
        // sneakyThrow(e)" so the compiler sees that the method ends there.
        throw (T) thrown;
    }
}
