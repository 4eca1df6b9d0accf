/*
 * Shows a key preview bubble above a pressed key as a TextView added to the host bar's overlay,
 * and finds which popup button lies under a moving pointer. showHint filters labels; showHintView
 * checks that host and anchor are attached, shown, laid out and enabled, reuses the current bubble
 * when the same anchor and kind come again, and otherwise replaces it. dismissHint clears all hint
 * fields before removing the view and dismissing any popup, then notifies the listener only if
 * something was present. When the app is debuggable, shows, refusals and dismissals are recorded
 * in trace.
 */
package app.keyboard;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util3.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class KeyHintController {
    /**
     * Read once from the application flags; every trace update here is gated on it.
     */
    public final boolean debuggable;

    public PopupWindow popupWindow;

    /**
     * The view the current bubble belongs to; dismissIfTarget with a view acts only when it is
     * this anchor.
     */
    public View hintAnchor;

    public HintKind hintKind;

    /**
     * Set together with hintAnchor and hintKind when a bubble is added, and cleared with them on
     * dismissal; non-null means a bubble is in the overlay.
     */
    public TextView hintView;

    public PopupTouchHandler pendingMode;
    /**
     * Volatile, and each update assigns a new snapshot, so readers on other threads see the latest
     * assignment.
     */
    public volatile PreviewDebugState trace;

    public KeyHintController(CandidateBar hostView, jb.a_2 listener) {
        this.hostView = hostView;
        this.listener = listener;
        // ApplicationInfo.FLAG_DEBUGGABLE
        this.debuggable = (hostView.getContext().getApplicationInfo().flags & 2) != 0;
        this.trace = new PreviewDebugState(0L, false, false, false, false, false, false, false, false, false, 16383);
    }

    /**
     * Finds the popup button under the pointer: the anchor key while the pointer has not moved far enough,
     * otherwise the button of the touched row whose center is closest horizontally.
     */
    public static final Button findButtonAt(HoldTouchPoint start, float slop, kb.l_2 moved, Rect anchorRect, ArrayList buttons, boolean preferAnchor, LinearLayout layout, int padding, int rowHeight, int rowGap, int columns, MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        float dx = rawX - start.x;
        float dy = rawY - start.y;
        // moved is only set here, never cleared, so once the pointer has travelled slop from the
        // start it stays moved for later events using the same holder.
        if ((dy * dy) + (dx * dx) >= slop * slop) {
            moved.a = true;
        }
        // Over the anchor key, a button is returned without any row search when the list has one
        // entry, or when the anchor is preferred and the pointer has not moved.
        if (anchorRect.contains((int) rawX, (int) rawY) && (buttons.size() == 1 || (preferAnchor && !moved.a))) {
            return (Button) xa.k_2.i0(buttons);
        }
        if (moved.a) {
            int[] location = new int[2];
            layout.getLocationOnScreen(location);
            float x = rawX - location[0];
            float y = rawY - location[1];
            // Anchor edges are moved into layout coordinates so a pointer over an anchor lying
            // outside the layout still passes the vertical range check.
            int anchorTop = anchorRect.top - location[1];
            int anchorBottom = anchorRect.bottom - location[1];
            if (y < Math.min(0, anchorTop) || y > Math.max(layout.getHeight(), anchorBottom)) {
                return null;
            }
            int row = 0;
            // Row stays 0 unless the pointer is inside the layout and has moved vertically by at
            // least slop, so small vertical drift keeps the first row.
            if (y >= 0.0f && y < layout.getHeight() && Math.abs(dy) >= slop) {
                if (y < padding || y >= layout.getHeight() - padding) {
                    return null;
                }
                float offset = y - padding;
                int rowStride = rowGap + rowHeight;
                // E.g. padding 8, rowHeight 40, rowGap 4 and y 100 give offset 92, stride 44 and
                // row 2; the remainder 4 is under 40, so row 2 is hit.
                row = (int) (offset / rowStride);
                // The pointer is in the gap between two rows.
                if (offset - rowStride * row >= rowHeight) {
                    return null;
                }
            }
            // Buttons are read as rows of columns entries, the last row possibly shorter; a row
            // index past the list returns null.
            int firstIndex = row * columns;
            if (firstIndex < 0 || firstIndex >= buttons.size()) {
                return null;
            }
            List rowButtons = buttons.subList(firstIndex, Math.min(columns + firstIndex, buttons.size()));
            Rect bounds = new Rect();
            Object nearest = null;
            getButtonBounds(bounds, layout, (Button) xa.k_2.i0(rowButtons));
            // x is checked against the bounds of two buttons of the row, picked by xa.k_2 helpers:
            // left of the first one or at or past the second one's right edge returns null.
            if (x < bounds.left) {
                return null;
            }
            getButtonBounds(bounds, layout, (Button) xa.k_2.q0(rowButtons));
            if (x >= bounds.right) {
                return null;
            }
            // Keeps the button whose center is horizontally nearest x; on a tie the earlier one
            // stays, since only a strictly smaller distance replaces it.
            Iterator it = rowButtons.iterator();
            if (it.hasNext()) {
                nearest = it.next();
                if (it.hasNext()) {
                    getButtonBounds(bounds, layout, (Button) nearest);
                    float nearestDistance = Math.abs(bounds.exactCenterX() - x);
                    do {
                        Object next = it.next();
                        getButtonBounds(bounds, layout, (Button) next);
                        float distance = Math.abs(bounds.exactCenterX() - x);
                        if (Float.compare(nearestDistance, distance) > 0) {
                            nearest = next;
                            nearestDistance = distance;
                        }
                    } while (it.hasNext());
                }
            }
            return (Button) nearest;
        }
        return null;
    }

    /**
     * Fills rect with the button's bounds in the layout's coordinates; the button must be a
     * descendant of layout.
     */
    public static final void getButtonBounds(Rect rect, LinearLayout layout, Button button) {
        rect.set(0, 0, button.getWidth(), button.getHeight());
        layout.offsetDescendantRectToMyCoords(button, rect);
    }

    /**
     * Bit 1 of mask drops the view so any showing hint is dismissed; bit 2 picks EXPLICIT,
     * otherwise SENSITIVE. The callers here pass 2, keeping the view and reporting EXPLICIT.
     */
    public static void dismissIfTargetDefault(KeyHintController controller, View view, int mask) {
        controller.dismissIfTarget((mask & 1) != 0 ? null : view, (mask & 2) != 0 ? ExitReason.EXPLICIT : ExitReason.SENSITIVE);
    }

    /**
     * All hint fields are cleared before the view is removed and the popup dismissed; the listener
     * is told only if a popup or view was present, so a repeated call does not notify again.
     */
    public final void dismissHint(ExitReason exitReason) {
        PopupWindow popupWindow = this.popupWindow;
        TextView textView = this.hintView;
        this.popupWindow = null;
        this.hintAnchor = null;
        this.hintKind = null;
        this.pendingMode = null;
        this.hintView = null;
        if (textView != null) {
            this.hostView.getOverlay().remove(textView);
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // Only a removed bubble records an end time and exit reason.
        if (this.debuggable && textView != null) {
            this.trace = PreviewDebugState.copy$default(this.trace, 0L, SystemClock.uptimeMillis(), null, exitReason, 8187);
        }
        if (popupWindow == null && textView == null) {
            return;
        }
        this.listener.b();
    }

    public final void dismissIfTarget(View view, ExitReason exitReason) {
        // A null view dismisses whatever hint is showing; a non-null view dismisses only the hint
        // anchored to it.
        if (this.hintView == null || (view != null && this.hintAnchor != view)) {
            return;
        }
        dismissHint(exitReason);
    }

    /**
     * Rounds half up: 3 dp at density 2.75 is 8.25, plus 0.5 gives 8.75, truncated to 8.
     */
    public static final int dpToPx(KeyHintController controller, int dp) {
        return (int) ((dp * controller.hostView.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Rounded 12 dp background with a 1 dp stroke whose color is derived from strokeColor by the
     * mask shown.
     */
    public static final GradientDrawable createKeyBackground(int fillColor, int strokeColor, KeyHintController controller) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(fillColor);
        gradientDrawable.setCornerRadius(dpToPx(controller, 12));
        gradientDrawable.setStroke(dpToPx(controller, 1), (strokeColor & 16777215) | 268435456);
        return gradientDrawable;
    }

    public static final int scaleDp(KeyHintController controller, int dp) {
        return (int) ((dp * controller.hostView.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public final CandidateBar hostView;
    public final jb.a_2 listener;

    public final void showHint(View anchor, String label, int backgroundColor, int textColor, jb.a_2 enabled) {
        // The "@#" label goes straight to the KEY preview; any other label is previewed only if it
        // is one ASCII letter or digit, so "a" or "7" shows and "ab" or "é" dismisses the hint on
        // this anchor.
        if (!label.equals("@#")) {
            // Single letters and digits get a key preview; other labels dismiss it.
            if (label.length() == 1) {
                char first = label.charAt(0);
                // Upper bounds are exclusive: '{' follows 'z', '[' follows 'Z' and ':' follows
                // '9'.
                if (('a' <= first && first < '{') || ('A' <= first && first < '[') || ('0' <= first && first < ':')) {
                    showHintView(anchor, label, backgroundColor, textColor, enabled, HintKind.KEY);
                    return;
                }
            }
            if (this.debuggable) {
                this.trace = PreviewDebugState.copy$default(this.trace, 0L, 0L, TraceCause.LABEL, null, 12287);
            }
            dismissIfTargetDefault(this, anchor, 2);
            return;
        }
        showHintView(anchor, label, backgroundColor, textColor, enabled, HintKind.KEY);
    }

    public final void showHintView(View anchor, String label, int backgroundColor, int textColor, jb.a_2 enabled, HintKind kind) {
        // The enabled callback is invoked before the other checks, so it runs even when the views
        // then fail them.
        boolean isEnabled = (Boolean) enabled.b();
        if (this.hostView.isAttachedToWindow() && anchor.isAttachedToWindow() && anchor.isShown() && this.hostView.getWidth() > 0 && anchor.getWidth() > 0 && isEnabled) {
            // Same anchor and kind with a bubble showing: only the text changes, with no new view,
            // trace or listener call.
            if (this.hintAnchor == anchor) {
                TextView current = this.hintView;
                if (current != null && this.hintKind == kind) {
                    current.setText(label);
                    return;
                }
            }
            dismissHint(ExitReason.REPLACE);
            // Non-KEY kinds get 32 dp extra; keys under 56 dp get 12 dp, over 128 dp half their
            // width, others 32 dp. E.g. at density 2 a 100 px key gets 24 px and a 300 px key 150
            // px, then capped at the host width.
            int extraWidth = kind != HintKind.KEY ? scaleDp(this, 32) : anchor.getWidth() < scaleDp(this, 56) ? scaleDp(this, 12) : anchor.getWidth() > scaleDp(this, 128) ? anchor.getWidth() / 2 : scaleDp(this, 32);
            int width = Math.min(this.hostView.getWidth(), anchor.getWidth() + extraWidth);
            int height = scaleDp(this, 56);
            TextView textView = new TextView(this.hostView.getContext());
            textView.setText(label);
            textView.setTextSize(32.0f);
            textView.setTextColor(textColor);
            // Gravity.CENTER
            textView.setGravity(17);
            textView.setIncludeFontPadding(false);
            textView.setClickable(false);
            textView.setFocusable(false);
            // IMPORTANT_FOR_ACCESSIBILITY_NO
            textView.setImportantForAccessibility(2);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(backgroundColor);
            gradientDrawable.setCornerRadius(scaleDp(this, 12));
            gradientDrawable.setStroke(scaleDp(this, 1), (textColor & 16777215) | 536870912);
            textView.setBackground(gradientDrawable);
            textView.setElevation(scaleDp(this, 8));
            int[] anchorLocation = new int[2];
            anchor.getLocationOnScreen(anchorLocation);
            int[] hostLocation = new int[2];
            this.hostView.getLocationOnScreen(hostLocation);
            // Centers the bubble over the anchor, with the host's left edge and its right edge
            // minus the bubble width as AppUtils.clampInt bounds, and sets it one bubble height
            // above the anchor but not above the host's top.
            int left = AppUtils.clampInt(((anchor.getWidth() / 2) + anchorLocation[0]) - (width / 2), hostLocation[0], (hostLocation[0] + this.hostView.getWidth()) - width);
            int top = Math.max(hostLocation[1], anchorLocation[1] - height);
            // MeasureSpec.EXACTLY
            textView.measure(View.MeasureSpec.makeMeasureSpec(width, 1073741824), View.MeasureSpec.makeMeasureSpec(height, 1073741824));
            int localLeft = left - hostLocation[0];
            int localTop = top - hostLocation[1];
            textView.layout(localLeft, localTop, localLeft + width, localTop + height);
            this.hintAnchor = anchor;
            this.hintView = textView;
            this.hintKind = kind;
            this.hostView.getOverlay().add(textView);
            if (this.debuggable) {
                this.trace = PreviewDebugState.copy$default(this.trace, SystemClock.uptimeMillis(), 0L, null, ExitReason.NONE, 8185);
            }
            return;
        }
        // A refusal is traced as PERMISSION when the enabled callback said no, otherwise
        // ATTACHMENT, and any hint on this anchor is then dismissed.
        if (this.debuggable) {
            this.trace = PreviewDebugState.copy$default(this.trace, 0L, 0L, isEnabled ? TraceCause.ATTACHMENT : TraceCause.PERMISSION, null, 12287);
        }
        dismissIfTargetDefault(this, anchor, 2);
    }
}
