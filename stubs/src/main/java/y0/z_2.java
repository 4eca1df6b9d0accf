// androidx-part:generated
// Stand-in for low confidence: key set arg in share submit task (merged).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package y0;

public class z_2 {
}
