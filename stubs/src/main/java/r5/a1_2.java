/* Stand-in: com.google.common.collect.RegularImmutableList (e = EMPTY) (only the class so far: its members are not written yet). */
package r5;

public class a1_2 {
}
