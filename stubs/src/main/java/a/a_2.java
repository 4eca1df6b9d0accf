/* Stand-in: kotlin.collections.SetsKt (Y(e)=setOf(single element)) (adapter under the minified name). */
package a;

public class a_2 {
}
