/* Stand-in: com.google.common.base.Joiner (Joiner.on(separator)); it hands on to guava's Joiner. */
package app.text;

import com.google.common.base.Joiner;

public class LineJoiner {
    private final Joiner joiner;

    /** kind is the minifier's constructor tag (2: a joiner on a String separator) */
    public LineJoiner(String separator, int kind) {
        this.joiner = Joiner.on(separator);
    }

    /** join(parts) */
    public String join(java.util.List parts) {
        return joiner.join(parts);
    }
}
