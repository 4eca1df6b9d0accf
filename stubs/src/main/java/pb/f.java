/* Stand-in for kotlin.text.MatcherMatchResult under its minified name: the result of a regex match; a() is
   groupValues (an empty string for a group that did not take part). */
package pb;

import java.util.ArrayList;
import java.util.regex.Matcher;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class f extends MatcherMatchResult {
    /** the matcher under its minified name (DateNormalizer reads it) */
    public final Matcher a;

    public f(Matcher matcher, CharSequence input) {
        super(matcher, input);
        this.a = matcher;
    }

    /** next() under its minified name */
    public f b() {
        return next();
    }

    /** groupValues */
    public e_2 a() {
        ArrayList values = new ArrayList();
        for (int i = 0; i <= matcher.groupCount(); i++) {
            String group = matcher.group(i);
            values.add(group == null ? "" : group);
        }
        return new e_2(values, false);
    }

    /** value */
    public String getValue() {
        return matcher.group();
    }

    /** next() match in the same input, or null */
    public f next() {
        int end = matcher.end() + (matcher.end() == matcher.start() ? 1 : 0);
        if (end > input.length()) {
            return null;
        }
        Matcher nextMatcher = matcher.pattern().matcher(input);
        return nextMatcher.find(end) ? new f(nextMatcher, input) : null;
    }
}
