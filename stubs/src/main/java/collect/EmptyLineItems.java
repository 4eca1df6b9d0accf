/* Stand-in: com.google.common.collect.ImmutableList empty (RegularImmutableList.EMPTY) (only the class so far: its members are not written yet). */
package collect;

public class EmptyLineItems {
}
