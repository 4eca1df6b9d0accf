/* Stand-in: kotlinx.coroutines store/job holder – low confidence (adapter under the minified name). */
package app.util;

public class j3_2 {
}
