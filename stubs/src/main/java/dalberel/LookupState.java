/* Stand-in: kotlin.collections.ArrayDeque (addLast/isEmpty/clear) – name mislabelled; used as buffer in DalbeRelManager (adapter under the minified name). */
package dalberel;

public class LookupState {
}
