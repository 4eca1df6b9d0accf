package app.keyboard;

/** Input kind of an editor field; it picks the keyboard the field wants. */
public enum ItemStyle {
    TEXT,
    NUMBER,
    PHONE,
    DATE,
    TIME,
    DATETIME
}
