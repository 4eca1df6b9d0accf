/* Stand-in: kotlinx.coroutines deferred queue (f, d) – low confidence (the members app.bridge.ResultHandler reads). */
package app.util;

public class a2_2 {
    /** Lock guarding f. */
    public final Object d = new Object();
    /** Deferreds still waiting. */
    public final java.util.ArrayList f = new java.util.ArrayList();
}
