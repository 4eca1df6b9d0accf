// Adapter for OkHttp's Interceptor under its minified name bc.q_2 (a = intercept).
package bc;

import java.io.IOException;

public interface q_2 {
    w_2 a(gc.f chain) throws IOException;
}
