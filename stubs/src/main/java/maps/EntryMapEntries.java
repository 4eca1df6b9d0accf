/* Stand-in: kotlin.collections.builders.MapBuilderEntries (adapter under the minified name). */
package maps;

public class EntryMapEntries {
}
