// Stand-in for the input stream media3's ParsingLoadable.Parser reads a manifest from.
package app.mediaio;

import java.io.FilterInputStream;
import java.io.InputStream;

public class Options extends FilterInputStream {
    public Options(InputStream in) {
        super(in);
    }
}
