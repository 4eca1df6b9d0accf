package core;

import dev.octopus.ime.resources.PhraseEntry;

/**
 * Sort keys of the personal cloud library's phrases: FIRST the phrase's order, SECOND its id (so
 * phrases of equal order keep a stable order).
 */
public final class EntryFilter implements kotlin.jvm.functions.Function1<Object, Comparable<?>> {
    public static final EntryFilter FIRST = new EntryFilter(0);
    public static final EntryFilter SECOND = new EntryFilter(1);
    public final int kind;

    private EntryFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public Comparable<?> invoke(Object value) {
        PhraseEntry entry = (PhraseEntry) value;
        return kind == 0 ? (Comparable<?>) Long.valueOf(entry.order) : entry.id;
    }
}
