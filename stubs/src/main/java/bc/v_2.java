// Adapter for OkHttp's Response.Builder under its minified name bc.v_2, as the exchange codec returns
// it: m = the exchange that read the response headers.
package bc;

public class v_2 {
    public net.melroro.WifiAttendanceHandler m;
}
