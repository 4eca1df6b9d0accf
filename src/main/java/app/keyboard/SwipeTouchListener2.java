/*
 * Touch handler for a key button that turns a horizontal drag into step moves of a selected item
 * and a plain tap into a click. On down it gets the item from selector and starts tracking. On
 * move, once horizontal travel passes slop and is larger than vertical travel, it switches to
 * dragging and reports step changes to mover. On up it stops tracking and clicks if there was no
 * drag. tracker and untracker hear when tracking starts and stops, releaser gets any held item at
 * the end, and enabled and canDrag are checked again throughout.
 */
package app.keyboard;

import android.view.MotionEvent;
import android.view.View;
import app.task.PhraseSaveTask;
import app.util3.AppUtils;

public final class SwipeTouchListener2 implements View.OnTouchListener {
    public final LegendButton view;
    public final float slop;
    public final float pixelsPerStep;
    public final PhraseSaveTask enabled;
    public final EditorCommand selector;
    public final KeyboardCallback canDrag;
    public final BindingAction mover;
    public final BindingAction releaser;
    public final KeyboardCallback tracker;
    public final KeyboardCallback untracker;
    /**
     * startX and startY hold the down position; lastOffset is the step count already sent to
     * mover, so only changes are reported.
     */
    public float startX;
    public float startY;
    public boolean tracking;
    public boolean dragging;
    public int lastOffset;
    public Object item;

    public SwipeTouchListener2(LegendButton legendButton, float f, float f2, PhraseSaveTask phraseSaveTask, EditorCommand editorCommand, KeyboardCallback function1, BindingAction function2, BindingAction function22, KeyboardCallback function12, KeyboardCallback function13) {
        this.view = legendButton;
        this.slop = f;
        this.pixelsPerStep = f2;
        this.enabled = phraseSaveTask;
        this.selector = editorCommand;
        this.canDrag = function1;
        this.mover = function2;
        this.releaser = function22;
        this.tracker = function12;
        this.untracker = function13;
    }

    /**
     * Does nothing unless tracking, so repeat calls are harmless. tracking and item are cleared
     * before untracker and releaser run, so a nested call returns early. Within onTouch, commit is
     * false only on up.
     */
    public final void cancel(boolean commit) {
        if (this.tracking) {
            this.tracking = false;
            LegendButton legendButton = this.view;
            legendButton.setPressed(false);
            Object legend = this.item;
            this.item = null;
            this.untracker.invoke(this);
            if (legend != null) {
                this.releaser.g(legend, Boolean.valueOf(commit));
            }
        }
    }

    public final boolean isDragging() {
        // enabled and canDrag are re-read on each call, so this can turn false mid-drag with no
        // touch event.
        if (this.tracking && this.dragging && ((Boolean) this.enabled.invoke()).booleanValue()) {
            Object legend = this.item;
            if (legend != null && ((Boolean) this.canDrag.invoke(legend)).booleanValue()) {
                return true;
            }
        }
        return false;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        int actionMasked = event.getActionMasked();
        // Action 0 is ACTION_DOWN: any earlier tracking ends with commit true before a new one
        // starts. When disabled, returning false lets the view handle the down itself.
        if (actionMasked == 0) {
            cancel(true);
            if (!((Boolean) this.enabled.invoke()).booleanValue()) {
                return false;
            }
            this.tracker.invoke(this);
            this.tracking = true;
            this.dragging = false;
            this.lastOffset = 0;
            this.startX = event.getX();
            this.startY = event.getY();
            this.item = this.selector.run();
            this.view.setPressed(true);
            return true;
        }
        if (this.tracking) {
            // Tracking ends when disabled, when more than one pointer is down, or on ACTION_CANCEL
            // (3) or ACTION_POINTER_DOWN (5).
            if (!((Boolean) this.enabled.invoke()).booleanValue() || event.getPointerCount() != 1 || xa.i_2.Y(new Integer[]{3, 5}).contains(Integer.valueOf(event.getActionMasked()))) {
                cancel(true);
                return true;
            }
            float tx = event.getX() - this.startX;
            float ty = event.getY() - this.startY;
            float absTy = Math.abs(ty);
            // A vertical swipe or leaving the key's band ends tracking
            if (absTy > this.slop && ((!this.dragging && Math.abs(ty) > Math.abs(tx)) || event.getY() < -this.slop || event.getY() > ((float) this.view.getHeight()) + this.slop)) {
                cancel(true);
                return true;
            }
            // Action 2 is ACTION_MOVE.
            if (event.getActionMasked() == 2) {
                if (!this.dragging && Math.abs(tx) > this.slop && Math.abs(tx) > Math.abs(ty)) {
                    // Starting a drag clears the pressed look and cancels long press. mover first
                    // gets 0 for the item, if it may be dragged.
                    this.dragging = true;
                    this.view.setPressed(false);
                    this.view.cancelLongPress();
                    Object item = this.item;
                    if (item != null && ((Boolean) this.canDrag.invoke(item)).booleanValue()) {
                        this.mover.g(item, 0);
                    }
                }
                if (this.dragging) {
                    Object item2 = this.item;
                    if (item2 == null || !((Boolean) this.canDrag.invoke(item2)).booleanValue()) {
                        cancel(true);
                        return true;
                    }
                    // Horizontal travel in whole steps, truncated toward zero and clamped to
                    // -64..64; only the change is sent. Example: pixelsPerStep 20, tx 65 gives 3,
                    // and a later tx 30 gives 1, so mover gets -2.
                    int offset = AppUtils.clampInt((int) (tx / this.pixelsPerStep), -64, 64);
                    int delta = offset - this.lastOffset;
                    this.lastOffset = offset;
                    if (delta != 0) {
                        this.mover.g(item2, Integer.valueOf(delta));
                        return true;
                    }
                }
            } else if (event.getActionMasked() == 1) {
                boolean isDrag = this.dragging;
                cancel(false);
                if (!isDrag && ((Boolean) this.enabled.invoke()).booleanValue()) {
                    this.view.performClick();
                }
            }
        }
        // All remaining events are consumed, including events that arrive while not tracking.
        return true;
    }
}
