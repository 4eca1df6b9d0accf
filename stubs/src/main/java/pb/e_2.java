/* Stand-in: kotlin.text.MatcherMatchResult.groupValues list (get(i)) (adapter under the minified name). */
package pb;

public class e_2 {
}
