/* Stand-in for helpers that the minifier merged under one name: j(resolver) is androidx.concurrent.futures
   CallbackToFutureAdapter.getFuture (androidx is not on Maven Central), z(reader) is Kotlin's readText(). */
package r;

public final class v_2 {
    private v_2() {
    }

    /** CallbackToFutureAdapter.getFuture(resolver) */
    public static v5.c_2 j(l1.j_2 resolver) {
        futures.FutureHolder completer = new futures.FutureHolder();
        app.future.FutureSetter future = new app.future.FutureSetter(completer);
        completer.future = future;
        completer.tag = resolver.getClass();
        try {
            Object tag = resolver.c(completer);
            if (tag != null) {
                completer.tag = tag;
            }
        } catch (Exception e) {
            future.setFailure(e);
        }
        return future;
    }

    /** readText() */
    public static String z(java.io.Reader reader) {
        return kotlin.io.TextStreamsKt.readText(reader);
    }
}
