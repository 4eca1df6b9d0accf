// Adapter for OkHttp's StatusLine under its minified name b.a_2 (protocol, code, message). R8 merged
// a camera2-pipe Dagger switching provider into the same class (the (holder, scope, id) constructor):
// as in Dagger's SwitchingProvider, get() builds the component with that id, and an id it doesn't
// know is an error; no ids are known to this copy.
package b;

import app.http.u_2;

public class a_2 implements o8.b_2 {
    public final int kind;
    public final u_2 protocol;
    public final int code;
    public final String message;
    public final Object holder;
    public final Object scope;

    public a_2(u_2 protocol, int code, String message, int kind) {
        this.kind = kind;
        this.protocol = protocol;
        this.code = code;
        this.message = message;
        this.holder = null;
        this.scope = null;
    }

    public a_2(app.camera2.ConfigHolder holder, app.camera2.ComponentScope scope, int id, int kind) {
        this.kind = kind;
        this.protocol = null;
        this.code = id;
        this.message = null;
        this.holder = holder;
        this.scope = scope;
    }

    @Override
    public Object get() {
        throw new AssertionError(code);
    }

    @Override
    public String toString() {
        if (protocol == null) {
            return super.toString();
        }
        StringBuilder sb = new StringBuilder();
        sb.append(protocol == u_2.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1");
        sb.append(' ').append(code);
        sb.append(' ').append(message);
        return sb.toString();
    }
}
