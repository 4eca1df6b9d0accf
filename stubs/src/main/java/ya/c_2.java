/* Stand-in: kotlin.collections.builders.ListBuilder (only the class so far: its members are not written yet). */
package ya;

public class c_2 {
}
