/* Stand-in: kotlinx.coroutines store/job holder – low confidence (only the class so far: its members are not written yet). */
package app.util;

public class j3_2 {
}
