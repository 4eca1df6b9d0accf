package app.keyboard;

/** A product line shown as a thumbnail in an order card: style code, name and image. */
public final class OrderItemSummary {
    public final String code;
    public final String name;
    public final String imageUrl;

    public OrderItemSummary(String code, String name, String imageUrl) {
        this.code = code;
        this.name = name;
        this.imageUrl = imageUrl;
    }
}
