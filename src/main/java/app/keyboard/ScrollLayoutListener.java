package app.keyboard;

import android.view.View;
import android.widget.ScrollView;

/**
 * Scrolls the numeric keypad's operator column back to the offset ScrollSync last reported
 * (the keyboard keeps it across rebuilds) after its first layout, then
 * lets ScrollSync report scrolling (scrollLock set), so the initial positioning is not taken for
 * a user scroll.
 */
public final class ScrollLayoutListener implements View.OnLayoutChangeListener {
    public final kb.l_2 scrollLock;
    public final ScrollView scrollView;
    public final int rowIndex;

    public ScrollLayoutListener(kb.l_2 scrollLock, ScrollView scrollView, int rowIndex) {
        this.scrollLock = scrollLock;
        this.scrollView = scrollView;
        this.rowIndex = rowIndex;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom - top <= 0) {
            return;
        }
        scrollView.scrollTo(0, rowIndex);
        scrollView.removeOnLayoutChangeListener(this);
        scrollLock.a = true;
    }
}
