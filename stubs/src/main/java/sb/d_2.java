/* Stand-in: kotlinx.coroutines context element (c) – low confidence (only the class so far: its members are not written yet). */
package sb;

public class d_2 {
}
