// Stand-in for appcompat's ResourceManagerInternal default tint mode (PorterDuff SRC_IN).
package tint;

public class TintDefaults {
    public static final android.graphics.PorterDuff.Mode DEFAULT_MODE = android.graphics.PorterDuff.Mode.SRC_IN;
}
