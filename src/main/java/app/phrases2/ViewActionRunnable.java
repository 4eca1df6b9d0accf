/*
 * Runs one of five PhraseSettingsActivity tasks, chosen by the action code. Codes 0 to 3 work on
 * views, so they must run on the UI thread and are posted there. The default code loads the phrase
 * store and sends the outcome back through runOnUiThread, so it is queued on the activity's
 * executor, as PhraseActionLambda code 2 does.
 */
package app.phrases2;

import android.graphics.Rect;
import android.view.WindowInsetsController;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import app.player.internal.TaskRunnable;

import app.util2.CommonUtils;

import compat.InsetsControllerCalls;

import dev.octopus.ime.phrases.PhraseSettingsActivity;

public final class ViewActionRunnable implements Runnable {
    public final int action;
    public final PhraseSettingsActivity activity;

    public ViewActionRunnable(PhraseSettingsActivity phraseSettingsActivity, int action) {
        this.action = action;
        this.activity = phraseSettingsActivity;
    }

    @Override
    public final void run() {
        int action = this.action;
        PhraseSettingsActivity phraseSettingsActivity = this.activity;
        switch (action) {
            // Brings the whole status line into view at once rather than animated. A null status
            // view throws instead of returning.
            case 0: {
                int mode = PhraseSettingsActivity.defaultMode;
                TextView textView = phraseSettingsActivity.statusText;
                if (textView != null) {
                    TextView textView2 = phraseSettingsActivity.statusText;
                    if (textView2 != null) {
                        int width = textView2.getWidth();
                        TextView textView3 = phraseSettingsActivity.statusText;
                        if (textView3 != null) {
                            textView.requestRectangleOnScreen(new Rect(0, 0, width, textView3.getHeight()), true);
                            return;
                        }
                    }
                    kb.i_2.f("status");
                    throw null;
                }
                kb.i_2.f("status");
                throw null;
            }
            // Hands the window's insets controller, when the window has one, to
            // InsetsControllerCalls.apply.
            case 1: {
                int mode = PhraseSettingsActivity.defaultMode;
                WindowInsetsController insetsController = phraseSettingsActivity.getWindow().getInsetsController();
                if (insetsController != null) {
                    InsetsControllerCalls.apply(insetsController);
                    return;
                }
                return;
            }
            // Posted by InsetsListener after padding changes. Only a phrase input that has focus
            // is scrolled into view, so an unfocused field is left where it is.
            case 2: {
                int mode = PhraseSettingsActivity.defaultMode;
                EditText editText = phraseSettingsActivity.phraseInput;
                if (editText != null) {
                    if (!editText.hasFocus()) {
                        editText = null;
                    }
                    if (editText != null) {
                        editText.requestRectangleOnScreen(new Rect(0, 0, editText.getWidth(), editText.getHeight()), true);
                        return;
                    }
                    return;
                }
                return;
            }
            // Resets the scroll position to the top; a null scroll view throws.
            case 3: {
                int mode = PhraseSettingsActivity.defaultMode;
                ScrollView scrollView = phraseSettingsActivity.scrollView;
                if (scrollView != null) {
                    scrollView.scrollTo(0, 0);
                    return;
                } else {
                    kb.i_2.f("scroll");
                    throw null;
                }
            }
            // A failed load is wrapped in wa.e_2 rather than thrown. TaskRunnable code 5 on the UI
            // thread therefore receives either the store or the wrapped error.
            default: {
                int mode = PhraseSettingsActivity.defaultMode;
                Object result;
                try {
                    result = CommonUtils.getPhraseStore(phraseSettingsActivity);
                } catch (Throwable throwable) {
                    result = new wa.e_2(throwable);
                }
                phraseSettingsActivity.runOnUiThread(new TaskRunnable(5, phraseSettingsActivity, result));
                return;
            }
        }
    }
}
