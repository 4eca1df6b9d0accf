/*
 * Starts a repeating long-press action for a LegendButton. Deletable buttons get an editor state
 * from the host bar and open the editor, while other buttons run onRelease. Either way, the button
 * reposts its longPressRunnable every 70 ms while pending stays set.
 */
package app.keyboard;

import android.view.View;

import app.http.ActionLambda;
import kotlin.jvm.functions.Function0;

public final class LongPressListener implements View.OnLongClickListener {

    public final LegendButton item;
    public final CandidateBar owner;
    public final Function0 onRelease;

    public LongPressListener(LegendButton item, CandidateBar owner, Function0 onRelease) {
        this.item = item;
        this.owner = owner;
        this.onRelease = onRelease;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View it) {
        CandidateBar candidateBar = this.owner;
        Function0 onRelease = this.onRelease;
        LegendButton legendButton = this.item;
        boolean deletable = legendButton.deletable;
        // A deletable button that is not already long-pressing first calls b on the host's current
        // themeHelper and then asks colorScheme for a state; only a non-null state makes the
        // button's touchToken the new themeHelper.
        if (deletable && !legendButton.longPressing) {
            CandidateBar candidateBar2 = legendButton.host;
            actions.ButtonLambda actionLambda = candidateBar2.themeHelper;
            if (actionLambda != null) {
                actionLambda.b();
            }
            if ((legendButton.pendingValue = candidateBar2.colorScheme.createState()) != null) {
                candidateBar2.themeHelper = legendButton.touchToken;
            }
        }
        // A deletable button left without a state does nothing further, yet the click is still
        // consumed by returning true.
        if (!deletable || legendButton.pendingValue != null) {
            legendButton.pending = true;
            if (deletable) {
                candidateBar.colorScheme.showEditor(legendButton.pendingValue);
            } else {
                onRelease.invoke();
            }
            // Keep repeating while the press lasts
            if (legendButton.pending) {
                legendButton.postDelayed(legendButton.longPressRunnable, 70L);
            }
        }
        return true;
    }
}
