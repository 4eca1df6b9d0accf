/* Stand-in: com.google.common.primitives/ComparisonChain helper (f) (adapter under the minified name). */
package r5;

public class w_2 {
}
