/*
 * One-shot pre-draw listener on a layout. Before the next draw it moves focus to the
 * CandidateBar's action button, or to its back button when there is none. It does so only if the
 * bar's extensionTick still equals the sequence captured at construction and the layout is still
 * the bar's toolbar.
 */
package app.keyboard;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import kotlin.jvm.internal.Intrinsics;

public final class FocusOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
    public final LinearLayout anchor;
    public final long sequence;
    public final CandidateBar screen;

    public FocusOnPreDraw(LinearLayout linearLayout, long j, CandidateBar keyboardView) {
        this.anchor = linearLayout;
        this.sequence = j;
        this.screen = keyboardView;
    }

    @Override
    public final boolean onPreDraw() {
        LinearLayout linearLayout = this.anchor;
        // Removing itself first makes the listener run once. isAlive is checked because calls on a
        // dead ViewTreeObserver throw.
        if (linearLayout.getViewTreeObserver().isAlive()) {
            linearLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        CandidateBar keyboardView = this.screen;
        // If extensionTick has changed since this listener was created, focus is left alone.
        if (this.sequence == keyboardView.extensionTick) {
            LinearLayout toolbar = keyboardView.toolbar;
            if (toolbar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                throw null;
            }
            // Focus moves only while no named layout is set, and toolbar must already be
            // initialised or the access throws.
            if (toolbar == linearLayout && keyboardView.layoutName == null) {
                View focusTarget = keyboardView.actionButton;
                if (focusTarget == null) {
                    focusTarget = keyboardView.backButton;
                }
                // Focus is requested only outside touch mode, such as during key or D-pad
                // navigation, and only on an attached, shown and enabled view.
                if (focusTarget != null && focusTarget.isAttachedToWindow() && focusTarget.isShown() && focusTarget.isEnabled() && !focusTarget.isInTouchMode()) {
                    focusTarget.requestFocus();
                }
            }
        }
        // Returning true lets this draw go ahead.
        return true;
    }
}
