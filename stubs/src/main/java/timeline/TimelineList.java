/* Stand-in: com.google.common.collect.ImmutableList.copyOf (timeline list) (adapter under the minified name). */
package timeline;

public class TimelineList {
}
