/* R8 API-26 outline: a fixed-width value cell shrinks its text to fit (uniform auto-size from 10sp up to the
   cell's 14sp, TextView.setAutoSizeTextTypeUniformWithConfiguration). */
package compat;

import android.util.TypedValue;
import android.widget.TextView;

public class ChannelInitializer {
    public static void applyApi26Style(TextView view) {
        view.setAutoSizeTextTypeUniformWithConfiguration(10, 14, 1, TypedValue.COMPLEX_UNIT_SP);
    }
}
