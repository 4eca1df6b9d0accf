// Stand-in for flutter_secure_storage's storage options under the minified name v7.f: a holds the
// "options" map a method call carries; f says whether a backup records its progress ("started",
// "complete") in the configuration preferences, which this stand-in always does.
package v7;

import java.util.Map;

public final class f {
    public final Map<String, Object> a;
    public final boolean f;

    public f(Map options) {
        this.a = options;
        this.f = true;
    }
}
