/* Stand-in: com.google.common.collect.UnmodifiableListIterator (only the class so far: its members are not written yet). */
package collect;

public class ListCursor {
}
