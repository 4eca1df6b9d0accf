package app.keyboard;

import java.util.List;

/** Back-end specific data of a product: the SLH direct original image URLs. */
public final class ProductExtra {
    public final String source;
    public final List originals;

    public ProductExtra(String source, List originals) {
        this.source = source;
        this.originals = originals;
    }
}
