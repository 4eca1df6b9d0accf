package dev.octopus.ime.resources;

import android.content.Context;

import app.customer.Amount;
import app.customer.Slice;
import app.galdezo.PhraseEntry;
import app.galdezo.PhraseGroup;
import app.galdezo.PhraseSnapshot;
import app.tuples.Pair2;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Static helpers: the phrase snapshot comparisons of the phrase store and sync, and the JSON value
 * formatting of the customer panels.
 */
public final class CustomerJsonUtils {
    private CustomerJsonUtils() {
    }

    // ---- phrase snapshots

    /** The snapshot's groups by id, in snapshot order. */
    public static LinkedHashMap<String, PhraseGroup> groupsById(PhraseSnapshot snapshot) {
        LinkedHashMap<String, PhraseGroup> groups = new LinkedHashMap<>();
        for (PhraseGroup group : snapshot.groups) {
            groups.put(group.id, group);
        }
        return groups;
    }

    /** The snapshot's phrases by id, in snapshot order. */
    public static LinkedHashMap<String, PhraseEntry> toPhraseMap(PhraseSnapshot snapshot) {
        LinkedHashMap<String, PhraseEntry> phrases = new LinkedHashMap<>();
        for (PhraseEntry phrase : snapshot.phrases) {
            phrases.put(phrase.id, phrase);
        }
        return phrases;
    }

    /**
     * True when both hold the same groups and phrases, whatever their order in the lists and
     * whatever their revisions. A null equals only a null.
     */
    public static boolean sameContent(PhraseSnapshot first, PhraseSnapshot second) {
        if (first == null || second == null) {
            return first == second;
        }
        return first.id.equals(second.id)
                && new HashSet<>(first.groups).equals(new HashSet<>(second.groups))
                && new HashSet<>(first.phrases).equals(new HashSet<>(second.phrases))
                && first.groups.size() == second.groups.size()
                && first.phrases.size() == second.phrases.size();
    }

    /** Same content; the local store and the cloud count their revisions apart. */
    public static boolean areSnapshotsEqual(PhraseSnapshot first, PhraseSnapshot second) {
        return first != null && second != null && sameContent(first, second);
    }

    // ---- customer JSON values

    /** The string at key, or null when missing, JSON null or blank. */
    public static String optString(String key, JSONObject json) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return null;
        }
        String value = json.optString(key, "").trim();
        return value.isEmpty() ? null : value;
    }

    public static String getString(String key, JSONObject json) {
        String value = optString(key, json);
        return value == null ? "" : value;
    }

    /** The value at key as plain text (numbers without exponent), or null when missing. */
    public static String rawValue(String key, JSONObject json) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return null;
        }
        Object value = json.opt(key);
        if (value instanceof Number) {
            BigDecimal decimal = toDecimal(value.toString());
            return decimal == null ? value.toString() : decimal.toPlainString();
        }
        return value.toString().trim();
    }

    public static String getValue(String key, JSONObject json) {
        return rawValue(key, json);
    }

    /** The display form of a value: a formatted number, the text itself, or "—" when empty. */
    public static String normalize(String value) {
        if (value == null || value.trim().isEmpty()) {
            return "\u2014";
        }
        return toDecimal(value) != null ? formatNumber(value) : value.trim();
    }

    public static BigDecimal toDecimal(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Two decimals at most, trailing zeros dropped: "12.50" gives "12.5", "3.000" gives "3". */
    public static String formatNumber(String value) {
        return toDecimal(value) == null ? (value == null ? "\u2014" : value) : new Amount(value.trim()).formatted();
    }

    /** A quantity as a whole number when it is one, else as formatNumber gives it. */
    public static String formatQuantity(String value) {
        return formatNumber(value);
    }

    /** The membership caption (level name) and whether it is a paid level, or null. */
    public static Pair2<String, Boolean> captionBadge(JSONObject profile) {
        JSONObject caption = profile == null ? null : profile.optJSONObject("ecCaption");
        String name = optString("levelName", caption);
        if (name == null) {
            name = optString("name", caption);
        }
        if (name == null) {
            return null;
        }
        return new Pair2<>(name, caption.optBoolean("paid", false));
    }

    /** The name of the staff member the customer belongs to, or null. */
    public static String profileTag(JSONObject profile) {
        JSONObject caption = profile == null ? null : profile.optJSONObject("ecCaption");
        String staff = optString("staffName", caption);
        return staff != null ? staff : optString("staffName", profile);
    }

    /** The first chip of a customer row: the level caption, highlighted when paid. */
    public static Pair2 getPrimaryMetric(JSONObject profile) {
        return captionBadge(profile);
    }

    /** The second chip of a customer row: the staff member, or null. */
    public static String getSecondaryText(JSONObject profile) {
        return profileTag(profile);
    }

    /** Categories by quantity, largest first; equal quantities keep their order. */
    public static List sortedCategories(List items) {
        ArrayList sorted = new ArrayList(items == null ? Collections.emptyList() : items);
        Collections.sort(sorted, (first, second) -> quantityOf(second).compareTo(quantityOf(first)));
        return sorted;
    }

    private static BigDecimal quantityOf(Object item) {
        BigDecimal quantity = toDecimal(String.valueOf(((Slice) item).quantity));
        return quantity == null ? BigDecimal.ZERO : quantity;
    }

    /** The directory of the product images that the share provider serves. */
    public static File getImageDir(Context context) {
        return new File(context.getCacheDir(), "octopus-product-images");
    }
}
