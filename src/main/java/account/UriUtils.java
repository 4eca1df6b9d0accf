package account;

import java.net.URI;

/** URI helpers for the SLH customers endpoint. */
public final class UriUtils {
    private UriUtils() {
    }

    /**
     * The raw path followed by "?" and the raw query when there is one, so an encoded path or
     * query reaches the server unchanged. An empty path gives "/".
     */
    public static String getPathWithQuery(URI uri) {
        String path = uri.getRawPath();
        if (path == null || path.isEmpty()) {
            path = "/";
        }
        String query = uri.getRawQuery();
        return query == null ? path : path + "?" + query;
    }
}
