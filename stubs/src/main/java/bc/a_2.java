// Adapter for OkHttp's Address under its minified name bc.a_2: i = its URL, whose d is the host;
// hands on to the real okhttp3.Address.
package bc;

import okhttp3.Address;

public class a_2 {
    public final Address address;
    public final Url i;

    public a_2(Address address) {
        this.address = address;
        this.i = new Url(address.url());
    }

    /** The address's URL (okhttp3.HttpUrl): d = host. */
    public static final class Url {
        public final okhttp3.HttpUrl url;
        public final String d;

        Url(okhttp3.HttpUrl url) {
            this.url = url;
            this.d = url.host();
        }
    }
}
