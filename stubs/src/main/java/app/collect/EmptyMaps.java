/* Stand-in: kotlin.collections.EmptyMap (adapter under the minified name). */
package app.collect;

public class EmptyMaps {
}
