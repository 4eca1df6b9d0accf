// androidx-part:generated
// Stand-in for androidx.camera.core.resolutionselector.AspectRatioStrategy.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.sizing;

public class RatioStrategy {
    public static java.lang.Object DEFAULT;
}
