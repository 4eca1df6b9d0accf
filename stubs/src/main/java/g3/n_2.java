// androidx-part:generated
// Stand-in for media3 trackselection callback interface.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package g3;

public interface n_2 {
}
