/* Stand-in: kotlin.collections.MapsKt (adapter under the minified name). */
package collections;

public class MapsKt {
}
