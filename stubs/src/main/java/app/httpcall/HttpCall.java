// Adapter for OkHttp's RealCall under the code's readable name app.httpcall.HttpCall: the same call
// as fc.h_2, made from an app.http.HttpClient and an okhttp3.Request; disposing it cancels the call.
package app.httpcall;

public class HttpCall extends fc.h_2 implements net.melroro.Disposable {
    public HttpCall(app.http.HttpClient client, Object request) {
        super((bc.t_2) client, (okhttp3.Request) request);
    }

    /** cancel */
    @Override
    public void dispose() {
        call.cancel();
    }
}
