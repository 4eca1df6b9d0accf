/*
 * A touch listener that copies tracker.defaultItem into overrideItem on press and clears it on
 * cancel. On release it lets the view process the event itself, then posts a task with the tracker
 * and the item that was captured. Every other event passes through untouched.
 */
package app.keyboard;

import android.view.MotionEvent;
import android.view.View;

import app.player.internal.TaskRunnable;

public final class PressTouchListener implements View.OnTouchListener {

    public final TouchTracker tracker;

    public PressTouchListener(TouchTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        TouchTracker tracker = this.tracker;
        // Action codes: 0 is ACTION_DOWN, 1 is ACTION_UP, 3 is ACTION_CANCEL.
        if (actionMasked == 0) {
            tracker.overrideItem = tracker.defaultItem;
            return false;
        } else if (actionMasked != 1) {
            if (actionMasked == 3) {
                tracker.overrideItem = null;
            }
            return false;
        } else {
            // The item is read before onTouchEvent, so the posted task gets the value from release
            // time even if the click handling changes overrideItem.
            Object obj = tracker.overrideItem;
            view.onTouchEvent(motionEvent);
            view.post(new TaskRunnable(22, tracker, obj));
            // The view has already received the up event from the call above, so returning true
            // stops it from being delivered a second time.
            return true;
        }
    }
}
