/* Stand-in: kotlin.collections.builders.MapBuilder (adapter under the minified name). */
package ya;

public class MapBuilder {
}
