/*
 * Handles a tap on one key view. It first drops space-key taps when the view is not live or
 * belongs to an older layout. It then resets tap state held on the shared CandidateBar, gives
 * optional haptic and debug-trace feedback, and runs the stored callback last. Every field is
 * fixed at construction, so one listener is tied to one key, one layout timestamp and one
 * position.
 */
package app.keyboard;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;

public final class InputClickListener implements View.OnClickListener {

    public final String action;

    public final LegendButton v;

    /**
     * Used only for the space-key action, where it is checked against bar.layoutTimestamp.
     */
    public final long now;

    public final CandidateBar device;

    public final int position;

    public final jb.a_2 controlClick;

    public InputClickListener(String action, LegendButton target, long timestamp, CandidateBar controller, int position, jb.a_2 callback) {
        this.action = action;
        this.v = target;
        this.now = timestamp;
        this.device = controller;
        this.position = position;
        this.controlClick = callback;
    }

    @Override
    public final void onClick(View param1View) {
        CandidateBar bar = this.device;
        View view = this.v;

        if (this.action.equals("空格")) {
            // The space key only reacts while its view is live and belongs to the current layout
            if (!view.isAttachedToWindow() ||
                    !view.isShown() ||
                    !view.isEnabled()) {
                return;
            }

            if (this.now != bar.layoutTimestamp) {
                return;
            }
        }

        // Any task held in compositionState is stopped with cancel(true) before this tap is
        // handled; a null field means there is nothing to stop.
        SwipeTouchListener2 swipeTouchListener = bar.compositionState;
        if (swipeTouchListener != null)
            swipeTouchListener.cancel(true);

        // Key bounds are cleared for every action except "分词", and only while the key is still
        // attached and shown.
        if (!this.action.equals("分词") && view.isAttachedToWindow() && view.isShown())
            bar.keyBounds = null;

        // cancelPress runs unless the action is in the collection xa.i_2.Y builds from "继续选图" and
        // the empty string.
        if (!xa.i_2.Y(new String[] { "继续选图", "" }).contains(this.action))
            bar.cancelPress();

        if (bar.settings.haptics)
            view.performHapticFeedback(3);

        // Record the tapped key's screen bounds only in debuggable builds
        if (bar.touchTraceEnabled && (view.getContext().getApplicationInfo().flags & 2) != 0) {
            int[] arrayOfInt = new int[2];
            view.getLocationOnScreen(arrayOfInt);
            long uptimeMillis = SystemClock.uptimeMillis();
            String bounds = new Rect(
                    arrayOfInt[0], arrayOfInt[1],
                    view.getWidth() + arrayOfInt[0],
                    arrayOfInt[1] + view.getHeight()).flattenToString();
            // This overwrites any earlier snapshot, so only the latest tap's uptime, its "left top
            // right bottom" bounds string and its position are kept.
            bar.compositionAnimator = new DispatchSnapshot(uptimeMillis, bounds, this.position);
        }
        // The callback runs after every reset above; the space-key early returns skip it along
        // with everything else.
        this.controlClick.b();
    }
}
