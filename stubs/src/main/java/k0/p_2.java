/* Stand-in for an outlined Kotlin require() failure under a minified name. */
package k0;

public final class p_2 {
    private p_2() {
    }

    /** require(false) */
    public static void d() {
        throw new IllegalArgumentException("Failed requirement.");
    }
}
