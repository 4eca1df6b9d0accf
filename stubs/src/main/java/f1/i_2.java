// androidx-part:generated
// Stand-in for an AndroidX/media3 library class the code names f1.i_2.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package f1;

public class i_2 {
}
