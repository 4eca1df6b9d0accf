// Adapter for OkHttp's RealCall under its minified name fc.h_2: a call of the client's real
// okhttp3.OkHttpClient (d = execute; m = canceled).
package fc;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;

public class h_2 {
    public final bc.t_2 client;
    public final Call call;
    public volatile boolean m;

    public h_2(bc.t_2 client, Request request) {
        this.client = client;
        this.call = client.client.newCall(request);
    }

    /** execute */
    public final bc.w_2 d() throws IOException {
        bc.w_2 response = new bc.w_2(call.execute());
        m = call.isCanceled();
        return response;
    }
}
