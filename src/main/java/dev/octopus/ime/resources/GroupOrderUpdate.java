package dev.octopus.ime.resources;

/** A "group.upsert" edit of the personal cloud library: a new, renamed or moved group. */
public final class GroupOrderUpdate implements PhraseKey {
    public final long order;
    public final String id;
    public final String name;

    public GroupOrderUpdate(long order, String id, String name) {
        this.order = order;
        this.id = id;
        this.name = name;
    }
}
