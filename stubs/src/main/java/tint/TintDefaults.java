// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package tint;

public class TintDefaults {
    public static android.graphics.PorterDuff.Mode DEFAULT_MODE;
}
