/* Stand-in: kotlin.text Regex.matches helper (t) – low confidence (only the class so far: its members are not written yet). */
package app.camera2;

public class b_2 {
}
