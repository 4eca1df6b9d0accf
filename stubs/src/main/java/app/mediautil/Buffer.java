// Stand-in for media3's ParsableByteArray: a byte array read from a position up to a limit.
package app.mediautil;

public class Buffer {
    public byte[] data = new byte[0];
    public int position;
    public int limit;

    public void grow(int size) {
        reset(size < data.length ? data : new byte[size], size);
    }

    public void reset(int limit, byte[] data) {
        reset(data, limit);
    }

    private void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public int remaining() {
        return limit - position;
    }

    public void setPosition(int position) {
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException("position " + position + " limit " + limit);
        }
        this.position = position;
    }

    public void skip(int bytes) {
        setPosition(position + bytes);
    }

    public int readByte() {
        return data[position++] & 0xFF;
    }

    /**
     * Yields the unsigned big-endian value, so FF FF gives 65535; media3's readShort sign-extends
     * it to -1.
     */
    public int readShort() {
        int value = (data[position] & 0xFF) << 8 | (data[position + 1] & 0xFF);
        position += 2;
        return value;
    }
}
