/* Stand-in: kotlin.collections.SetsKt.mutableSetOf (adapter under the minified name). */
package app.collections;

public class SetOps {
}
