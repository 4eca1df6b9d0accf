/* Stand-in: com.google.common.collect.ImmutableList (k = builder) (adapter under the minified name). */
package r5;

public class j0_2 {
}
