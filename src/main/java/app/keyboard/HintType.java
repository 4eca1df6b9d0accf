package app.keyboard;

/** What a loading placeholder stands for; it picks the shape of the placeholder rows. */
public enum HintType {
    INFORMATION(3, false),
    CUSTOMERS(4, true),
    COUPONS(3, true);

    public final int rows;
    public final boolean avatar;

    HintType(int rows, boolean avatar) {
        this.rows = rows;
        this.avatar = avatar;
    }
}
