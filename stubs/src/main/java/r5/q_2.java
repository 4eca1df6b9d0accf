/* Stand-in: com.google.common.collect.Iterables (j = getLast) (adapter under the minified name). */
package r5;

public class q_2 {
}
