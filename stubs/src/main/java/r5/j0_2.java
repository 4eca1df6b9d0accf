/* Stand-in: com.google.common.collect.ImmutableList (k = builder) (only the class so far: its members are not written yet). */
package r5;

public class j0_2 {
}
