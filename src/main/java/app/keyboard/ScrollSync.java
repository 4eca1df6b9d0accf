/*
 * Scroll listener that reports the scroll view's current vertical offset to a KeyboardCallback on
 * each scroll change.
 */
package app.keyboard;

import android.view.ViewTreeObserver;
import android.widget.ScrollView;

public final class ScrollSync implements ViewTreeObserver.OnScrollChangedListener {
    public final KeyboardCallback callback;
    public final ScrollView scrollView;
    public final kb.l_2 enabled;

    public ScrollSync(kb.l_2 enabled, KeyboardCallback mapDispatch, ScrollView scrollView) {
        this.enabled = enabled;
        this.callback = mapDispatch;
        this.scrollView = scrollView;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        // enabled.a is read on every change, so flipping it pauses or resumes reporting without
        // removing the listener.
        if (this.enabled.a) {
            Integer valueOf = this.scrollView.getScrollY();
            this.callback.invoke(valueOf);
        }
    }
}
