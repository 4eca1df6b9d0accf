/*
 * Converts phrase snapshots to and from Android Bundles as parallel lists, where index i of each
 * per-phrase list describes the same phrase, and decodes status bundles into PhraseResult values.
 * Decoding accepts exactly two key sets: a short one with only ids, titles and texts, and the full
 * one that encodeSnapshot always writes. Any shape or type mismatch throws
 * IllegalArgumentException with the message PHRASE_WIRE, while the entry and group constructors
 * apply their own field checks.
 */
package app.galdezo;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import app.state.Logger2;

import syncresult.PhraseResult;

public abstract class PhraseWire {
    /**
     * Key set of the short form; decodeSnapshot requires an exact match, so any extra or missing
     * key rejects it.
     */
    public static final HashSet baseKeys = new HashSet<>(Arrays.asList("revision", "ids", "titles", "texts"));
    /**
     * Exactly the keys encodeSnapshot writes.
     */
    public static final HashSet fullKeys = new HashSet<>(Arrays.asList("revision", "ownerKey", "ids", "titles", "texts", "itemGroups", "itemOrders", "itemVersions", "groupIds", "groupNames", "groupOrders"));

    public static IllegalArgumentException wireError() {
        return new IllegalArgumentException("PHRASE_WIRE");
    }

    public static ArrayList getList(Bundle bundle, String keyword) {
        Object value = bundle.get(keyword);
        if (value instanceof ArrayList) {
            return (ArrayList) value;
        }
        throw wireError();
    }

    public static String asString(Object object) {
        if (object instanceof String) {
            return (String) object;
        }
        throw wireError();
    }

    public static Bundle encodeSnapshot(PhraseSnapshot snapshot) {
        ArrayList<String> idsList = new ArrayList<>();
        ArrayList<String> titlesList = new ArrayList<>();
        ArrayList<String> textsList = new ArrayList<>();
        ArrayList<String> groupIdsList = new ArrayList<>();
        ArrayList<String> groupNamesList = new ArrayList<>();
        ArrayList<Integer> groupOrdersList = new ArrayList<>();
        ArrayList<Integer> itemOrdersList = new ArrayList<>();
        ArrayList<String> itemGroupsList = new ArrayList<>();
        // Versions go in a primitive long array sized to the phrase count, filled through the
        // running index.
        long[] versionsArray = new long[snapshot.phrases.size()];
        int index = 0;
        for (PhraseEntry entry : (Iterable<PhraseEntry>) snapshot.phrases) {
            idsList.add(entry.id);
            titlesList.add(entry.title);
            textsList.add(entry.text);
            itemGroupsList.add(entry.groupId);
            itemOrdersList.add(entry.order);
            versionsArray[index++] = entry.version;
        }
        for (PhraseGroup group : (Iterable<PhraseGroup>) snapshot.groups) {
            groupIdsList.add(group.id);
            groupNamesList.add(group.name);
            groupOrdersList.add(group.order);
        }
        Bundle bundle = new Bundle();
        bundle.putLong("revision", snapshot.revision);
        bundle.putString("ownerKey", snapshot.id);
        bundle.putStringArrayList("ids", idsList);
        bundle.putStringArrayList("titles", titlesList);
        bundle.putStringArrayList("texts", textsList);
        bundle.putStringArrayList("itemGroups", itemGroupsList);
        bundle.putIntegerArrayList("itemOrders", itemOrdersList);
        bundle.putLongArray("itemVersions", versionsArray);
        bundle.putStringArrayList("groupIds", groupIdsList);
        bundle.putStringArrayList("groupNames", groupNamesList);
        bundle.putIntegerArrayList("groupOrders", groupOrdersList);
        return bundle;
    }

    public static PhraseSnapshot decodeSnapshot(Bundle bundle) {
        if (bundle == null || !(bundle.get("revision") instanceof Long)) {
            throw wireError();
        }
        // Key sets are compared for equality, not containment; a full bundle with one extra key
        // fails.
        boolean isLocal = bundle.keySet().equals(baseKeys);
        if (!isLocal && !bundle.keySet().equals(fullKeys)) {
            throw wireError();
        }
        ArrayList ids = getList(bundle, "ids");
        ArrayList titles = getList(bundle, "titles");
        ArrayList texts = getList(bundle, "texts");
        int size = ids.size();
        // At most 100 phrases, and the three text lists must line up one to one.
        if (size > 100 || size != titles.size() || size != texts.size()) {
            throw wireError();
        }
        ArrayList<PhraseEntry> phrasesList = new ArrayList<>();
        if (isLocal) {
            for (int i = 0; i < size; ++i) {
                String idStr = asString(ids.get(i));
                String titleStr = asString(titles.get(i));
                String textStr = asString(texts.get(i));
                phrasesList.add(new PhraseEntry(idStr, titleStr, textStr));
            }
            // The short form becomes owner "local" with one ungrouped group and every phrase at
            // order 0, version 0; e.g. keys revision, ids, titles and texts with two ids give two
            // entries in that group.
            return new PhraseSnapshot(bundle.getLong("revision"), "local", Collections.singletonList(PhraseGroup.ungrouped()), phrasesList);
        }
        ArrayList highlights = getList(bundle, "itemGroups");
        ArrayList keywords = getList(bundle, "itemOrders");
        ArrayList inserted = getList(bundle, "groupIds");
        ArrayList emoji = getList(bundle, "groupNames");
        ArrayList dictViews = getList(bundle, "groupOrders");
        Object longArrayObj = bundle.get("itemVersions");
        // Versions must arrive as a long array, not a list; any other type falls through to the
        // final wireError.
        if (longArrayObj instanceof long[] itemVersions) {
            // Per-phrase lists must all match the phrase count and the three group lists must
            // match each other, with at most 31 groups; e.g. 3 phrases and 2 groups need
            // itemVersions of length 3 and groupOrders of length 2.
            if (highlights.size() != size || keywords.size() != size || itemVersions.length != size || inserted.size() > 31 || emoji.size() != inserted.size() || dictViews.size() != inserted.size()) {
                throw wireError();
            }
            ArrayList<PhraseGroup> groups = new ArrayList<>();
            for (int i = 0; i < inserted.size(); ++i) {
                String groupId = asString(inserted.get(i));
                String groupName = asString(emoji.get(i));
                Object orderObj = dictViews.get(i);
                // Orders must be boxed Integers; a Long or String order is rejected.
                if (orderObj instanceof Integer order) {
                    groups.add(new PhraseGroup(order, groupId, groupName));
                } else {
                    throw wireError();
                }
            }
            int i = 0;
            while (i < size) {
                String idStr = asString(ids.get(i));
                String titleStr = asString(titles.get(i));
                String textStr = asString(texts.get(i));
                String groupId = asString(highlights.get(i));
                Object orderObj = keywords.get(i);
                if (orderObj instanceof Integer order) {
                    phrasesList.add(new PhraseEntry(idStr, titleStr, textStr, order, itemVersions[i], groupId));
                    ++i;
                } else {
                    throw wireError();
                }
            }
            return new PhraseSnapshot(bundle.getLong("revision"), asString(bundle.get("ownerKey")), groups, phrasesList);
        }
        throw wireError();
    }

    public static PhraseResult decodeStatus(Bundle bundle) {
        // The status key must hold a String; its name maps to codes 1 to 6, and an unrecognised
        // name is logged and becomes 0.
        if (bundle == null || !(bundle.get("status") instanceof String)) {
            throw wireError();
        }
        String statusName = bundle.getString("status");
        int statusCode;
        if (statusName != null) {
            statusCode = switch (statusName) {
                case "RELOADED" -> 1;
                case "SAVED" -> 2;
                case "CONFLICT" -> 3;
                case "FAILED" -> 4;
                case "INVALID" -> 5;
                case "UNKNOWN" -> 6;
                default -> {
                    Logger2.e("No enum constant dev.octopus.ime.localphrases.store.LocalPhraseAuthority.Status." + statusName);
                    yield 0;
                }
            };
        } else {
            androidx.lifecycle.s_2.i("Name is null");
            statusCode = 0;
        }
        // Works on a copy so the caller's bundle keeps its status key; whatever remains is decoded
        // as a snapshot when not empty.
        Bundle snapshotBundle = new Bundle(bundle);
        snapshotBundle.remove("status");
        PhraseSnapshot snapshot = snapshotBundle.isEmpty() ? null : decodeSnapshot(snapshotBundle);
        // RELOADED, SAVED, CONFLICT and FAILED must carry a snapshot.
        if (!(statusCode != 2 && statusCode != 1 && statusCode != 3 && statusCode != 4 || snapshot != null)) {
            throw wireError();
        }
        // INVALID and UNKNOWN must not carry one; code 0 accepts either.
        if (!(statusCode != 6 && statusCode != 5 || snapshot == null)) {
            throw wireError();
        }
        return new PhraseResult(statusCode, snapshot, 6);
    }

    /** The wire name of a result status: 1 RELOADED, 2 SAVED, 3 CONFLICT, 4 FAILED, 5 INVALID, 6 UNKNOWN. */
    public static String statusName(int status) {
        // Returns null for 0 and any other unlisted code, so a code 0 result has no wire name.
        switch (status) {
            case 1: return "RELOADED";
            case 2: return "SAVED";
            case 3: return "CONFLICT";
            case 4: return "FAILED";
            case 5: return "INVALID";
            case 6: return "UNKNOWN";
            default: return null;
        }
    }
}
