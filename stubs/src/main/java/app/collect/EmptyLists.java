/* Stand-in: kotlin.collections.EmptyList (adapter under the minified name). */
package app.collect;

public class EmptyLists {
}
