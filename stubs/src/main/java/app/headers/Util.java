// Adapter for OkHttp's okhttp3.internal.Util header helpers, under the name the code uses.
package app.headers;

public final class Util {
    private Util() {
    }

    public static String format(String format, Object... args) {
        return okhttp3.internal.Util.format(format, args);
    }

    public static boolean isSensitiveHeader(String name) {
        return okhttp3.internal.Util.isSensitiveHeader(name);
    }
}
