/* Stand-in: kotlin.collections.ReversedListReadOnly (asReversed view) – low confidence (adapter under the minified name). */
package strings;

public class MatchGroups {
}
