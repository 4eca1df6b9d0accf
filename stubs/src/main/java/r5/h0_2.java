/* Stand-in: com.google.common.collect.ImmutableList (adapter under the minified name). */
package r5;

public class h0_2 {
}
