/* Stand-in: com.google.common.collect.ImmutableList (EMPTY_CURSOR itr) (adapter under the minified name). */
package collect;

public class LineItem {
}
