/* Stand-in: kotlin.collections.EmptyList/EmptyMap – low confidence (adapter under the minified name). */
package values;

public class Empty {
}
