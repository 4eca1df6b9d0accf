// androidx-part:generated
// Stand-in for an AndroidX/media3 library class the code names d3.b0_2.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package d3;

public class b0_2 {
}
