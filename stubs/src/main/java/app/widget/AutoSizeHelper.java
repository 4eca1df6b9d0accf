// Stand-in for androidx.core.widget.TextViewCompat's auto-size call on API 26 and later: the text view sizes its
// text uniformly to fit (TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM with the default sizes).
package app.widget;

import android.widget.TextView;

public class AutoSizeHelper {
    public static void enable(TextView textView) {
        textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }
}
