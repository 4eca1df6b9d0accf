/* Stand-in for two classes of the Kotlin library that the minifier gave one name: kotlin.jvm.internal.Ref.ObjectRef
   (new p_2() or new p_2(false); b is element) and kotlin.text.Regex (new p_2(pattern); b is the compiled
   java.util.regex.Pattern, b(input) is matches, a(regex, input) is findAll). */
package kb;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class p_2 implements Serializable {
    public Object b;

    /** an ObjectRef */
    public p_2() {
    }

    /** an ObjectRef (the flag the minifier gave the constructor has no meaning here) */
    public p_2(boolean unused) {
    }

    /** a Regex of pattern */
    public p_2(String pattern) {
        this.b = Pattern.compile(pattern);
    }

    /** Regex.matches(input) */
    public boolean b(CharSequence input) {
        return ((Pattern) b).matcher(input).matches();
    }

    /** Regex.find(input, startIndex), or null */
    public pb.f find(CharSequence input, int startIndex) {
        Matcher matcher = ((Pattern) b).matcher(input);
        return matcher.find(startIndex) ? new pb.f(matcher, input) : null;
    }

    /** Regex.findAll(input) */
    public static gb.h_2 a(p_2 regex, CharSequence input) {
        kotlin.jvm.functions.Function0 first = () -> regex.find(input, 0);
        kotlin.jvm.functions.Function1 next = match -> ((pb.f) match).next();
        return new gb.h_2(first, next, 2);
    }

    @Override
    public String toString() {
        return b instanceof Pattern ? b.toString() : String.valueOf(b);
    }
}
