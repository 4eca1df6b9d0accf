// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.widget;

public class AutoSizeHelper {
    public static java.lang.Object enable(android.widget.TextView p0) {
        return null;
    }
}
