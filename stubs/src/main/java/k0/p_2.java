/* Stand-in: throw helper (d() = throw NPE) – merged class also used in RTP port code (adapter under the minified name). */
package k0;

public class p_2 {
}
