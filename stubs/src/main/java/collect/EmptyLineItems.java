/* Stand-in: com.google.common.collect.ImmutableList empty (RegularImmutableList.EMPTY) (adapter under the minified name). */
package collect;

public class EmptyLineItems {
}
