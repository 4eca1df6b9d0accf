// androidx-part:generated
// Stand-in for androidx.camera.core.impl.TagBundle.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package imaging;

public class ImageTags {
    public java.util.Map tags = new java.util.HashMap();
}
