// @handwritten androidx-part
// Stand-in for androidx.core.graphics.TypefaceCompat: INSTANCE is the factory in use.
package fontcompat;

public class TypefaceCompat {
    public static final typeface.TypefaceFactory INSTANCE = new typeface.TypefaceFactory();
}
