/* Stand-in: com.google.common.collect.ImmutableMap.Builder (media3 period map) (adapter under the minified name). */
package builders;

public class PeriodMapBuilder {
}
