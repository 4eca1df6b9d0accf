package app.keyboard;

import java.util.List;

/** A store (type 10) or warehouse with its total quantity and its colour × size details. */
public final class StockPoint {
    public final String name;
    public final int type;
    public final String quantity;
    public final List details;

    public StockPoint(String name, int type, String quantity, List details) {
        this.name = name;
        this.type = type;
        this.quantity = quantity;
        this.details = details;
    }
}
