/* Stand-in: kotlin.collections.builders.MapBuilder (adapter under the minified name). */
package app.builders;

public class MapBuilder {
}
