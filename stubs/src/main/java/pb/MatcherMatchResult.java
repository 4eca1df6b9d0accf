/* Stand-in: kotlin.text.MatcherMatchResult (adapter under the minified name). */
package pb;

public class MatcherMatchResult {
}
