// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package androidx.camera.camera2.compat.quirk;

public class ExtraCroppingQuirk {
    public static java.util.LinkedHashMap a;
}
