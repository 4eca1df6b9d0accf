// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.handler;

public class HandlerFactory {
    public static android.os.Handler newHandler(android.os.Looper p0) {
        return null;
    }
}
