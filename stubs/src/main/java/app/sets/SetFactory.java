/* Stand-in: kotlin.collections.SetsKt.setOf (adapter under the minified name). */
package app.sets;

public class SetFactory {
}
