/* Stand-in: kotlinx.coroutines.internal select/segment state (adapter under the minified name). */
package wb;

public class r_2 {
}
