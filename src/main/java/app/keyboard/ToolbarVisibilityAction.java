/*
 * One-argument callback whose behaviour is chosen by constructor argument order. (id, bar) gives
 * mode 1, a visibility check on a view. (bar, id) gives mode 0, which passes a long to the bar's
 * colorScheme.update together with the stored id.
 */
package app.keyboard;

import android.view.View;

public final class ToolbarVisibilityAction extends kb.j_2 implements jb.l_2 {
    public final int mode;
    public final long id;
    public final CandidateBar host;

    public ToolbarVisibilityAction(long id, CandidateBar candidateBar) {
        super(1);
        this.mode = 1;
        this.id = id;
        this.host = candidateBar;
    }

    @Override
    public final Object a(Object obj) {
        boolean visible;
        switch (this.mode) {
            case 0:
                long longValue = ((Number) obj).longValue();
                long key = this.id;
                CandidateBar candidateBar = this.host;
                candidateBar.colorScheme.update(key, longValue);
                return wa.k_2.a;
            default:
                View view = (View) obj;
                view.getClass();
                CandidateBar bar = this.host;
                // Returns true only when id still equals extensionTick, the view is attached and
                // shown, and the bar's toolbar is shown too.
                if (this.id == bar.extensionTick && view.isAttachedToWindow() && view.isShown()) {
                    View toolbarView = bar.toolbar;
                    // A null toolbar is reported through kb.i_2.f and followed by throw null, so
                    // this case never returns false.
                    if (toolbarView == null) {
                        kb.i_2.f("toolbar");
                        throw null;
                    }
                    if (toolbarView.isShown()) {
                        visible = true;
                        return visible;
                    }
                }
                visible = false;
                return visible;
        }
    }

    public ToolbarVisibilityAction(CandidateBar candidateBar, long id) {
        super(1);
        this.mode = 0;
        this.host = candidateBar;
        this.id = id;
    }
}
