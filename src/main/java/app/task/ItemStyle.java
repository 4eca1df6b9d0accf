package app.task;

/**
 * One image style of a snapshot item: the style id and its thumbnail and original URLs, each
 * null when the item does not carry it.
 */
public final class ItemStyle {
    public final String id;
    public final String thumbnail;
    public final String origin;

    public ItemStyle(String id, String thumbnail, String origin) {
        this.id = id;
        this.thumbnail = thumbnail;
        this.origin = origin;
    }
}
