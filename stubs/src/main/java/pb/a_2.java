/* Stand-in: kotlin.text.Charsets (a = UTF_8, b) (adapter under the minified name). */
package pb;

public class a_2 {
}
