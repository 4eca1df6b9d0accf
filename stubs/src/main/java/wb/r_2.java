/* Stand-in: kotlinx.coroutines.internal select/segment state (only the class so far: its members are not written yet). */
package wb;

public class r_2 {
}
