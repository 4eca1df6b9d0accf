/* Stand-in: kotlinx.coroutines deferred queue (f, d) – low confidence (adapter under the minified name). */
package app.util;

public class a2_2 {
}
