// Adapter for OkHttp's Dns interface under its minified name bc.j_2 (a = lookup); bc.t_2 hands it
// to the real client.
package bc;

import java.net.UnknownHostException;
import java.util.List;

public interface j_2 {
    j_2 SYSTEM = hostname -> okhttp3.Dns.SYSTEM.lookup(hostname);

    List a(String hostname) throws UnknownHostException;
}
