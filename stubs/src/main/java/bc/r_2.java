// Adapter for OkHttp's MediaType under its minified name bc.r_2: a = the media type text, b = type,
// c = subtype, f = the parameters' names and values in turn; d and e are OkHttp's type/subtype and parameter patterns.
package bc;

import java.util.regex.Pattern;

public class r_2 {
    private static final String TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)";
    private static final String QUOTED = "\"([^\"]*)\"";
    public static final Pattern d = Pattern.compile(TOKEN + "/" + TOKEN);
    public static final Pattern e = Pattern.compile(";\\s*(?:" + TOKEN + "=(?:" + TOKEN + "|" + QUOTED + "))?");

    public final String a;
    public final String b;
    public final String c;
    public final String[] f;

    public r_2(String mediaType, String type, String subtype, String[] parameters) {
        this.a = mediaType;
        this.b = type;
        this.c = subtype;
        this.f = parameters;
    }

    @Override
    public String toString() {
        return a;
    }
}
