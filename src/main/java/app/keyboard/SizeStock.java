package app.keyboard;

/** Stock of one colour and size at a stock point; quantity is text as the back end sends it. */
public final class SizeStock {
    public final String color;
    public final String size;
    public final String quantity;
    public final boolean quantityKnown;

    public SizeStock(String color, String size, String quantity, boolean quantityKnown) {
        this.color = color;
        this.size = size;
        this.quantity = quantity;
        this.quantityKnown = quantityKnown;
    }
}
