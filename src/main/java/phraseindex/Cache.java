package phraseindex;

import app.galdezo.PhraseEntry;
import app.galdezo.PhraseGroup;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Display order of a phrase snapshot: groups in order, phrases grouped in that order, and for each
 * group the end index (exclusive) of its phrases in the phrase list.
 */
public final class Cache {
    public final List<PhraseGroup> groups;
    public final List<PhraseEntry> phrases;
    public final int[] ends;
    public final HashMap<String, List<PhraseEntry>> phrasesByGroup = new HashMap<>();

    public Cache(List<PhraseGroup> groups, List<PhraseEntry> phrases, int[] ends) {
        this.groups = Collections.unmodifiableList(groups);
        this.phrases = Collections.unmodifiableList(phrases);
        this.ends = ends;
        int start = 0;
        for (int i = 0; i < groups.size(); i++) {
            int end = Math.max(start, Math.min(ends[i], phrases.size()));
            phrasesByGroup.put(groups.get(i).id, this.phrases.subList(start, end));
            start = end;
        }
    }
}
