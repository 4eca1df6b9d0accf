/* Stand-in: kotlin.Result (value box; a() = value) (adapter under the minified name). */
package wa;

public class f {
}
