// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package fontcompat;

public class TypefaceCompat {
    public static typeface.TypefaceFactory INSTANCE;
}
