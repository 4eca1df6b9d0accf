package app.keyboard;

/** Load state of a product's stock in the product lookup panel. */
public enum StockStatus {
    IDLE,
    LOADING,
    READY,
    LEGACY,
    FAILED
}
