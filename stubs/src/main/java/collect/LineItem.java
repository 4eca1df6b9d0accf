/* Stand-in: com.google.common.collect.ImmutableList (EMPTY_CURSOR itr) (only the class so far: its members are not written yet). */
package collect;

public class LineItem {
}
