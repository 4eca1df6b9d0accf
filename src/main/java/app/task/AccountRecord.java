package app.task;

/**
 * One image picked from a snapshot for sharing: the item id and label, the style id and the
 * thumbnail and original URLs.
 */
public final class AccountRecord {
    public final String id;
    public final String name;
    public final String styleId;
    public final String thumbnail;
    public final String url;

    public AccountRecord(String id, String name, String styleId, String thumbnail, String url) {
        this.id = id;
        this.name = name;
        this.styleId = styleId;
        this.thumbnail = thumbnail;
        this.url = url;
    }
}
