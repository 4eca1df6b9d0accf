/* Stand-in: kotlinx.coroutines context element (c) – low confidence (adapter under the minified name). */
package sb;

public class d_2 {
}
