// Stand-in for media3's ExtractorInput as the binary-search seeker reads it.
package app.extractor;

import java.io.IOException;

public interface Position {
    long getPosition();

    long getLength();

    void readFully(byte[] target, int offset, int length) throws IOException;
}
