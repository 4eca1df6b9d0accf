// androidx-part:generated
// Stand-in for media3 ad/track target entry (periodUid, groupIndex).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package playback;

public class TargetEntry {
    public int groupIndex;
    public int indexInGroup;
    public int nextGroupIndex;
    public java.lang.Object periodUid;
}
