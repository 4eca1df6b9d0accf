// androidx-part:generated
// Stand-in for an AndroidX/media3 library class the code names b0.p2_2.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package b0;

public class p2_2 {
}
