// Stand-in for media3's BinarySearchSeeker.TimestampSeeker.
package app.extractor;

import java.io.IOException;

public interface TimestampSearch {
    SeekResult searchTimestamp(Position input, long targetTimestamp) throws IOException;

    void resetPacketBuffer();
}
