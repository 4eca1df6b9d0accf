// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package core;

public class ColorRange {
    public static java.lang.Object HDR_DEFAULT;
    public java.lang.Object bitDepth;
}
