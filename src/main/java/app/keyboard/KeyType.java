package app.keyboard;

/** Input mode a key switches to (reported through onFlagChanged; null means Chinese). */
public enum KeyType {
    ENGLISH,
    NUMBER,
    SYMBOL
}
