/* Stand-in: kotlin.collections.builders.MapBuilder (adapter under the minified name). */
package maps;

public class EntryMap {
}
