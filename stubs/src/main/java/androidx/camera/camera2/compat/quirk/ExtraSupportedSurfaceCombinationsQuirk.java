// androidx-part:generated
// Stand-in for androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package androidx.camera.camera2.compat.quirk;

public class ExtraSupportedSurfaceCombinationsQuirk {
    public static java.util.Set c = new java.util.HashSet();
    public static java.lang.Object d;
}
