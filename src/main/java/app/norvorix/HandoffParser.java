package app.norvorix;

import java.net.URI;

import codec.DefaultCodecFactory;

/**
 * A user-centre environment: the base url its api.do lives under. PRODUCTION is the public user
 * centre; any other base the host association names (userCenterBaseUrl) is its own environment.
 */
public final class HandoffParser {
    public static final HandoffParser PRODUCTION = new HandoffParser("https://accounts.example/confc/");
    public static final DefaultCodecFactory defaultFactory = new DefaultCodecFactory();
    public final String baseUrl;

    public HandoffParser(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * The environment of a base url, which must be https, without user info, query or fragment.
     * The result always ends with "/".
     */
    public static HandoffParser of(String baseUrl) {
        URI uri = URI.create(baseUrl);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || uri.getRawUserInfo() != null || uri.getRawQuery() != null || uri.getRawFragment() != null
                || !"https".equals(scheme)) {
            throw new IllegalArgumentException("UC_INVALID_INPUT");
        }
        String normalized = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        return normalized.equals(PRODUCTION.baseUrl) ? PRODUCTION : new HandoffParser(normalized);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HandoffParser && ((HandoffParser) other).baseUrl.equals(baseUrl);
    }

    @Override
    public int hashCode() {
        return baseUrl.hashCode();
    }
}
