// Stand-in for ExifInterface's ByteOrderedDataInputStream: the stream bytes are copied from.
package app.io;

import java.io.IOException;
import java.io.InputStream;

public class ByteSource extends InputStream {
    private final InputStream in;

    public ByteSource(InputStream in) {
        this.in = in;
    }

    @Override
    public int read() throws IOException {
        return in.read();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return in.read(b, off, len);
    }
}
