// Stand-in for media3's PS extractor start-code peek: the big-endian int at a position.
package app.startcode;

public final class Startcode {
    private Startcode() {
    }

    public static int read(int position, byte[] data) {
        return (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16
                | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
    }
}
