// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package androidx.camera.core.internal.compat.quirk;

public class PreviewGreenTintQuirk {
}
