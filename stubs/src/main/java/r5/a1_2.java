/* Stand-in: com.google.common.collect.RegularImmutableList (e = EMPTY) (adapter under the minified name). */
package r5;

public class a1_2 {
}
