/* Stand-in: ImmutableCollection.Builder.expandedCapacity (adapter under the minified name). */
package app.guava;

public class GrowthPolicy {
}
