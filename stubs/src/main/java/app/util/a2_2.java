/* Stand-in: kotlinx.coroutines deferred queue (f, d) – low confidence (only the class so far: its members are not written yet). */
package app.util;

public class a2_2 {
}
