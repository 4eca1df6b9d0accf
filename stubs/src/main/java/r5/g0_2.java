/* Stand-in: com.google.common.collect.ImmutableList.Builder (adapter under the minified name). */
package r5;

public class g0_2 {
}
