/* Stand-in: com.google.common.collect.UnmodifiableListIterator (adapter under the minified name). */
package collect;

public class ListCursor {
}
