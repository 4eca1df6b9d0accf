/*
 * Holds one phrase edit's id, group, title, text and order as immutable fields set once by the
 * constructor, marked as a PhraseKey.
 */
package dev.octopus.ime.resources;

/** A "phrase.upsert" edit of the personal cloud library. */
public final class PhraseUpdate implements PhraseKey {
    public final String id;
    public final String groupId;
    public final String title;
    public final String text;
    public final long order;

    public PhraseUpdate(String id, String groupId, String title, String text, long order) {
        this.id = id;
        this.groupId = groupId;
        this.title = title;
        this.text = text;
        this.order = order;
    }
}
