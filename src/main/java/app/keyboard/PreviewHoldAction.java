/*
 * Reads and clears the same holding flag and refs that the long-click listener sets when a hold
 * starts. The touch listener runs this end action when the finger lifts or the gesture is
 * cancelled.
 */
package app.keyboard;

/** Ends a hold-to-preview: drops the previewed image and any pending original load. */
public final class PreviewHoldAction implements jb.a_2 {
    public final kb.p_2 holdRef;
    public final kb.p_2 previewRef;
    public final kb.l_2 holding;
    public final kb.p_2 touchRef;
    public final kb.p_2 pendingRef;
    public final LookupImageView first;
    public final jb.a_2 check;
    public final ProductLookupView view;

    public PreviewHoldAction(kb.p_2 holdRef, kb.p_2 previewRef, kb.l_2 holding, kb.p_2 touchRef, kb.p_2 pendingRef,
                             LookupImageView first, jb.a_2 check, ProductLookupView view) {
        this.holdRef = holdRef;
        this.previewRef = previewRef;
        this.holding = holding;
        this.touchRef = touchRef;
        this.pendingRef = pendingRef;
        this.first = first;
        this.check = check;
        this.view = view;
    }

    @Override
    public final Object b() {
        // With no hold running, a repeated call does nothing.
        if (!holding.a) {
            return wa.k_2.a;
        }
        holding.a = false;
        holdRef.b = null;
        previewRef.b = null;
        // The pending handle is taken out of its ref before it is invoked, so no later call can
        // invoke it again.
        jb.a_2 pending = (jb.a_2) pendingRef.b;
        pendingRef.b = null;
        if (pending != null) {
            pending.b();
        }
        // The first image is redrawn only while it is shown and its render is current; otherwise
        // nothing on screen needs updating.
        if (ProductLookupView.isPreviewVisible(first, check)) {
            first.invalidate();
        }
        return wa.k_2.a;
    }
}
