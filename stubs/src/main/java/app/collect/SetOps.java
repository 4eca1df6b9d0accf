/* Stand-in: kotlin.collections.SetsKt.minus (adapter under the minified name). */
package app.collect;

public class SetOps {
}
