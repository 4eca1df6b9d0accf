// androidx-part:generated
// Stand-in for media3's ParsingLoadable.Parser as the HLS playlist parser factory hands it out
// (the .kt code names the same interface app.media.Reader, which extends this one).
package app.loader;

import android.net.Uri;
import app.mediaio.Options;
import java.io.IOException;

public interface ManifestParser {
    Object readMediaSource(Uri uri, Options input) throws IOException;
}
