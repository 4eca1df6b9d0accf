/* Stand-in: com.google.common.collect.ImmutableMap empty (RegularImmutableMap.EMPTY) (adapter under the minified name). */
package collect;

public class TimelineDefaults {
}
