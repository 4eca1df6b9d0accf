/* Stand-in: com.google.common.collect.ImmutableMap (g = of()/EMPTY) (only the class so far: its members are not written yet). */
package r5;

public class f1_2 {
}
