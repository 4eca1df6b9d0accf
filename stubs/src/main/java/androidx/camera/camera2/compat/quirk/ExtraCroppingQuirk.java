// androidx-part:generated
// Stand-in for androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package androidx.camera.camera2.compat.quirk;

public class ExtraCroppingQuirk {
    public static java.util.LinkedHashMap a;
}
