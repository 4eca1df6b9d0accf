/* Stand-in: com.google.common.collect.ImmutableMap.Builder (media3 period map) (only the class so far: its members are not written yet). */
package builders;

public class PeriodMapBuilder {
}
