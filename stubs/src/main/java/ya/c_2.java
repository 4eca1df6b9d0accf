/* Stand-in: kotlin.collections.builders.ListBuilder (adapter under the minified name). */
package ya;

public class c_2 {
}
