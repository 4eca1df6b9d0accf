/* Stand-in: kotlin.collections.ArrayDeque (addLast/isEmpty/clear) – name mislabelled; used as buffer in DalbeRelManager (only the class so far: its members are not written yet). */
package dalberel;

public class LookupState {
}
