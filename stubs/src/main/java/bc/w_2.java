// Adapter for OkHttp's Response under its minified name bc.w_2 (d = code, g = body, a = header);
// hands on to the real okhttp3.Response.
package bc;

import java.io.Closeable;

import okhttp3.Response;

public class w_2 implements Closeable {
    public final Response response;
    public final int d;
    public final y_2 g;

    public w_2(Response response) {
        this.response = response;
        this.d = response.code();
        this.g = response.body() != null ? new y_2(response.body()) : null;
    }

    /** header(name), null when absent */
    public static String a(w_2 response, String name) {
        return response.response.header(name);
    }

    @Override
    public void close() {
        response.close();
    }
}
