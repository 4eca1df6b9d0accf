/*
 * Keeps Bitmaps in an LruCache and decides what each entry costs toward the size limit. For kind 1
 * or 2 the cost of an entry is the bitmap's allocation byte count, so the maxSize given to the
 * constructor is a byte budget. For any other kind, each entry counts as one, which is the
 * LruCache default.
 */
package app.keyboard;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapCache extends LruCache {
    /**
     * Picks the sizeOf rule. It is fixed at construction, so one instance never mixes byte-based
     * and count-based sizing.
     */
    public final int kind;

    public BitmapCache(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override // android.util.LruCache
    public int sizeOf(Object obj, Object obj2) {
        // In both byte-counting branches, the key must be a String and the value a Bitmap. Any
        // other type throws ClassCastException, and a null throws NullPointerException from
        // getClass.
        switch (this.kind) {
            case 1:
                String str = (String) obj;
                Bitmap bitmap = (Bitmap) obj2;
                str.getClass();
                bitmap.getClass();
                return bitmap.getAllocationByteCount();
            case 2:
                String str2 = (String) obj;
                Bitmap bitmap2 = (Bitmap) obj2;
                str2.getClass();
                bitmap2.getClass();
                return bitmap2.getAllocationByteCount();
            default:
                return super.sizeOf(obj, obj2);
        }
    }
}
