/*
 * Connects the phrase settings UI to a content provider through ContentResolver.call. loadSettings
 * sends "read", and saveSettings sends "settings.replace" with an encoded snapshot; both turn the
 * reply Bundle into UserPhrases through parseBundle. On save, UI groups and phrases are given
 * integer orders and wrapped in a PhraseSnapshot, whose constructor enforces the limits, before
 * PhraseWire encodes it. On read, the metadata keys are removed from the Bundle, the rest is
 * decoded, and the snapshot's index decides the order in which phrases and groups are handed back.
 * All methods are static and keep no state between calls.
 */
package app.galdezo;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import app.phrases.ui.UserPhrase;
import app.phrases.ui.UserPhrases;

public final class PhraseProviderClient {

    /**
     * The authority is the app's package name plus a fixed suffix, so the URI differs for each
     * package name.
     */
    public static Uri contentUri(Context context) {
        Objects.requireNonNull(context);
        return Uri.parse("content://" + context.getPackageName() + ".octopus.local.phrases");
    }

    public static UserPhrases loadSettings(Context context) {
        Objects.requireNonNull(context);
        // Sends no argument and no extras; a null reply is treated as a failed call, not as an
        // empty set of settings.
        Bundle status = context.getContentResolver().call(contentUri(context), "read", null, null);
        if (status == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return parseBundle(status);
    }

    /**
     * Returns the settings as the provider reports them after saving, not the input. When
     * settings.available is false, nothing is sent and PHRASE_IDENTITY_CHANGED is thrown.
     */
    public static UserPhrases saveSettings(Context context, UserPhrases settings) {
        Objects.requireNonNull(context);
        Objects.requireNonNull(settings);

        Bundle input = new Bundle();
        // Sends settings.writeToken under the selectionToken key, which is the same key
        // parseBundle reads from replies.
        input.putString("selectionToken", settings.writeToken);

        List<app.phrases.ui.PhraseGroup> uiGroups = settings.groups;

        if (settings.available) {
            // Only non-negative orders are collected; a negative order marks a group that has no
            // order yet and is given one below.
            List<Integer> providedIds = new ArrayList<Integer>();
            for (app.phrases.ui.PhraseGroup pg : uiGroups) {
                if (pg.order >= 0) {
                    providedIds.add(pg.order);
                }
            }

            // Renumber when the given orders are unsorted, or when unordered groups
            // come with orders that already reached 100000.
            boolean isValid;
            if (providedIds.equals(xa.k_2.y0(providedIds))) {
                boolean anyUnordered = false;
                for (app.phrases.ui.PhraseGroup pg : uiGroups) {
                    if (pg.order < 0) {
                        anyUnordered = true;
                        break;
                    }
                }
                Integer maxGroupOrder = (Integer) xa.k_2.r0(providedIds);
                // isValid here means that every group is renumbered. When the check passes, it is
                // true only if some group is unordered and the r0 value for the collected orders
                // is at least 100000, with 0 used when r0 gives null. Example: orders [3, 100000]
                // plus one unordered group give true.
                isValid = anyUnordered && (maxGroupOrder != null ? maxGroupOrder.intValue() : 0) >= 100000;
            } else {
                isValid = true;
            }

            Integer maxId = (Integer) xa.k_2.r0(providedIds);
            // Unordered groups are numbered upward from one past the r0 value; if r0 gives 7, the
            // first two unordered groups get 8 and 9.
            int nextId = (maxId != null ? maxId.intValue() : 0) + 1;

            Collection ungrouped = (Collection) sc.a_2.w(PhraseGroup.ungrouped());
            List<PhraseGroup> outGroups = new ArrayList<PhraseGroup>(xa.m_2.X(uiGroups, 10));
            for (int i = 0; i < uiGroups.size(); i++) {
                app.phrases.ui.PhraseGroup pg = uiGroups.get(i);
                String title = pg.groupId;
                String text = pg.name;
                int computedId;
                // Renumbering uses list position plus one, so three groups become 1, 2 and 3
                // whatever their old orders. Otherwise existing orders are kept, and only
                // unordered groups take nextId.
                if (isValid) {
                    computedId = i + 1;
                } else if (pg.order < 0) {
                    computedId = nextId;
                    nextId = computedId + 1;
                } else {
                    computedId = pg.order;
                }
                outGroups.add(new PhraseGroup(computedId, title, text));
            }
            // The list joins the group from PhraseGroup.ungrouped() with the converted UI groups;
            // the snapshot constructor rejects it if no group has the id "ungrouped".
            List<PhraseGroup> groups = xa.k_2.u0(ungrouped, outGroups);

            List<PhraseEntry> allEntries = new ArrayList<PhraseEntry>();

            // The LinkedHashMap keeps phrase groups in the order their first phrase appears in
            // settings.items, and each list keeps item order, so position-based renumbering
            // follows the UI order.
            LinkedHashMap<String, List<UserPhrase>> phraseGroupMap = new LinkedHashMap<String, List<UserPhrase>>();
            for (UserPhrase up : (List<UserPhrase>) settings.items) {
                String gid = up.groupId;
                List<UserPhrase> lst = phraseGroupMap.get(gid);
                if (lst == null) {
                    lst = new ArrayList<UserPhrase>();
                    phraseGroupMap.put(gid, lst);
                }
                lst.add(up);
            }

            for (List<UserPhrase> group : phraseGroupMap.values()) {
                List<Integer> orders = new ArrayList<Integer>();
                for (UserPhrase up : group) {
                    if (up.order >= 0) {
                        orders.add(up.order);
                    }
                }
                // Same renumbering rule as for groups, per phrase group.
                boolean renumberPhrases;
                if (orders.equals(xa.k_2.y0(orders))) {
                    boolean anyUnordered = false;
                    for (UserPhrase up : group) {
                        if (up.order < 0) {
                            anyUnordered = true;
                            break;
                        }
                    }
                    Integer maxOfGroup = (Integer) xa.k_2.r0(orders);
                    renumberPhrases = anyUnordered && (maxOfGroup != null ? maxOfGroup.intValue() : -1) >= 100000;
                } else {
                    renumberPhrases = true;
                }
                Integer maxForIds = (Integer) xa.k_2.r0(orders);
                // With r0 giving null, -1 plus one starts unordered phrases at 0; if r0 gives 4,
                // they get 5, 6 and so on.
                int nextIdCounter = (maxForIds != null ? maxForIds.intValue() : -1) + 1;

                List<PhraseEntry> groupEntries = new ArrayList<PhraseEntry>(xa.m_2.X(group, 10));
                for (int gi = 0; gi < group.size(); gi++) {
                    UserPhrase up = group.get(gi);
                    String id = up.phraseId;
                    String title = up.title;
                    String text = up.text;
                    String gid = up.groupId;
                    int phraseOrder;
                    // Renumbered phrase orders start at 0 within each phrase group, unlike group
                    // orders, which start at 1.
                    if (renumberPhrases) {
                        phraseOrder = gi;
                    } else if (up.order < 0) {
                        phraseOrder = nextIdCounter;
                        nextIdCounter++;
                    } else {
                        phraseOrder = up.order;
                    }
                    // Id, title, text, version and group id are copied unchanged; only the order
                    // may be rewritten.
                    groupEntries.add(new PhraseEntry(id, title, text, phraseOrder, up.version, gid));
                }
                xa.r_2.Y(groupEntries, allEntries);
            }

            // The constructor checks the revision, the owner key pattern, counts, duplicate ids
            // and cloud length limits, so bad input fails here with IllegalArgumentException
            // before anything is sent.
            PhraseSnapshot snap = new PhraseSnapshot(settings.revision, settings.ownerKey, groups, allEntries);
            input.putBundle("snapshot", PhraseWire.encodeSnapshot(snap));
            Uri target = contentUri(context);
            Bundle status = context.getContentResolver().call(target, "settings.replace", null, input);
            if (status != null) {
                String statusCode = status.getString("status");
                if (statusCode != null) {
                    // SAVED returns the parsed reply, and CONFLICT and UNKNOWN throw distinct
                    // messages; a missing or any other status falls through to
                    // PHRASE_STORAGE_UNAVAILABLE.
                    switch (statusCode) {
                        case "SAVED":
                            return parseBundle(status);
                        case "CONFLICT":
                            throw new IllegalStateException("PHRASE_CONFLICT");
                        case "UNKNOWN":
                            throw new IllegalStateException("PHRASE_IDENTITY_CHANGED");
                    }
                }
                throw new IllegalStateException("PHRASE_STORAGE_UNAVAILABLE");
            }
            // A null reply from call is reported with the same message as in loadSettings.
            throw new IllegalArgumentException("Required value was null.");
        }
        throw new IllegalStateException("PHRASE_IDENTITY_CHANGED");
    }

    /**
     * Requires selectionToken, and its absence throws before anything else is read. A copy of the
     * Bundle has the four metadata keys removed, so only snapshot data reaches
     * PhraseWire.decodeStatus and the caller's Bundle is left unchanged.
     */
    public static UserPhrases parseBundle(Bundle status) {
        String token = status.getString("selectionToken");
        if (token == null) {
            throw new IllegalArgumentException("PHRASE_STORAGE_UNAVAILABLE");
        }
        boolean cloud = status.getBoolean("cloudMode");
        String syncState = status.getString("syncState", "local");
        Bundle contents = new Bundle(status);
        String[] keys = {"selectionToken", "syncState", "syncMessage", "cloudMode"};
        for (String key : (List<String>) xa.l_2.R(keys)) {
            contents.remove(key);
        }
        PhraseSnapshot snapshot = (PhraseSnapshot) PhraseWire.decodeStatus(contents).snapshot;
        // A reply without a snapshot still yields UserPhrases, marked unavailable, with revision
        // 0, owner "local" and xa.t_2.a used for phrases and groups.
        long revision = snapshot != null ? snapshot.revision : 0L;
        // phrasesIn(null) and the groups both come from the snapshot's index, so the UI sees the
        // index order rather than the stored order.
        List<PhraseEntry> entries = snapshot != null ? snapshot.phrasesIn(null) : null;
        List<UserPhrase> userPhrases = entries != null ? userPhrases(entries) : null;
        List safeUserPhrases = userPhrases != null ? userPhrases : (List) xa.t_2.a;
        List<PhraseGroup> sortedGroups = snapshot != null ? (List<PhraseGroup>) snapshot.getIndex().groups : null;
        List<app.phrases.ui.PhraseGroup> userGroups = sortedGroups != null ? userGroups(sortedGroups) : null;
        List safeUserGroups = userGroups != null ? userGroups : (List) xa.t_2.a;
        // Example: token abc gives abc:available with a snapshot and abc:unavailable without one.
        String statusFingerprint = token + ":" + (snapshot != null ? "available" : "unavailable");
        String owner = snapshot != null ? snapshot.id : null;
        String storageOwner = owner != null ? owner : "local";
        boolean available = snapshot != null;
        syncState = Objects.requireNonNull(syncState);
        String safeSyncMessage = Objects.requireNonNull(status.getString("syncMessage", ""));
        // Cloud mode tightens the limits: titles 40 instead of 50, group names 20 instead of 30,
        // and groups 29 instead of 30. The cloud values 40 and 20 match the code-point checks in
        // PhraseSnapshot.
        int titleBytes = cloud ? 40 : 50;
        int groupNameUnits = cloud ? 20 : 30;
        int maxGroups = cloud ? 29 : 30;
        return new UserPhrases(
                revision,
                safeUserPhrases,
                safeUserGroups,
                statusFingerprint,
                storageOwner,
                token,
                available,
                cloud,
                syncState,
                safeSyncMessage,
                titleBytes,
                groupNameUnits,
                maxGroups,
                false,
                57344);
    }

    /**
     * Converts each entry field by field; a null id, text, title or group id throws
     * NullPointerException, so no partial list is returned.
     */
    private static List<UserPhrase> userPhrases(List<PhraseEntry> source) {
        ArrayList destination = new ArrayList(xa.m_2.X(source, 10));
        for (PhraseEntry entry : source) {
            String id = Objects.requireNonNull(entry.id);
            String text = Objects.requireNonNull(entry.text);
            String title = Objects.requireNonNull(entry.title);
            String groupId = Objects.requireNonNull(entry.groupId);
            destination.add(new UserPhrase(id, text, title, entry.order, entry.version, groupId));
        }
        return destination;
    }

    /**
     * Keeps only the groups for which kb.i_2.a(g.id, "ungrouped") is false, then copies order, id
     * and name into UI groups in index order; a null id or name throws.
     */
    private static List<app.phrases.ui.PhraseGroup> userGroups(List<PhraseGroup> source) {
        ArrayList<PhraseGroup> filtered = new ArrayList<PhraseGroup>();
        for (PhraseGroup g : source) {
            if (!kb.i_2.a(g.id, "ungrouped")) {
                filtered.add(g);
            }
        }
        ArrayList destination = new ArrayList(xa.m_2.X(filtered, 10));
        for (PhraseGroup group : filtered) {
            String id = Objects.requireNonNull(group.id);
            String name = Objects.requireNonNull(group.name);
            destination.add(new app.phrases.ui.PhraseGroup(group.order, id, name));
        }
        return destination;
    }
}
