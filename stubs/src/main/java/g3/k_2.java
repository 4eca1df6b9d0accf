// androidx-part:generated
// Stand-in for DefaultTrackSelector.Parameters.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package g3;

public class k_2 {
}
