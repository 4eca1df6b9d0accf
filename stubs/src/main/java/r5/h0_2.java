/* Stand-in: com.google.common.collect.ImmutableList (only the class so far: its members are not written yet). */
package r5;

public class h0_2 {
}
