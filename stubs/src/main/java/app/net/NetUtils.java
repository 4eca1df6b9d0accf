// Adapter for OkHttp/Okio's host-parsing helpers under the code's name app.net.NetUtils:
// parseHexDigit (a hex digit's value, or -1) and the shared empty byte array.
package app.net;

public final class NetUtils {
    public static final byte[] emptyBytes = new byte[0];

    private NetUtils() {
    }

    public static int parseHexDigit(char c) {
        return Character.digit(c, 16);
    }
}
