/*
 * Layout-change listener that restores a saved vertical scroll offset once a ScrollView has been
 * laid out, in one of two ways chosen by mode.
 */
package app.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.keyboard.CandidateBar;

public final class ScrollRestoreListener implements View.OnLayoutChangeListener {

    /**
     * 0 treats content as a CouponPanel and keeps listening until the restore succeeds; any other
     * value treats it as a CandidateBar and acts once.
     */
    public final int mode;
    public final ScrollView scrollView;
    public final LinearLayout content;
    public final int scrollY;

    public ScrollRestoreListener(ScrollView scrollView, LinearLayout linearLayout, int scrollY, int mode) {
        this.mode = mode;
        this.scrollView = scrollView;
        this.content = linearLayout;
        this.scrollY = scrollY;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int i = this.mode;
        switch (i) {
            case 0:
                LinearLayout linearLayout = this.content;
                int offset = this.scrollY;
                ScrollView scrollView1 = this.scrollView;
                // Stays registered across layout passes until CouponPanel.tryRestoreScroll returns
                // true, so restoring is retried after each relayout.
                if (CouponPanel.tryRestoreScroll((CouponPanel) linearLayout, scrollView1, offset)) {
                    scrollView1.removeOnLayoutChangeListener(this);
                }
                break;
            default:
                ScrollView scrollView2 = this.scrollView;
                // Removed before scrolling so it runs at most once. The scroll applies only if the
                // bar still points at this same ScrollView, so a replaced scroll view is left
                // alone.
                scrollView2.removeOnLayoutChangeListener(this);
                if (((CandidateBar) this.content).candidateScroll2 == scrollView2) {
                    scrollView2.scrollTo(0, this.scrollY);
                    break;
                }
                break;
        }
    }
}
