// Stand-in for media3's PsDurationReader.readScrValueFromPack: the system clock reference of a
// pack header, or C.TIME_UNSET when the marker bits are wrong.
package app.clock;

import app.mediautil.Buffer;

public final class Clock {
    private static final long TIME_UNSET = -9223372036854775807L;

    private Clock() {
    }

    public static long read(Buffer buffer) {
        int start = buffer.position;
        if (buffer.remaining() < 9) {
            return TIME_UNSET;
        }
        byte[] scr = new byte[9];
        System.arraycopy(buffer.data, start, scr, 0, 9);
        buffer.setPosition(start);
        if ((scr[0] & 0xC4) != 0x44 || (scr[2] & 0x04) != 0x04 || (scr[4] & 0x04) != 0x04
                || (scr[5] & 0x01) != 0x01 || (scr[8] & 0x03) != 0x03) {
            return TIME_UNSET;
        }
        return (((long) scr[0] & 0x38) >> 3) << 30
                | ((long) scr[0] & 0x03) << 28
                | ((long) scr[1] & 0xFF) << 20
                | (((long) scr[2] & 0xF8) >> 3) << 15
                | ((long) scr[2] & 0x03) << 13
                | ((long) scr[3] & 0xFF) << 5
                | ((long) scr[4] & 0xF8) >> 3;
    }
}
