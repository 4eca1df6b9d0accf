// androidx-part:generated
// Stand-in for an AndroidX/media3 library class the code names d8.d_2.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package d8;

public class d_2 {
}
