/* Stand-in: com.google.common.collect.ImmutableMap (g = of()/EMPTY) (adapter under the minified name). */
package r5;

public class f1_2 {
}
