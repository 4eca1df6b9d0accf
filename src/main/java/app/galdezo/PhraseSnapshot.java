/*
 * Holds one checked set of phrase groups and phrases in unmodifiable lists, together with a
 * revision and an owner id, and lazily builds a Cache index over them. The constructor enforces
 * the limits and references that buildIndex relies on, such as every phrase pointing to a known
 * group. getIndex builds the index once and phrasesIn reads from it. buildIndex takes its order
 * from SharedPhraseModel.readOrder when that gives one and sorts locally otherwise. checkAgainst
 * checks group names against an older snapshot, and equality ignores the cached index.
 */
package app.galdezo;

import dev.octopus.ime.extension.api.SharedPhraseModel;
import dev.octopus.ime.resources.CustomerJsonUtils;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import phraseindex.Cache;
import app.customer.SortComparator;

public final class PhraseSnapshot {
    public final long revision;
    public final String id;
    public final List<PhraseGroup> groups;
    public final List<PhraseEntry> phrases;
    /**
     * Set by getIndex; volatile, so a thread that reads a non-null value sees a fully built Cache.
     */
    public volatile Cache cachedIndex;

    public PhraseSnapshot(long revision, String id, List<PhraseGroup> groups,
                          List<PhraseEntry> phrases) {
        boolean isLocal;
        // The id must be 1 to 256 characters: a letter or digit, then letters, digits, underscore,
        // dot, colon or hyphen. The group cap is 31 for the id "local" and 30 otherwise; phrases
        // are capped at 100 in both cases.
        if (revision < 0 || id == null || !id.matches("[A-Za-z0-9][A-Za-z0-9_.:-]{0,255}") || groups == null || groups.size() > ("local".equals(id) ? 31 : 30) || phrases == null || phrases.size() > 100) {
            throw new IllegalArgumentException("PHRASE_LIMIT_OR_REVISION");
        }
        isLocal = "local".equals(id);
        HashSet<String> groupIds = new HashSet<String>();
        ArrayList<PhraseGroup> groupList = new ArrayList<PhraseGroup>();
        for (PhraseGroup phraseGroup : groups) {
            if (phraseGroup != null) {
                String groupName = phraseGroup.name;
                String groupId = phraseGroup.id;

                // A null group and a repeated id both end at PHRASE_GROUP_DUPLICATE. The non-local
                // name check counts code points, so a name of 20 emoji passes even though it takes
                // 40 chars.
                if (groupIds.add(groupId)) {
                    if (!isLocal && groupName.codePointCount(0, groupName.length()) > 20) {
                        throw new IllegalArgumentException("PHRASE_CLOUD_GROUP_LIMIT");
                    }

                    int groupOrder = phraseGroup.order;
                    // Each group and phrase is copied into a new object, so the stored lists share
                    // no elements with the caller's lists.
                    groupList.add(new PhraseGroup(groupOrder, groupId, groupName));
                    continue;
                }
            }
            throw new IllegalArgumentException("PHRASE_GROUP_DUPLICATE");
        }
        // An ungrouped group is required, so a snapshot with exactly one group always has it as
        // that group.
        if (!groupIds.contains("ungrouped")) {
            throw new IllegalArgumentException("PHRASE_UNGROUPED_MISSING");
        }
        HashSet<String> phraseIds = new HashSet<String>();
        ArrayList<PhraseEntry> phraseList = new ArrayList<PhraseEntry>();
        for (PhraseEntry phraseEntry : phrases) {
            // All groups are checked first, so a phrase may reference any group wherever it sits
            // in the list. A null entry, a repeated phrase id or an unknown group id throws.
            if (phraseEntry == null || !phraseIds.add(phraseEntry.id) || !groupIds.contains(phraseEntry.groupId)) {
                throw new IllegalArgumentException("PHRASE_DUPLICATE_OR_GROUP");
            }
            if (!isLocal) {
                String title = phraseEntry.title;
                if (title.codePointCount(0, title.length()) > 40) {
                    throw new IllegalArgumentException("PHRASE_CLOUD_TITLE_LIMIT");
                }
            }
            String phraseId = phraseEntry.id;
            String phraseTitle = phraseEntry.title;
            String phraseText = phraseEntry.text;
            String phraseGroupId = phraseEntry.groupId;
            int phraseOrder = phraseEntry.order;
            long phraseVersion = phraseEntry.version;
            phraseList.add(new PhraseEntry(phraseId, phraseTitle, phraseText, phraseOrder, phraseVersion, phraseGroupId));
        }
        this.revision = revision;
        this.id = id;
        this.groups = Collections.unmodifiableList(groupList);
        this.phrases = Collections.unmodifiableList(phraseList);
    }

    public Cache buildIndex() {
        // Flattens groups and phrases into parallel arrays, giving each phrase's group as that
        // group's list position.
        String[] orderIds = new String[groups.size()];
        int[] orderValues = new int[groups.size()];
        int[] phraseGroupIndexes = new int[phrases.size()];
        int[] phraseOrders = new int[phrases.size()];
        HashMap<String, Integer> groupIndex = new HashMap<String, Integer>();
        for (int i = 0; i < groups.size(); i++) {
            PhraseGroup group = (PhraseGroup) groups.get(i);
            orderIds[i] = group.id;
            orderValues[i] = group.order;
            groupIndex.put(group.id, Integer.valueOf(i));
        }
        for (int i = 0; i < phrases.size(); i++) {
            PhraseEntry phrase = (PhraseEntry) phrases.get(i);
            // The lookup can't miss, because the constructor rejects phrases whose group id is
            // unknown.
            phraseGroupIndexes[i] = groupIndex.get(phrase.groupId).intValue();
            phraseOrders[i] = phrase.order;
        }
        // Holds the group positions, then the phrase positions, then each group's end offset in the phrase list.
        int[] order = SharedPhraseModel.readOrder(orderIds, orderValues, phraseGroupIndexes, phraseOrders);
        if (order == null) {
            // No order from the shared model: sort groups and their phrases here.
            ArrayList<PhraseGroup> sortedGroups = new ArrayList<PhraseGroup>(groups);
            Collections.sort(sortedGroups, new SortComparator(13));
            ArrayList<PhraseEntry> sortedPhrases = new ArrayList<PhraseEntry>(phrases.size());
            int[] counts = new int[groups.size()];
            HashMap<String, List<PhraseEntry>> grouped = new HashMap<String, List<PhraseEntry>>();
            for (PhraseGroup group : sortedGroups) {
                grouped.put(group.id, new ArrayList<PhraseEntry>());
            }
            for (PhraseEntry phrase : phrases) {
                ((List<PhraseEntry>) grouped.get(phrase.groupId)).add(phrase);
            }
            for (int i = 0; i < sortedGroups.size(); i++) {
                List<PhraseEntry> items = (List<PhraseEntry>) grouped.get(((PhraseGroup) sortedGroups.get(i)).id);
                Collections.sort(items, new SortComparator(14));
                sortedPhrases.addAll(items);
                // counts holds running totals, so each value is the end offset of that group's
                // phrases in sortedPhrases. Groups with 2 and then 1 phrases give {2, 3}, and a
                // group with no phrases repeats the previous total.
                counts[i] = sortedPhrases.size();
            }
            return new Cache(sortedGroups, sortedPhrases, counts);
        }
        // Example of the layout: with 2 groups and 3 phrases the array holds 7 values; order[0..1]
        // pick groups, order[2..4] pick phrases and order[5..6] give end offsets.
        ArrayList<PhraseGroup> sortedGroups = new ArrayList<PhraseGroup>(groups.size());
        ArrayList<PhraseEntry> sortedPhrases = new ArrayList<PhraseEntry>(phrases.size());
        int[] tmpCounts = new int[groups.size()];
        for (int i = 0; i < groups.size(); i++) {
            sortedGroups.add((PhraseGroup) groups.get(order[i]));
            tmpCounts[i] = order[groups.size() + phrases.size() + i];
        }
        for (int i = 0; i < phrases.size(); i++) {
            sortedPhrases.add((PhraseEntry) phrases.get(order[groups.size() + i]));
        }
        return new Cache(sortedGroups, sortedPhrases, tmpCounts);
    }

    /**
     * A null group id returns every phrase in index order; an unknown id gives an empty list
     * rather than null.
     */
    public List<PhraseEntry> phrasesIn(String groupId) {
        Cache index = getIndex();
        if (groupId == null) {
            return (List<PhraseEntry>) index.phrases;
        }
        List<PhraseEntry> ctxList = (List<PhraseEntry>) ((HashMap) index.phrasesByGroup).get(groupId);
        if (ctxList == null) {
            ctxList = Collections.emptyList();
        }
        return ctxList;
    }

    /**
     * The first read skips the lock once the index exists. The second check inside the lock keeps
     * two threads from each building one, so through this method buildIndex runs once per
     * snapshot.
     */
    public Cache getIndex() {
        Cache index = cachedIndex;
        if (index != null) return index;
        synchronized (this) {
            if (cachedIndex == null) cachedIndex = buildIndex();
            return cachedIndex;
        }
    }

    /**
     * Rejects this snapshot when a group that is new or renamed relative to old shares its name
     * key with another group. Groups with unchanged names are skipped, so duplicates already in
     * old pass. For non-local ids the key is NFKC-folded and lower-cased, so "Work" and "WORK"
     * collide.
     */
    public void checkAgainst(PhraseSnapshot old) {
        boolean local = "local".equals(id);
        LinkedHashMap<String, PhraseGroup> oldGroups = CustomerJsonUtils.groupsById(old);
        HashMap<String, Integer> counts = new HashMap<String, Integer>();
        for (PhraseGroup group : groups) {
            String key = local ? group.name : Normalizer.normalize(group.name, Normalizer.Form.NFKC).toLowerCase(Locale.ROOT);
            Integer current = counts.get(key);
            counts.put(key, current == null ? 1 : current + 1);
        }
        for (PhraseGroup group : groups) {
            PhraseGroup prior = oldGroups.get(group.id);
            if (prior != null && prior.name.equals(group.name)) continue;
            String key = local ? group.name : Normalizer.normalize(group.name, Normalizer.Form.NFKC).toLowerCase(Locale.ROOT);
            if (counts.get(key).intValue() > 1) {
                throw new IllegalArgumentException("PHRASE_GROUP_DUPLICATE");
            }
            if (!local) {
                String name = group.name;
                String cleaned;
                if (name != null) {
                    // Strip leading and trailing whitespace and space characters by code point.
                    int end = name.length();
                    int start;
                    int codePointAt;
                    for (start = 0; start < end; start += Character.charCount(codePointAt)) {
                        codePointAt = name.codePointAt(start);
                        if (!Character.isWhitespace(codePointAt) && !Character.isSpaceChar(codePointAt)) {
                            break;
                        }
                    }
                    int codePointBefore;
                    for (; end > start; end -= Character.charCount(codePointBefore)) {
                        codePointBefore = name.codePointBefore(end);
                        if (!Character.isWhitespace(codePointBefore) && !Character.isSpaceChar(codePointBefore)) {
                            break;
                        }
                    }
                    cleaned = Normalizer.normalize(name.substring(start, end), Normalizer.Form.NFC);
                } else {
                    cleaned = null;
                }
                // New non-local names must already be trimmed and NFC-normalized: " Work" fails
                // because its cleaned form is "Work", and a decomposed name fails even with no
                // spaces.
                if (!name.equals(cleaned)) {
                    throw new IllegalArgumentException("PHRASE_CLOUD_GROUP_LIMIT");
                }
            }
        }
    }

    /**
     * cachedIndex is left out of equals and hashCode, so a snapshot with a built index equals one
     * without.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PhraseSnapshot)) {
            return false;
        }
        other = (PhraseSnapshot) other;
        return revision == ((PhraseSnapshot) other).revision && id.equals(((PhraseSnapshot) other).id) && groups.equals(((PhraseSnapshot) other).groups) && phrases.equals(((PhraseSnapshot) other).phrases);
    }

    @Override
    public int hashCode() {
        return Objects.hash(Long.valueOf((long) this.revision), this.id, this.groups, this.phrases);
    }
}
