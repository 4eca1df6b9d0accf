// Stand-in for media3's TimestampAdjuster: turns 90 kHz presentation timestamps into microseconds.
package app.mediautil;

public class TimestampConverter {
    public long convert(long pts90Khz) {
        return pts90Khz * 1000000L / 90000L;
    }
}
