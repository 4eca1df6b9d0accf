/* Stand-in: merged Kotlin helpers: m = enums.EnumEntriesKt.enumEntries, w = CollectionsKt.listOf(single) (adapter under the minified name). */
package sc;

public class a_2 {
}
