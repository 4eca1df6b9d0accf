/* Stand-in for an outlined Kotlin require() failure under a minified name; the minifier merged one more helper
   into it: p(port) is media3 RtpUtils.getIncomingRtpDataSpec, which the app holds as PluginUtils.buildRtpDataSpec. */
package k0;

public final class p_2 {
    private p_2() {
    }

    /** require(false) */
    public static void d() {
        throw new IllegalArgumentException("Failed requirement.");
    }

    /** the data spec of an incoming rtp stream on port */
    public static l2.k_2 p(int port) {
        return app.platform.PluginUtils.buildRtpDataSpec(port);
    }
}
