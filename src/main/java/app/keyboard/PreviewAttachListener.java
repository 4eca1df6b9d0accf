/*
 * The listener keeps no state of its own: it holds the shared refs and flag of the preview
 * gesture, which the long-click, touch and hold-end code also read and write. Both callbacks hand
 * that state to ProductLookupView's static helpers, so attach and detach stay in step with them.
 */
package app.keyboard;

import android.view.View;

import java.util.List;

/**
 * Ties the hold-to-preview state to the first image's window: attaching reapplies the last
 * original-image summary, detaching cancels any hold and pending load.
 */
public final class PreviewAttachListener implements View.OnAttachStateChangeListener {
    public final kb.p_2 previewRef;
    public final kb.p_2 previewKeyRef;
    public final kb.p_2 touchRef;
    public final kb.p_2 holdRef;
    public final kb.l_2 holding;
    public final kb.p_2 pendingRef;
    public final kb.p_2 summaryRef;
    public final ProductLookupView view;
    public final List previews;

    public PreviewAttachListener(kb.p_2 previewRef, kb.p_2 previewKeyRef, kb.p_2 touchRef, kb.p_2 holdRef, kb.l_2 holding,
                                 kb.p_2 pendingRef, kb.p_2 summaryRef, ProductLookupView view, List previews) {
        this.previewRef = previewRef;
        this.previewKeyRef = previewKeyRef;
        this.touchRef = touchRef;
        this.holdRef = holdRef;
        this.holding = holding;
        this.pendingRef = pendingRef;
        this.summaryRef = summaryRef;
        this.view = view;
        this.previews = previews;
    }

    @Override
    public final void onViewAttachedToWindow(View attached) {
        // A null summary means no original-image summary has been set yet, so a first attach
        // reapplies nothing.
        Object summary = summaryRef.b;
        if (summary != null) {
            ProductLookupView.updateOriginalSummary(summaryRef, view, previews, (String) summary);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View detached) {
        // Once the preview is cancelled, the touched view and the hold's end action are cleared
        // too. A finger-up arriving after a reattach then matches no view and finds no end action
        // to run.
        ProductLookupView.cancelPreview(previewRef, previewKeyRef, holding, pendingRef);
        touchRef.b = null;
        holdRef.b = null;
    }
}
