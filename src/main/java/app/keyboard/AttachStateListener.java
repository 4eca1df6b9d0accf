/*
 * Holds a set of shared holders for a ProductLookupView and tears them down when the watched view
 * leaves its window. Attaching does nothing beyond a null check; detaching clears the pending
 * holders, drops one reference, runs and forgets a stored cancel action, then refreshes the
 * summary with a fixed label.
 */
package app.keyboard;

import android.view.View;

import java.util.List;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    /**
     * Holder whose b field may contain a jb.a_2 action; detach runs that action once and then
     * empties the holder.
     */
    public final kb.p_2 cancel;
    public final kb.p_2 onFifth;
    public final kb.l_2 onFourth;
    public final kb.p_2 onFirst;
    public final kb.p_2 onSecond;
    public final kb.p_2 onSixth;
    public final kb.p_2 onThird;
    public final ProductLookupView state;
    public final List tasks;

    public AttachStateListener(kb.p_2 ref, kb.p_2 ref2, kb.p_2 ref3, kb.p_2 ref4, kb.l_2 boolHolder, kb.p_2 ref5, kb.p_2 ref6, ProductLookupView productLookupView, List list) {
        this.onFirst = ref;
        this.cancel = ref2;
        this.onSecond = ref3;
        this.onThird = ref4;
        this.onFourth = boolHolder;
        this.onFifth = ref5;
        this.onSixth = ref6;
        this.state = productLookupView;
        this.tasks = list;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        // getClass() here and below serves only as a null check: a null view throws a
        // NullPointerException before anything else runs.
        view.getClass();
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        view.getClass();
        // Clears the four pending holders first, so the summary refresh at the end sees them
        // already cleared.
        ProductLookupView.clearPending(this.onSecond, this.onThird, this.onFourth, this.onFifth);
        this.onFirst.b = null;
        kb.p_2 ref = this.cancel;
        // The action is read before the holder is emptied so it runs exactly once; clearing it
        // afterwards means a second detach finds null and calls nothing.
        jb.a_2 action = (jb.a_2) ref.b;
        if (action != null) {
            action.b();
        }
        ref.b = null;
        // The summary is rebuilt from onSixth, the lookup view and the task list with a fixed
        // status label.
        ProductLookupView.updateSummary(this.onSixth, this.state, this.tasks, "正在准备原图");
    }
}
