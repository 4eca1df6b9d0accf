/* Stand-in: kotlin.collections.EmptyList (adapter under the minified name). */
package app.collection;

public class EmptyItems {
}
