// Adapter for OkHttp's default Authenticator and CookieJar under their minified name bc.b_2:
// b = Authenticator.NONE, c = CookieJar.NO_COOKIES; each hands on to the real constant.
package bc;

import java.util.List;

import okhttp3.Authenticator;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class b_2 implements Authenticator, CookieJar {
    public static final b_2 b = new b_2();
    public static final b_2 c = new b_2();

    @Override
    public Request authenticate(Route route, Response response) throws java.io.IOException {
        return Authenticator.NONE.authenticate(route, response);
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        CookieJar.NO_COOKIES.saveFromResponse(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return CookieJar.NO_COOKIES.loadForRequest(url);
    }
}
