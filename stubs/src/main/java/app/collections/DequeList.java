/* Stand-in: kotlin.collections.ArrayDeque (adapter under the minified name). */
package app.collections;

public class DequeList {
}
