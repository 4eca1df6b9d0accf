/* Stand-in: kotlinx.coroutines context element (c) – low confidence (the members app.bridge.ResultHandler reads). */
package sb;

public class d_2 {
    /** The handler the context dispatches to. */
    public android.os.Handler c;
}
