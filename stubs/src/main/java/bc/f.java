// Adapter for OkHttp's CipherSuite companion under its minified name bc.f: c = ORDER_BY_NAME.
package bc;

public class f {
    public static final e_2 c = new e_2();
}
