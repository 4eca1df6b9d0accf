// androidx-part:generated
// Stand-in for an AndroidX/media3 library class the code names v.z2_2.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package v;

public class z2_2 implements v.g1_2 {
}
