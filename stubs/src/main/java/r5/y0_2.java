/* Stand-in: com.google.common.collect.Ordering (adapter under the minified name). */
package r5;

public class y0_2 {
}
