/* Stand-in: com.google.common.primitives/ComparisonChain helper (f) (only the class so far: its members are not written yet). */
package r5;

public class w_2 {
}
