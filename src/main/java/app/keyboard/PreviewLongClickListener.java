package app.keyboard;

import android.view.View;

/**
 * Long press on a product image: while the image is shown and its render current, the hold
 * starts on it. With the originals ready (previewRef holds their drag source) the drag starts
 * (TouchImageHandler in dismissRef); otherwise the originals are fetched (taskRef), and the drag
 * starts once they are ready while the hold lasts. Lifting the finger ends the hold
 * (ResetTouchListener).
 */
public final class PreviewLongClickListener implements View.OnLongClickListener {
    public final LookupImageView image;
    public final kb.p_2 holdRef;
    public final kb.l_2 holding;
    public final kb.p_2 previewRef;
    public final ProductLookupView view;
    public final kb.p_2 previewKeyRef;
    public final kb.p_2 taskRef;
    public final kb.p_2 summaryRef;
    public final kb.p_2 dismissRef;
    public final LookupImageView first;
    public final jb.a_2 check;

    public PreviewLongClickListener(LookupImageView image, kb.p_2 holdRef, kb.l_2 holding, kb.p_2 previewRef, ProductLookupView view,
                                    kb.p_2 previewKeyRef, kb.p_2 taskRef, kb.p_2 summaryRef, kb.p_2 dismissRef,
                                    LookupImageView first, jb.a_2 check) {
        this.image = image;
        this.holdRef = holdRef;
        this.holding = holding;
        this.previewRef = previewRef;
        this.view = view;
        this.previewKeyRef = previewKeyRef;
        this.taskRef = taskRef;
        this.summaryRef = summaryRef;
        this.dismissRef = dismissRef;
        this.first = first;
        this.check = check;
    }

    @Override
    public final boolean onLongClick(View clicked) {
        if (!ProductLookupView.isPreviewVisible(image, check) || holding.a) {
            return false;
        }
        holding.a = true;
        holdRef.b = image;
        kotlin.jvm.functions.Function0 task = (kotlin.jvm.functions.Function0) (previewRef.b != null ? dismissRef.b : taskRef.b);
        if (task != null) {
            task.invoke();
        }
        return true;
    }
}
