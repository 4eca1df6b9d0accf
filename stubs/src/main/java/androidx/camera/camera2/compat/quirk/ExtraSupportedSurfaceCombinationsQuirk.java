// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package androidx.camera.camera2.compat.quirk;

public class ExtraSupportedSurfaceCombinationsQuirk {
    public static java.util.Set c;
    public static java.lang.Object d;
}
