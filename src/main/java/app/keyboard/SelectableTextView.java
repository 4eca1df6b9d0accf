/*
 * A custom view that draws one line of composition text with a caret bar at the selected boundary.
 * It scrolls sideways to keep that caret in view and lets the user move the caret by tapping or
 * through accessibility actions. Caret x-positions come from measuring the text up to each raw
 * UTF-16 caret offset. On a down, a touch session gets Actions from the makeActions supplier and
 * takes a snapshot of the positions and the scroll. On an up inside the view, it picks the nearest
 * boundary and passes that index to chooseAction.
 */
package app.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityNodeInfo;

import app.ime.session.MsimeCompositionEditor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SelectableTextView extends View implements scheme {
    public final Paint highlightPaint;
    public final Paint textPaint;
    /**
     * While this is null, nothing is drawn, computePositions returns an empty list, and
     * accessibility actions fall back to the default View handling.
     */
    public MsimeCompositionEditor text = null;
    /**
     * This is an index into rawCaretUTF16Offsets, not a character offset; an index out of range
     * simply draws no caret.
     */
    public int selectedIndex;
    public float scrollOffset = 0.0f;
    public Actions activeSession = null;
    /**
     * Holds the positions captured at touch-down, so the up is matched against the layout seen
     * when the gesture began.
     */
    public Object positions = xa.t_2.a;
    /**
     * The scrollOffset captured at touch-down, used with the snapshot to map the up's x back into
     * text coordinates.
     */
    public float touchOffset = 0.0f;
    public jb.a_2 makeActions = null;

    public SelectableTextView(Context context, int textColor, int highlightColor) {
        super(context);
        Paint paint = new Paint(1);
        paint.setColor(textColor);
        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 24.0f);
        this.textPaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setColor(highlightColor);
        this.highlightPaint = paint2;
        setContentDescription("放大拼写");
        setFocusable(true);
        setImportantForAccessibility(1);
    }

    /**
     * Converts dp to pixels using the display density; 8 at density 2.0 gives 16 px.
     */
    public final float dp(int i) {
        return getResources().getDisplayMetrics().density * i;
    }

    /**
     * Each entry is the pixel width of the text from 0 up to one caret offset, in the same order
     * as rawCaretUTF16Offsets. Offsets [0, 2] give [0, the width of the first two UTF-16 units].
     */
    public final List computePositions() {
        MsimeCompositionEditor compositionEditor = this.text;
        ArrayList arrayList = null;
        if (compositionEditor != null) {
            List list = compositionEditor.rawCaretUTF16Offsets;
            ArrayList arrayList2 = new ArrayList(xa.m_2.X(list, 10));
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    arrayList = arrayList2;
                    break;
                }
                arrayList2.add(Float.valueOf(this.textPaint.measureText(compositionEditor.text, 0, ((Number) it.next()).intValue())));
            }
        }
        if (arrayList == null) {
            return xa.t_2.a;
        }
        return arrayList;
    }

    public final jb.a_2 getMakeActions() {
        return this.makeActions;
    }

    public final void clearSession() {
        this.activeSession = null;
        this.positions = xa.t_2.a;
    }

    /** A hidden keyboard drops the caret session (CandidateBar.actionHandler). */
    @Override
    public final void reset() {
        clearSession();
    }

    /**
     * Scrolls only as far as needed. A caret left of scrollOffset becomes the new offset; a caret
     * past the visible width (view width minus 16 dp, floored at 0) moves the offset so the caret
     * sits at the right edge. With visible width 200, caret at 350 and offset 100, the new offset
     * is 150. Nothing changes when selectedIndex has no position.
     */
    public final void clampScroll() {
        float max;
        List computePositions = computePositions();
        Float f = (Float) xa.k_2.l0(this.selectedIndex, computePositions);
        if (f != null) {
            float floatValue = f.floatValue();
            float dp = getWidth() - dp(16);
            if (dp < 0.0f) {
                dp = 0.0f;
            }
            float f2 = this.scrollOffset;
            if (floatValue < f2) {
                this.scrollOffset = floatValue;
            } else if (floatValue > f2 + dp) {
                this.scrollOffset = floatValue - dp;
            }
            MsimeCompositionEditor compositionEditor = this.text;
            if (compositionEditor == null) {
                max = 0.0f;
            } else {
                max = this.textPaint.measureText(compositionEditor.text);
            }
            float f3 = this.scrollOffset;
            float f4 = max - dp;
            if (f4 < 0.0f) {
                f4 = 0.0f;
            }
            // The clamp keeps text that fits from scrolling at all: with text width 150 and
            // visible width 200, the upper bound is 0.
            this.scrollOffset = x.g_2.c(f3, 0.0f, f4);
        }
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        clearSession();
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        super.onDraw(canvas);
        MsimeCompositionEditor compositionEditor = this.text;
        if (compositionEditor != null) {
            float height = getHeight();
            Paint paint = this.textPaint;
            float f = 2;
            // Text starts 8 dp from the left, shifted by the scroll. The baseline (height − ascent
            // − descent) / 2 centers the ascent-to-descent box vertically.
            canvas.drawText(compositionEditor.text, dp(8) - this.scrollOffset, ((height - paint.getFontMetrics().ascent) - paint.getFontMetrics().descent) / f, paint);
            float dp = dp(8);
            Float f2 = (Float) xa.k_2.l0(this.selectedIndex, computePositions());
            if (f2 != null) {
                float floatValue = (f2.floatValue() + dp) - this.scrollOffset;
                // The caret bar is 2 dp wide and 32 dp tall, centered vertically, at the same 8 dp
                // inset as the text.
                canvas.drawRect(floatValue, (getHeight() - dp(32)) / f, dp(2) + floatValue, (getHeight() + dp(32)) / f, this.highlightPaint);
            }
        }
    }

    @Override // android.view.View
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        accessibilityNodeInfo.getClass();
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        MsimeCompositionEditor compositionEditor = this.text;
        if (compositionEditor == null) {
            return;
        }
        accessibilityNodeInfo.setText(compositionEditor.text);
        int i = compositionEditor.caretUTF16Offset;
        // Accessibility reports a collapsed selection at the editor's caretUTF16Offset, not at
        // selectedIndex.
        accessibilityNodeInfo.setTextSelection(i, i);
        accessibilityNodeInfo.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_SELECTION);
        accessibilityNodeInfo.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD);
        accessibilityNodeInfo.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD);
    }

    @Override // android.view.View
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        clampScroll();
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        motionEvent.getClass();
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked != 0) {
            if (actionMasked != 1) {
                if (actionMasked != 2) {
                    // A cancel, or a second pointer going down (5), ends the session and consumes
                    // the event.
                    if (actionMasked == 3 || actionMasked == 5) {
                        clearSession();
                        return true;
                    }
                    // Other actions are consumed only while a session is active.
                    if (this.activeSession == null) {
                        return false;
                    }
                } else {
                    Actions actions = this.activeSession;
                    // A move keeps the session only while validAction still returns true;
                    // otherwise the session is dropped, but the event is still consumed.
                    if (actions == null || !((Boolean) actions.validAction.b()).booleanValue()) {
                        clearSession();
                        return true;
                    }
                }
            } else {
                Actions actions3 = this.activeSession;
                Object positions = this.positions;
                float touchOffset = this.touchOffset;
                // The session and its snapshot are copied into locals before clearSession resets
                // the fields, so every up ends the session but can still use what was captured.
                clearSession();
                // A tap counts only when the session is still valid, the view is attached and
                // shown, and the up point lies inside the bounds, with the right and bottom edges
                // excluded. Otherwise nothing is chosen, and the up still returns true.
                if (actions3 != null && ((Boolean) actions3.validAction.b()).booleanValue() && isAttachedToWindow() && isShown() && motionEvent.getX() >= 0.0f && motionEvent.getX() < getWidth() && motionEvent.getY() >= 0.0f && motionEvent.getY() < getHeight()) {
                    List list = (List) positions;
                    // Pick the caret boundary closest to the touch point
                    mb.b_2 it = (mb.b_2) xa.l_2.P((Collection) positions).iterator();
                    Integer num = null;
                    if (it.c) {
                        Object next = it.next();
                        if (it.c) {
                            // Distance is measured in text coordinates: x, plus the scroll at
                            // touch-down, minus the 8 dp inset. Only a strictly smaller distance
                            // replaces the current pick, so ties keep the earlier index: positions
                            // [0, 20, 40] with a text x of 30 choose index 1.
                            float abs = Math.abs(((Number) list.get(((Number) next).intValue())).floatValue() - ((motionEvent.getX() + touchOffset) - dp(8)));
                            do {
                                Object next2 = it.next();
                                float abs2 = Math.abs(((Number) list.get(((Number) next2).intValue())).floatValue() - ((motionEvent.getX() + touchOffset) - dp(8)));
                                if (Float.compare(abs, abs2) > 0) {
                                    next = next2;
                                    abs = abs2;
                                }
                            } while (it.c);
                        }
                        num = (Integer) next;
                    }
                    if (num != null) {
                        actions3.chooseAction.invoke(num);
                    }
                    // For a valid tap, the superclass performClick runs any click listener and
                    // sends the click accessibility event.
                    super.performClick();
                    return true;
                }
            }
        } else {
            // A down always clears any earlier session before asking makeActions for a new one.
            // With no supplier, a null Actions, or an invalid one, the event is not consumed.
            clearSession();
            jb.a_2 action = this.makeActions;
            if (action == null) {
                return false;
            }
            Actions actions4 = (Actions) action.b();
            if (actions4 == null || !isAttachedToWindow() || !isShown() || !((Boolean) actions4.validAction.b()).booleanValue()) {
                return false;
            }
            this.activeSession = actions4;
            this.positions = computePositions();
            this.touchOffset = this.scrollOffset;
            ViewParent parent = getParent();
            if (parent != null) {
                // Once a session starts, parent views may no longer intercept the rest of the
                // gesture.
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return true;
    }

    @Override // android.view.View
    public final boolean performAccessibilityAction(int i, Bundle bundle) {
        int intValue;
        MsimeCompositionEditor compositionEditor = this.text;
        if (compositionEditor == null) {
            return super.performAccessibilityAction(i, bundle);
        }
        List list = compositionEditor.rawCaretUTF16Offsets;
        // 4096 is ACTION_SCROLL_FORWARD (next index), 8192 is ACTION_SCROLL_BACKWARD (previous
        // index) and 131072 is ACTION_SET_SELECTION.
        if (i != 4096) {
            if (i != 8192) {
                if (i != 131072) {
                    return super.performAccessibilityAction(i, bundle);
                }
                int i2 = -1;
                int i3 = bundle == null ? -1 : bundle.getInt("ACTION_ARGUMENT_SELECTION_START_INT", -1);
                if (bundle != null) {
                    i2 = bundle.getInt("ACTION_ARGUMENT_SELECTION_END_INT", -1);
                }
                // Only a collapsed selection whose offset equals one of the raw caret offsets is
                // accepted. Start 3 and end 3 with offsets [0, 3, 5] pick index 1. A missing
                // bundle gives -1, which then fails the range check.
                if (i3 != i2) {
                    return false;
                }
                intValue = list.indexOf(Integer.valueOf(i3));
            } else {
                intValue = this.selectedIndex - 1;
            }
        } else {
            intValue = this.selectedIndex + 1;
        }
        // The target must lie in [0, size), so scrolling forward from the last boundary returns
        // false and does nothing.
        if (intValue < 0 || intValue >= list.size() || !isAttachedToWindow() || !isShown()) {
            return false;
        }
        jb.a_2 action = this.makeActions;
        if (action == null) {
            return false;
        }
        Actions actions = (Actions) action.b();
        if (actions == null || !((Boolean) actions.validAction.b()).booleanValue()) {
            return false;
        }
        // selectedIndex itself is left unchanged; the new index only goes to chooseAction.
        actions.chooseAction.invoke(Integer.valueOf(intValue));
        return true;
    }

    @Override // android.view.View
    public final boolean performClick() {
        // Runs the default click handling, then reports the click as handled in every case.
        super.performClick();
        return true;
    }

    public final void setMakeActions(jb.a_2 action) {
        this.makeActions = action;
    }
}
