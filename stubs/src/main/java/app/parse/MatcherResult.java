/* Stand-in for kotlin.text.MatcherMatchResult under a renamed name: groups() is groupValues. */
package app.parse;

public class MatcherResult extends pb.MatcherMatchResult {
    public MatcherResult(java.util.regex.Matcher matcher, CharSequence input) {
        super(matcher, input);
    }

    /** groupValues: each group's text, "" for a group that did not take part */
    public MatchGroups groups() {
        java.util.ArrayList values = new java.util.ArrayList();
        for (int i = 0; i <= matcher.groupCount(); i++) {
            String group = matcher.group(i);
            values.add(group == null ? "" : group);
        }
        return new MatchGroups(values);
    }
}
