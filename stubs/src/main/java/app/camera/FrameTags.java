// androidx-part:generated
// Stand-in for androidx.camera.core.impl.TagBundle (the same bundle as imaging.ImageTags, which it extends).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.camera;

public class FrameTags extends imaging.ImageTags {
}
