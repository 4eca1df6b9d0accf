/* Stand-in: kotlin.text.MatcherMatchResult (adapter under the minified name). */
package app.parse;

public class MatcherResult {
}
