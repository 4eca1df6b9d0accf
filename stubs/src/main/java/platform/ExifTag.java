// androidx-part:generated
// Stand-in for androidx.camera.core.impl.utils.ExifTag.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package platform;

public class ExifTag {
}
