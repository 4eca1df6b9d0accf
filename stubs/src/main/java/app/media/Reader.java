// Stand-in for media3's ParsingLoadable.Parser.
package app.media;

import android.net.Uri;
import app.mediaio.Options;
import java.io.IOException;

public interface Reader {
    Object readMediaSource(Uri uri, Options input) throws IOException;
}
