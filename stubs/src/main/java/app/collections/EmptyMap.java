/* Stand-in: kotlin.collections.EmptyMap (adapter under the minified name). */
package app.collections;

public class EmptyMap {
}
