/* Stand-in: kotlin.jvm.internal.ArrayIterator (adapter under the minified name). */
package kb;

public class a_2 {
}
