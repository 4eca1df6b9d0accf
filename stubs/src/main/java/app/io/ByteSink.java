// Stand-in for ExifInterface's ByteOrderedDataOutputStream: the stream bytes are copied to.
package app.io;

import java.io.IOException;
import java.io.OutputStream;

public class ByteSink extends OutputStream {
    private final OutputStream out;

    public ByteSink(OutputStream out) {
        this.out = out;
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
    }
}
