/* Stand-in: kotlinx.coroutines store/job holder – low confidence (the members app.bridge.ResultHandler reads). */
package app.util;

public class j3_2 {
    /** Lock guarding w. */
    public final Object k = new Object();
    /** Tasks still running. */
    public final java.util.Set w = new java.util.HashSet();
}
