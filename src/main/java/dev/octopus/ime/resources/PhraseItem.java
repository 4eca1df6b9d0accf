package dev.octopus.ime.resources;

/** One phrase of a public phrase pack. */
public final class PhraseItem {
    public final String id;
    public final String title;
    public final String text;
    /** The phrase text, shown as the row's description. */
    public final String description;

    public PhraseItem(String id, String title, String text) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.description = text;
    }
}
