/* Stand-in: kotlin.collections.EmptyList (adapter under the minified name). */
package app.collections;

public class EmptyListHolder {
}
