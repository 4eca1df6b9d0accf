// Adapter for OkHttp's Protocol enum under its minified name app.http.u_2 (the HTTP/1 protocols a
// status line names); real() gives the matching okhttp3.Protocol.
package app.http;

import okhttp3.Protocol;

public enum u_2 {
    HTTP_1_0(Protocol.HTTP_1_0),
    HTTP_1_1(Protocol.HTTP_1_1);

    public final Protocol real;

    u_2(Protocol real) {
        this.real = real;
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
