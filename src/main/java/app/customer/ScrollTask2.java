/*
 * Restores a vertical scroll offset when the task runs, on one of three targets chosen by kind: 0
 * is a CommerceView, 1 is a SymbolEditorDialog, and any other value is a CustomerSearchView. Each
 * case scrolls only if the stored token still equals the target's current counter. A task queued
 * before the target moved on therefore does nothing.
 */
package app.customer;

import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.core.SymbolEditorDialog;
import app.keyboard.CustomerSearchView;
import app.keyboard.OrderDetailView;

public final class ScrollTask2 implements Runnable {
    public final int kind;
    /**
     * Typed as KeyEvent.Callback, which both views and dialogs implement; run casts it according
     * to kind.
     */
    public final KeyEvent.Callback target;
    public final long token;
    public final int scrollY;

    /**
     * This constructor always sets kind 1, the dialog case.
     */
    public ScrollTask2(int scrollY, long token, SymbolEditorDialog symbolEditorDialog) {
        this.kind = 1;
        this.target = symbolEditorDialog;
        this.token = token;
        this.scrollY = scrollY;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CommerceView commerceView = (CommerceView) this.target;
                // The CommerceView must also report isReady, and hasPending is cleared only after
                // a successful scroll. A stale token leaves hasPending as it was.
                if (this.token == commerceView.requestId && commerceView.isReady()) {
                    commerceView.contentScroll.scrollTo(0, this.scrollY);
                    commerceView.hasPending = false;
                    return;
                }
                return;
            case 1:
                SymbolEditorDialog symbolEditorDialog = (SymbolEditorDialog) this.target;
                // A dismissed dialog or a changed revision skips the scroll.
                if (symbolEditorDialog.isShowing() && this.token == symbolEditorDialog.revision) {
                    symbolEditorDialog.scrollView.scrollTo(0, this.scrollY);
                    return;
                }
                return;
            default:
                CustomerSearchView customerSearchView = (CustomerSearchView) this.target;
                ScrollView scrollView = customerSearchView.scrollView;
                if (this.token == customerSearchView.generation) {
                    scrollView.scrollTo(0, this.scrollY);
                    // After scrolling, scrollRestored is cleared. If a search panel exists, it
                    // then scrolls its input into view within the same scroll view.
                    customerSearchView.scrollRestored = false;
                    OrderDetailView orderDetailView = customerSearchView.searchPanel;
                    if (orderDetailView != null) {
                        orderDetailView.scrollToInput(scrollView);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * The caller supplies kind, so the layout passed must be the class that run casts to:
     * CommerceView for kind 0, and CustomerSearchView for any kind other than 0 and 1.
     */
    public ScrollTask2(long token, LinearLayout layout, int scrollY, int kind) {
        this.kind = kind;
        this.token = token;
        this.target = layout;
        this.scrollY = scrollY;
    }
}
