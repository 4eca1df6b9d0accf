/*
 * Pads the view it is attached to so its content clears the system bars and the on-screen
 * keyboard. It then posts ViewActionRunnable code 2 to keep a focused phrase input visible. The
 * bottom padding is the larger of the two bottom insets: a 48 px navigation bar with an 800 px
 * keyboard gives 800.
 */
package app.phrases2;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import dev.octopus.ime.phrases.PhraseSettingsActivity;

public final class InsetsListener implements android.view.View.OnApplyWindowInsetsListener {
    public final PhraseSettingsActivity activity;

    public InsetsListener(PhraseSettingsActivity phraseSettingsActivity) {
        this.activity = phraseSettingsActivity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        int mode = PhraseSettingsActivity.defaultMode;
        view.getClass();
        windowInsets.getClass();
        Insets insets = windowInsets.getInsets(WindowInsets.Type.systemBars());
        insets.getClass();
        Insets insets2 = windowInsets.getInsets(WindowInsets.Type.ime());
        insets2.getClass();
        view.setPadding(insets.left, insets.top, insets.right, Math.max(insets.bottom, insets2.bottom));
        view.post(new ViewActionRunnable(this.activity, 2));
        // Returning CONSUMED stops these insets from being passed on to child views.
        return WindowInsets.CONSUMED;
    }
}
