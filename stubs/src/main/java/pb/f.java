/* Stand-in: kotlin.text.MatcherMatchResult (ctor(matcher,input); a()=groupValues) (adapter under the minified name). */
package pb;

public class f {
}
