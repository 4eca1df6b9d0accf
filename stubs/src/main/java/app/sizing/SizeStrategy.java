// androidx-part:generated
// Stand-in for androidx.camera.core.resolutionselector.ResolutionStrategy.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.sizing;

public class SizeStrategy {
    public static app.sizing.SizeStrategy DEFAULT = new SizeStrategy();
}
