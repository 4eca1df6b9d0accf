/* Stand-in: com.google.common.collect.ImmutableList (copyOf) (adapter under the minified name). */
package app.collect;

public class Cues {
}
