// androidx-part:generated
// Stand-in for androidx.core.util.Consumer (posted result).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package r0;

public class g_2 {
}
