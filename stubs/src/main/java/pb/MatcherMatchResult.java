/* Stand-in for kotlin.text.MatcherMatchResult under a renamed name (matcher is the java.util.regex.Matcher); pb.f extends it. */
package pb;

public class MatcherMatchResult {
    public final java.util.regex.Matcher matcher;
    public final CharSequence input;

    public MatcherMatchResult(java.util.regex.Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }
}
