/*
 * A candidate-bar key that draws its own label, icon or language glyph, and shrinks auto-sized
 * text until it fits. On a delete key with swipe enabled, a press takes a delete snapshot, claims
 * the bar's anchor and touch token, and schedules a hint refresh after 350 ms. Moving past the
 * swipe threshold shows a clear hint, or a restore hint for a pinned candidate. Lifting then
 * reports clear or restore for the candidate id recorded at press. Release and detach both go
 * through cancelPendingPress and releaseHost, which free the token and anchor only if this button
 * holds them.
 */
package app.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import java.util.Collection;
import java.util.Iterator;

import actions.ButtonLambda;
import common.CanvasUtils;
import app.plugin.util.SdkHelper;
import app.core.SettingsCallbackLambda;

public final class LegendButton extends Button {
    /**
     * When not null, this is drawn small in the key's top-right corner and announced as an
     * accessibility hint.
     */
    public String alternativeLegend;
    /**
     * Returned and cleared by cancelPendingPress; on a gesture key, a set value makes that method
     * call the listener's onFinish.
     */
    public boolean pending;
    /**
     * Delete snapshot taken on press; cancelPendingPress passes a non-null value to
     * onEntryCommitted and then drops it.
     */
    public Object pendingValue;
    public boolean longPressing;
    public float downX;
    public float downY;
    /**
     * Holds the active candidate id read at press, not a time. A value of 0 or less makes the
     * release end without clear or restore.
     */
    public long downTime;
    public boolean swipeForward;
    public boolean swipeBack;
    /**
     * Set from the listener at press; only a pinned candidate can turn a back swipe into a
     * restore.
     */
    public boolean pinned;
    /**
     * Set once a move passes either threshold and reset on the next press. It decides whether the
     * release checks for clear or restore.
     */
    public boolean dragged;
    public final String text;
    public final boolean allowGesture;
    public final CandidateBar host;
    public final boolean autoSize;
    public final float baseTextSize;
    /**
     * Compared with the bar's detachCount; on a mismatch the hint refresh is skipped and the
     * release is dropped.
     */
    public final long token;
    public final Drawable icon;
    public final wa.h_2 hintPaint;
    public final int createdOrientation;
    public final boolean languageFlag;
    public final boolean twoLines;
    public final boolean deletable;
    public final wa.h_2 clearHintLazy;
    public final Runnable clearRunnable;
    public final ButtonLambda touchToken;
    public final MessageTask longPressRunnable;
    public final wa.h_2 languageGlyphLazy;

    public LegendButton(int createdOrientation, String str, boolean swipeDelete, boolean allowGesture, CandidateBar candidateBar, boolean autoSize, float baseTextSize, long token, jb.a_2 action, Drawable drawable, Context context) {
        super(context);
        this.text = str;
        this.allowGesture = allowGesture;
        this.host = candidateBar;
        this.autoSize = autoSize;
        this.baseTextSize = baseTextSize;
        this.token = token;
        this.icon = drawable;
        this.hintPaint = new wa.h_2(PresetTask.PAINT_TASK);
        this.createdOrientation = createdOrientation;
        // The three language-switch labels draw only a glyph and use 11 sp text fitted to two
        // lines; the "分词" label also uses two lines.
        boolean isLanguageKey = xa.i_2.Y(new String[]{"中/英", "英/中", "中 / 英"}).contains(str);
        this.languageFlag = isLanguageKey;
        this.twoLines = isLanguageKey || kb.i_2.a(str, "分词");
        this.deletable = kb.i_2.a(str, "删除") && swipeDelete;
        this.clearHintLazy = new wa.h_2(new SettingsCallbackLambda(21, candidateBar, this));
        this.clearRunnable = () -> refreshHint(this, candidateBar, token);
        this.touchToken = new ButtonLambda(18, this);
        this.longPressRunnable = new MessageTask(this, candidateBar, action);
        // A long-click listener is attached only to a swipe-enabled delete key or a gesture key.
        if ((kb.i_2.a(str, "删除") && swipeDelete) || allowGesture) {
            setOnLongClickListener(new LongPressListener(this, candidateBar, action));
        }
        this.languageGlyphLazy = new wa.h_2(new EditorCommand(candidateBar, 2));
    }

    /**
     * Updates the hint only while the delete press is still down, on the same active candidate,
     * and the bar's detachCount still equals this button's token. If any of these fails, it does
     * nothing.
     */
    public static void refreshHint(LegendButton legendButton, CandidateBar candidateBar, long token) {
        candidateBar.getClass();
        if (legendButton.longPressing && legendButton.downTime == candidateBar.getActiveCandidateId() && token == candidateBar.detachCount) {
            legendButton.getClearHint().updateHint(legendButton.swipeForward, legendButton.swipeBack);
        }
    }

    private final SwipeHintOverlay getClearHint() {
        return (SwipeHintOverlay) this.clearHintLazy.getValue();
    }

    private final Paint getHintPaint() {
        return (Paint) this.hintPaint.getValue();
    }

    private final StatusIconDrawable getLanguageGlyph() {
        return (StatusIconDrawable) this.languageGlyphLazy.getValue();
    }

    /**
     * Cancels a pending refresh and removes the hint view from its overlay. Clearing overlayHost
     * makes a second call do nothing beyond removeCallbacks.
     */
    public final void removeHint() {
        removeCallbacks(this.clearRunnable);
        SwipeHintOverlay clearHint = getClearHint();
        ViewGroup viewGroup = clearHint.overlayHost;
        if (viewGroup != null) {
            ViewGroupOverlay overlay = viewGroup.getOverlay();
            if (overlay != null) {
                overlay.remove(clearHint.hintView);
            }
        }
        clearHint.overlayHost = null;
    }

    /**
     * The anchor is cleared before DeferredTask kind 2 is posted. That task only acts while no
     * anchor is set.
     */
    public final void releaseHost() {
        this.longPressing = false;
        CandidateBar candidateBar = this.host;
        if (candidateBar.anchorView == this) {
            candidateBar.anchorView = null;
            candidateBar.post(new DeferredTask(candidateBar, 2));
        }
    }

    /**
     * Gives back the touch token only if the bar still holds this button's token, so a newer press
     * on another key keeps its own. Returns whether a press was pending.
     */
    public final boolean cancelPendingPress() {
        boolean wasPending = this.pending;
        this.pending = false;
        removeCallbacks(this.longPressRunnable);
        Object obj = this.pendingValue;
        this.pendingValue = null;
        CandidateBar candidateBar = this.host;
        ButtonLambda currentToken = candidateBar.themeHelper;
        InputEventListener listener = candidateBar.colorScheme;
        if (currentToken == this.touchToken) {
            candidateBar.themeHelper = null;
        }
        if (this.deletable && obj != null) {
            listener.onEntryCommitted(obj);
        }
        if (this.allowGesture && wasPending) {
            listener.onFinish();
        }
        return wasPending;
    }

    public String getAlternativeLegend() {
        return this.alternativeLegend;
    }

    /**
     * Drops any pending press, anchor and hint, so the bar is not left pointing at a key that has
     * left the window.
     */
    @Override
    public final void onDetachedFromWindow() {
        cancelPendingPress();
        releaseHost();
        removeHint();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        CandidateBar candidateBar = this.host;
        // The language key skips the normal text drawing and draws only a 24 dp glyph centred in
        // the key, at alpha 100 when disabled.
        if (this.languageFlag) {
            int size = candidateBar.dpToPx(24);
            int left = (getWidth() - size) / 2;
            int top = (getHeight() - size) / 2;
            getLanguageGlyph().setBounds(left, top, left + size, size + top);
            getLanguageGlyph().setAlpha(isEnabled() ? 255 : 100);
            getLanguageGlyph().draw(canvas);
            return;
        }
        Drawable drawable = this.icon;
        // Without an icon, CanvasUtils.drawCompoundDrawableIcon is tried first; if it returns
        // true, the normal drawing is skipped.
        if (drawable != null || !CanvasUtils.drawCompoundDrawableIcon(this, canvas)) {
            super.onDraw(canvas);
            if (drawable != null) {
                int size = candidateBar.dpToPx(22);
                int left = (getWidth() - size) / 2;
                int top = (getHeight() - size) / 2;
                drawable.setBounds(left, top, left + size, size + top);
                drawable.setAlpha(isEnabled() ? 255 : 100);
                drawable.draw(canvas);
            }
            String alternativeLegend = getAlternativeLegend();
            if (alternativeLegend != null) {
                // The legend is 10 sp. Its x is the width minus the margin minus the text width;
                // for example, a 200 px key at density 2 with 30 px of text gives 200 − 8 − 30 =
                // 162. The baseline is the margin minus the negative ascent, so the text's top
                // sits about 4 dp below the top edge.
                getHintPaint().setTextSize(getResources().getDisplayMetrics().scaledDensity * 10.0f);
                getHintPaint().setColor(candidateBar.textColor2);
                getHintPaint().setAlpha(isEnabled() ? 255 : 100);
                int width = getWidth();
                float margin = 4;
                // Legend goes into the top-right corner of the key
                canvas.drawText(alternativeLegend, width - candidateBar.dpToPx(margin) - getHintPaint().measureText(alternativeLegend),
                        candidateBar.dpToPx(margin) - getHintPaint().ascent(), getHintPaint());
            }
        }
    }

    /**
     * From API 26 the alternative legend becomes the hint text. Debuggable apps (flag 2) get the
     * orientation extra. The window-bounds extra is added only when the bar's debug dispatch is
     * also enabled; otherwise it is removed.
     */
    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        accessibilityNodeInfo.getClass();
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        if (Build.VERSION.SDK_INT >= 26) {
            String alternativeLegend = getAlternativeLegend();
            if (alternativeLegend != null) {
                accessibilityNodeInfo.setHintText("长按输入 ".concat(alternativeLegend));
            }
        }
        if ((getContext().getApplicationInfo().flags & 2) != 0) {
            accessibilityNodeInfo.getExtras().putInt("dev.octopus.createdOrientation", this.createdOrientation);
        }
        if (this.host.getDebugButtonDispatchEnabled() && (getContext().getApplicationInfo().flags & 2) != 0) {
            int[] location = new int[2];
            getLocationInWindow(location);
            accessibilityNodeInfo.getExtras().putString("dev.octopus.windowBounds", new Rect(location[0], location[1], location[0] + getWidth(), location[1] + getHeight()).flattenToString());
            return;
        }
        accessibilityNodeInfo.getExtras().remove("dev.octopus.windowBounds");
    }

    /**
     * Only language or auto-size keys with non-empty text are fitted; any other key takes the
     * plain Button measure.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean isLanguageKey = this.languageFlag;
        if (isLanguageKey || this.autoSize) {
            CharSequence label = getText();
            label.getClass();
            if (label.length() != 0) {
                int lineCount;
                if (this.twoLines) {
                    lineCount = 2;
                } else {
                    lineCount = 1;
                }
                // The start size is 11 sp for the language key, 14 sp for the "分词" label on the
                // "@#" key, and baseTextSize otherwise.
                float applyDimension = TypedValue.applyDimension(2,
                        isLanguageKey ? 11.0f : kb.i_2.a(this.text, "@#") && kb.i_2.a(getText().toString(), "分词") ? 14.0f : this.baseTextSize,
                        getResources().getDisplayMetrics());
                // The floor is the smaller of the start size and 11 dp in pixels. At density 3, a
                // 14 sp start of 42 px gets a floor of 33 px. A 10 sp start of 30 px gets a floor
                // of 30 px, so it is never shrunk.
                float fMin = Math.min(applyDimension, getResources().getDisplayMetrics().density * 11.0f);
                // Each measure resets to the start size, so a key can grow back after an earlier
                // shrink.
                if (getTextSize() != applyDimension) {
                    setTextSize(0, applyDimension);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                // Shrink the text until it fits into the expected number of lines
                while (getTextSize() > fMin) {
                    Layout layout = getLayout();
                    if (layout != null) {
                        int availableWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
                        int availableHeight = getMeasuredHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
                        // The text fits only when it uses exactly the expected line count, the
                        // last line ends at the end of the text, the layout height is within the
                        // padded height, and no line is wider than availableWidth; a fit returns
                        // at once.
                        if (layout.getLineCount() == lineCount && layout.getLineEnd(lineCount - 1) == getText().length()
                                && layout.getHeight() <= availableHeight) {
                            mb.a_2 lines = x.g_2.G(0, lineCount);
                            if (lines instanceof Collection && ((Collection) lines).isEmpty()) {
                                return;
                            }
                            Iterator iterator = lines.iterator();
                            mb.b_2 lineIterator;
                            do {
                                lineIterator = (mb.b_2) iterator;
                                if (!lineIterator.hasNext()) {
                                    return;
                                }
                            } while (layout.getLineWidth(lineIterator.nextInt()) <= availableWidth);
                        }
                    }
                    // Each pass shrinks by 1 px but never below the floor. Once the size reaches
                    // the floor, the loop condition fails.
                    float textSize = getTextSize() - 1.0f;
                    if (textSize < fMin) {
                        textSize = fMin;
                    }
                    setTextSize(0, textSize);
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
                // If the floor is reached without a fit, the text stays at the floor size.
                return;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        Integer actionCancel = 3;
        Integer actionUp = 1;
        event.getClass();
        int actionMasked = event.getActionMasked();
        CandidateBar candidateBar = this.host;
        // A down press on any attached, shown key other than "分词" clears the bar's pending
        // segmentation.
        if (actionMasked == 0 && !kb.i_2.a(this.text, "分词") && isAttachedToWindow() && isShown()) {
            candidateBar.pendingSegmentation = null;
        }
        boolean isDelete = this.deletable;
        // A delete press first drops any older pending press, calls b() on the token the bar
        // currently holds, and takes a snapshot. The bar takes this button's token only when the
        // snapshot is not null.
        if (isDelete && event.getActionMasked() == 0) {
            cancelPendingPress();
            ButtonLambda currentToken = candidateBar.themeHelper;
            if (currentToken != null) {
                currentToken.b();
            }
            if ((this.pendingValue = candidateBar.colorScheme.takeDeleteSnapshot()) != null) {
                candidateBar.themeHelper = this.touchToken;
            }
            this.longPressing = true;
            candidateBar.anchorView = this;
            this.downX = event.getRawX();
            this.downY = event.getRawY();
            long candidateId = this.downTime = candidateBar.getActiveCandidateId();
            this.pinned = candidateBar.colorScheme.isPinned(candidateId).equals(Boolean.TRUE);
            this.swipeForward = false;
            this.swipeBack = false;
            this.dragged = false;
            // The hint appears after 350 ms only if refreshHint's checks still hold at that
            // moment.
            postDelayed(this.clearRunnable, 350L);
        }
        // Swiping on the delete key shows the clear or restore hint
        if (isDelete && this.longPressing && event.getActionMasked() == 2) {
            this.swipeForward = SdkHelper.exceedsSwipeThreshold(event.getRawX() - this.downX, event.getRawY() - this.downY,
                    getResources().getDisplayMetrics().density);
            boolean swipedBack = SdkHelper.exceedsSwipeThreshold(event.getRawX() - this.downX, -(event.getRawY() - this.downY),
                    getResources().getDisplayMetrics().density);
            // The back swipe uses the same threshold with the vertical offset negated, and it
            // counts as restore only for a pinned candidate.
            this.swipeBack = this.pinned && swipedBack;
            if (!this.swipeForward && !swipedBack) {
                if (this.dragged) {
                    getClearHint().updateHint(false, false);
                }
            } else {
                this.dragged = true;
                cancelLongPress();
                cancelPendingPress();
                // A back swipe on an unpinned candidate removes any hint instead of showing one.
                if (swipedBack && !this.pinned) {
                    SwipeHintOverlay clearHint = getClearHint();
                    ViewGroup viewGroup = clearHint.overlayHost;
                    if (viewGroup != null) {
                        ViewGroupOverlay overlay = viewGroup.getOverlay();
                        if (overlay != null) {
                            overlay.remove(clearHint.hintView);
                        }
                    }
                    clearHint.overlayHost = null;
                } else {
                    getClearHint().updateHint(this.swipeForward, this.swipeBack);
                }
            }
            // Once dragged, move events stop here and never reach the Button's own handling.
            if (this.dragged) {
                return true;
            }
        }
        // On up or cancel, the press is dropped without action if the stored id is 0 or less,
        // differs from the active candidate, or detachCount no longer matches token.
        if (isDelete && xa.i_2.Y(new Integer[]{actionUp, actionCancel}).contains(event.getActionMasked())) {
            removeHint();
            long candidateId = this.downTime;
            if (candidateId <= 0L) {
                cancelPendingPress();
                releaseHost();
                setPressed(false);
                return true;
            }
            long activeId = candidateBar.getActiveCandidateId();
            InputEventListener listener = candidateBar.colorScheme;
            if (candidateId != activeId) {
                cancelPendingPress();
                releaseHost();
                setPressed(false);
                return true;
            }
            long detachCount = candidateBar.detachCount;
            long buttonToken = this.token;
            if (buttonToken != detachCount) {
                cancelPendingPress();
                releaseHost();
                setPressed(false);
                return true;
            }
            // Directions are recomputed from the final position, so moving back inside the
            // threshold before lifting cancels the action. Only up (1), not cancel (3), can
            // trigger clear or restore. If both apply, clear wins.
            if (this.dragged) {
                this.swipeForward = SdkHelper.exceedsSwipeThreshold(event.getRawX() - this.downX, event.getRawY() - this.downY,
                        getResources().getDisplayMetrics().density);
                this.swipeBack = this.pinned && SdkHelper.exceedsSwipeThreshold(event.getRawX() - this.downX, -(event.getRawY() - this.downY),
                        getResources().getDisplayMetrics().density);
                long clearId;
                boolean clear = event.getActionMasked() == 1 && this.swipeForward && (clearId = this.downTime) > 0L
                        && clearId == candidateBar.getActiveCandidateId() && buttonToken == candidateBar.detachCount
                        && isAttachedToWindow() && isShown();
                long restoreId;
                boolean restore = event.getActionMasked() == 1 && this.swipeBack && (restoreId = this.downTime) > 0L
                        && restoreId == candidateBar.getActiveCandidateId() && buttonToken == candidateBar.detachCount
                        && isAttachedToWindow() && isShown();
                // The press and anchor are released before the listener is called.
                cancelPendingPress();
                releaseHost();
                setPressed(false);
                if (clear) {
                    listener.onSwipeClear(this.downTime);
                    return true;
                }
                if (restore) {
                    listener.onSwipeRestore(this.downTime);
                }
                return true;
            }
        }
        // An undragged delete release also arrives here. A gesture key gets onFinish from
        // cancelPendingPress when a press was pending and from this block otherwise, so it gets
        // exactly one call per release.
        if (xa.i_2.Y(new Integer[]{actionUp, actionCancel}).contains(event.getActionMasked())) {
            boolean wasPending = cancelPendingPress();
            releaseHost();
            if (this.allowGesture && !wasPending) {
                candidateBar.colorScheme.onFinish();
            }
        }
        boolean handled = super.onTouchEvent(event);
        // A move that leaves the key clears its pressed state in the base handling, and the
        // pending press is dropped as well.
        if (event.getActionMasked() == 2 && !isPressed()) {
            cancelPendingPress();
        }
        return handled;
    }

    public void setAlternativeLegend(String str) {
        this.alternativeLegend = str;
    }
}
