// androidx-part:generated
// Stand-in for androidx.core.os.HandlerCompat.createAsync.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.handler;

public class HandlerFactory {
    public static android.os.Handler newHandler(android.os.Looper p0) {
        return null;
    }
}
