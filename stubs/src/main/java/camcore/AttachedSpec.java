// androidx-part:generated
// Stand-in for androidx.camera.core.impl.AttachedSurfaceInfo.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package camcore;

public class AttachedSpec {
    public static android.util.Range UNSPECIFIED_RANGE;
    public core.ColorRange colorRange;
    public camcore.ImplOptions implOptions;
}
