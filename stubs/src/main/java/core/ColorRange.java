// androidx-part:generated
// Stand-in for androidx.camera.core.DynamicRange (HDR_UNSPECIFIED/default).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package core;

public class ColorRange {
    public static java.lang.Object HDR_DEFAULT;
    public int bitDepth;
}
