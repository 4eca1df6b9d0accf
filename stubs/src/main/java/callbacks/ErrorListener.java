// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package callbacks;

public class ErrorListener {
    public ErrorListener(java.lang.Object p0) {
    }
}
