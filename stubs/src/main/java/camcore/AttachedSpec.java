// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package camcore;

public class AttachedSpec {
    public static android.util.Range UNSPECIFIED_RANGE;
    public core.ColorRange colorRange;
    public camcore.ImplOptions implOptions;
}
