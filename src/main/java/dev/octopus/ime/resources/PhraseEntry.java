package dev.octopus.ime.resources;

/** One phrase of the personal cloud library as the library snapshot lists it. */
public final class PhraseEntry {
    public final String id;
    public final String groupId;
    public final String title;
    public final String text;
    public final long order;
    public final long version;

    public PhraseEntry(String id, String groupId, String title, String text, long order, long version) {
        this.id = id;
        this.groupId = groupId;
        this.title = title;
        this.text = text;
        this.order = order;
        this.version = version;
    }
}
