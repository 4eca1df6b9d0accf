/* Stand-in: com.google.common.collect.ImmutableList (copyOf) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.collect;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Cues {
    private Cues() {
    }

    public static java.util.ArrayList copyOf(java.util.Collection items) {
        return new java.util.ArrayList(items);
    }
}
