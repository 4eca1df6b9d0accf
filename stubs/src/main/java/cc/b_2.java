// Adapter for OkHttp's internal Util under its minified name cc.b_2: b = checkDuration,
// n = intersect, o = isSensitiveHeader, d = the UTC time zone; each hands on to okhttp3.internal.Util.
package cc;

import java.util.Comparator;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

public final class b_2 {
    public static final TimeZone d = Util.UTC;

    private b_2() {
    }

    public static int b(long duration, TimeUnit unit) {
        return Util.checkDuration("timeout", duration, unit);
    }

    public static String[] n(String[] first, String[] second, Comparator comparator) {
        return Util.intersect(first, second, comparator);
    }

    public static boolean o(String name) {
        return Util.isSensitiveHeader(name);
    }
}
