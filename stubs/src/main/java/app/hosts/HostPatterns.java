// Adapter for OkHttp's IP-address pattern (Util's VERIFY_AS_IP_ADDRESS) under the code's name: text
// that looks like an IPv4 or IPv6 literal.
package app.hosts;

import kotlin.text.Regex;

public final class HostPatterns {
    public static final Regex IP_ADDRESS = new Regex("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    private HostPatterns() {
    }
}
