// Stand-in for media3's empty byte array constant (Util.EMPTY_BYTE_ARRAY).
package app.mediautil;

public final class Padding {
    public static final byte[] bytes = new byte[0];

    private Padding() {
    }
}
