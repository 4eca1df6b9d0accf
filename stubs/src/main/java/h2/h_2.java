/* Stand-in: kotlin.text.CharsKt (u = equals(char,char,ignoreCase)); merged with Xiaomi logger f() (adapter under the minified name). */
package h2;

public class h_2 {
}
