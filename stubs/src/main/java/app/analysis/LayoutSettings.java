// androidx-part:generated
// Stand-in for androidx.camera.core.CompositionSettings (DEFAULT).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public class LayoutSettings {
    public static app.analysis.LayoutSettings DEFAULT = new LayoutSettings();
}
