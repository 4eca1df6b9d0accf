// Adapter for OkHttp's ResponseBody under its minified name bc.y_2 (a = contentLength,
// d = contentType, parsed by the program's own CommonUtils.parseMediaType, f = source, whose e0 = inputStream); hands on to the real okhttp3.ResponseBody.
package bc;

import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class y_2 {
    public final ResponseBody body;

    public y_2(ResponseBody body) {
        this.body = body;
    }

    public final long a() {
        return body.contentLength();
    }

    public final r_2 d() {
        MediaType type = body.contentType();
        return type == null ? null : app.util2.CommonUtils.parseMediaType(type.toString());
    }

    public final Source f() {
        return new Source(body);
    }

    /** The body's source. */
    public static final class Source {
        private final ResponseBody body;

        Source(ResponseBody body) {
            this.body = body;
        }

        /** inputStream */
        public InputStream e0() {
            return body.source().inputStream();
        }
    }
}
