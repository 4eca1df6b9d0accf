/* Stand-in: kotlin.collections.EmptyList (adapter under the minified name). */
package xa;

public class EmptyList {
}
