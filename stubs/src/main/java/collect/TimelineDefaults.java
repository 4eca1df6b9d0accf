/* Stand-in: com.google.common.collect.ImmutableMap empty (RegularImmutableMap.EMPTY) (only the class so far: its members are not written yet). */
package collect;

public class TimelineDefaults {
}
