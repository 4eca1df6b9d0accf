/* Stand-in: com.google.common.collect.ImmutableList.copyOf (timeline list) (only the class so far: its members are not written yet). */
package timeline;

public class TimelineList {
}
