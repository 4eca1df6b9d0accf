/* Stand-in: kotlin.text Regex.matches helper (t) – low confidence (adapter under the minified name). */
package app.camera2;

public class b_2 {
}
