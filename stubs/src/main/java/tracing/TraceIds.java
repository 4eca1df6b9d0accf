// androidx-part:generated
// Stand-in for androidx.core TraceCompat section id holder.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package tracing;

public class TraceIds {
    public static int ID;
}
