// androidx-part:generated
// Stand-in for media3 trackselection callback interface.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package g3;

public interface n_2 {
    /** Builds the track infos of one group: the renderer index, the group and its format support flags. */
    r5.a1_2 a(int index, g2.u0_2 group, int[] support);
}
