/* Stand-in: kotlin.io.TextStreamsKt.readText (z) – low confidence (adapter under the minified name). */
package app.util;

public class v_2 {
}
