/*
 * Watches a drag that started from one view and cleans up when the drag ends. When the drop was
 * not accepted, it runs a cancel action.
 */
package app.keyboard;

import android.view.DragEvent;
import android.view.View;

public final class DragListener implements View.OnDragListener {
    public final jb.a_2 onCancel;
    public final ImageDragSession owner;
    public final View view;

    public DragListener(View view, ImageDragSession imageDragSession, jb.a_2 action) {
        this.view = view;
        this.owner = imageDragSession;
        this.onCancel = action;
    }

    @Override // android.view.View.OnDragListener
    public final boolean onDrag(View v, DragEvent dragEvent) {
        View view = this.view;
        view.getClass();
        jb.a_2 action = this.onCancel;
        action.getClass();
        // Action 4 is DragEvent.ACTION_DRAG_ENDED: the listener unregisters itself and clears
        // owner.dragView so the session no longer points at this view.
        if (dragEvent.getAction() == 4) {
            view.setOnDragListener(null);
            this.owner.dragView = null;
            // getResult() is false when no target accepted the drop, so onCancel runs only for
            // failed or abandoned drags.
            if (!dragEvent.getResult()) {
                action.b();
            }
        }
        // Returns true only for ACTION_DRAG_STARTED (1), which is what keeps this view receiving
        // the rest of the drag's events.
        return dragEvent.getAction() == 1;
    }
}
