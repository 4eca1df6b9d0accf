/* Stand-in: kotlin.collections.EmptySet (adapter under the minified name). */
package app.collections;

public class EmptySetHolder {
}
