/*
 * A row that slides its text view left when swiped horizontally, uncovering a button placed behind
 * it at the end edge. `onInterceptTouchEvent` records where a press began and takes over once the
 * motion goes beyond the touch slop horizontally. `onTouchEvent` then drags the content and, on
 * release, snaps it fully open or closed. `dragTo` and `settle` both report the reveal state to
 * `settleCallback`, so the button's visibility follows the content. A mostly vertical move closes
 * an open row and is left to the parent.
 */
package app.phrases.ui;

import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.customer.SwitchingLambda;
import app.task.ImportCallback;

import app.util3.AppUtils;

import functions.Consumer;
import runtime.Lambda;

public final class SwipeRevealLayout extends FrameLayout {
    public final TextView content;
    /**
     * Farthest leftward shift of the content in pixels; translation stays within `-revealWidth` to
     * 0.
     */
    public final int revealWidth;
    public final ImportCallback revealAction;
    public final int touchSlop;
    /**
     * State of the last settle, not the live drag position.
     */
    public boolean opened;
    public boolean swiping;
    public float downX;
    public float downY;
    public float startTranslation;
    /**
     * Receives `true` or `false` for whether the content is moved aside; it is cast to `Consumer`,
     * which is why it is replaced as soon as the button exists.
     */
    public kotlin.jvm.internal.Lambda settleCallback;


    /**
     * `i` is the reveal width, `i2` and `i3` the button's layout width and height, and `marginEnd`
     * its end margin.
     */
    public SwipeRevealLayout(PhraseManagerActivity phraseManagerPanel, TextView contentView, Button revealButtonView, int i, int i2, int i3, int marginEnd, ImportCallback importCallback) {
        super(phraseManagerPanel);
        this.content = contentView;
        this.revealWidth = i;
        this.revealAction = importCallback;
        this.touchSlop = ViewConfiguration.get(phraseManagerPanel).getScaledTouchSlop();
        this.settleCallback = EmptyBooleanAction.INSTANCE;
        setClipChildren(true);

        // Reveal button pinned to the end, content on top filling the layout
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(i2, i3, 8388629);
        params.setMarginEnd(marginEnd);
        // The button is added before the content, so the content draws over it and hides it until
        // slid away.
        addView(revealButtonView, params); 

        params = new FrameLayout.LayoutParams(-1, -1);
        addView(contentView, params);

        // The button starts invisible and becomes visible only through `settleCallback`.
        revealButtonView.setVisibility(4);
        this.settleCallback = new SwitchingLambda(24, revealButtonView, this);
    }

    private final void settle(boolean reveal) {
        this.opened = reveal;
        ((Consumer)this.settleCallback).accept(reveal);
        TextView contentView = this.content;
        // Opening targets `-revealWidth`, for example -120 for a width of 120; closing returns to
        // 0 over the 160 ms animation.
        float reveal_f = reveal ? -(float) this.revealWidth : 0.0F;
        contentView.animate()
                   .translationX(reveal_f)
                   .setDuration(160L)
                   .setInterpolator(new DecelerateInterpolator())
                   .start();
    }

    public final void close() {
        this.settle(false);
    }

    public final void dragTo(float x) {
        // The content follows the finger from where it stood at the press. With a start of 0,
        // `downX` 300 and `x` 220 this gives -80, which is then clamped to the range
        // `-revealWidth` to 0.
        float resident = this.startTranslation + x - this.downX;
        float limit = (float)(-this.revealWidth);
        float translation = AppUtils.clampFloat(resident, limit, 0.0F);
        TextView contentView = this.content;
        contentView.setTranslationX(translation);
        final boolean revealed = this.content.getTranslationX() < 0.0F;
        ((Consumer)this.settleCallback).accept(revealed);
    }

    public final boolean getOpened() {
        return this.opened;
    }

    @Override 
    public void onDetachedFromWindow() {
        // Stops any running slide so no animation continues on the detached view.
        this.content.animate().cancel();
        super.onDetachedFromWindow();
    }

    @Override 
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ev.getClass();
        if (!this.isEnabled()) {
            return false;
        } else {
            int index = ev.getActionMasked();
            // Only down (0) and move (2) are handled; other actions are not intercepted.
            if (index != 0) {
                if (index != 2) {
                    return false;
                }

                float y = ev.getY();
                float lastY = this.downY;
                float primaryAxis = Math.abs(y - lastY);
                float minorAxis = ev.getX();
                float dx = this.downX;
                dx = Math.abs(minorAxis - dx);
                float slop = (float)this.touchSlop;
                boolean beyondSlop = primaryAxis > slop;
                // A vertical move past the slop closes an open row but is not intercepted, so the
                // parent can still scroll.
                if (beyondSlop && primaryAxis > dx) {
                    if (this.opened) {
                        this.settle(false);
                    }
                } else if (dx > slop && dx > primaryAxis) {
                    this.swiping = true;
                    float startX = ev.getX();
                    this.dragTo(startX);
                    ViewParent parent = this.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }

                return false;
            } else {
                // On press, any slide in progress is stopped and the current translation recorded,
                // so a new drag continues from where the content stands.
                this.content.animate().cancel();
                this.downX = ev.getX();
                this.downY = ev.getY();
                TextView contentView = this.content;
                this.startTranslation = contentView.getTranslationX();
                this.swiping = false;
                return false;
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ev.getClass();
        if (!this.isEnabled()) {
            return false;
        } else {
            // Up (1) settles, move (2) drags, cancel (3) restores the last settled state, and any
            // other action is consumed unchanged.
            int action = ev.getActionMasked();
            if (action != 1) {
                if (action != 2) {
                    if (action != 3) {
                        return true;
                    }

                        this.settle(this.opened);
                        this.swiping = false;
                        ViewParent parent = this.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(false);
                            return true;
                        }


                        return true;
                }

                this.swiping = true;
                float startX = ev.getX();
                this.dragTo(startX);
                return true;
            }
            if (this.swiping) {
                // Opens if dragged past half the width: with a width of 120, -70 opens and -50
                // closes; a press with no drag leaves the state alone.
                this.settle(this.content.getTranslationX() < -this.revealWidth / 2.0F);
            }
            this.swiping = false;
            ViewParent parent = this.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
            return true;
        }
    }
    
}
