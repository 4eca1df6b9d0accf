// androidx-part:generated
// Stand-in for androidx.camera.core.impl.Config.OptionPriority.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.camera;

public class OptionPriority {
    public static app.camera.OptionPriority SESSION_CONFIG = new OptionPriority();
}
