// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package playback;

public class TargetEntry {
    public int groupIndex;
    public java.lang.Object indexInGroup;
    public java.lang.Object nextGroupIndex;
    public java.lang.Object periodUid;
}
