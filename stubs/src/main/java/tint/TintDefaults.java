// androidx-part:generated
// Stand-in for androidx.appcompat.widget.ResourceManagerInternal DEFAULT_MODE.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package tint;

public class TintDefaults {
    public static android.graphics.PorterDuff.Mode DEFAULT_MODE;
}
