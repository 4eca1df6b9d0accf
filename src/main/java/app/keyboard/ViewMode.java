/*
 * Four view modes, each holding a fixed Chinese label string.
 */
package app.keyboard;

public enum ViewMode {
    ANA("客户分析"), BUY("拿货记录"), SALE_ORDER("订货单"), DEBT("欠货");

    public final String label;

    ViewMode(String label) {
        this.label = label;
    }
}
