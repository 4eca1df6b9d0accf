// androidx-part:generated
// Stand-in for androidx.core.widget.TextViewCompat auto-size.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.widget;

public class AutoSizeHelper {
    public static java.lang.Object enable(android.widget.TextView p0) {
        return null;
    }
}
