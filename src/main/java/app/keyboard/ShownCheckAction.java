/*
 * Zero-argument callback with two behaviours chosen by mode. Mode 0 resets the host's extension,
 * and any other value retries a pending bind on a CustomerSearchView.
 */
package app.keyboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShownCheckAction extends kb.j_2 implements Function0 {

    public final int mode;

    public final CustomerSearchView view;

    public ShownCheckAction(CustomerSearchView view, int mode) {
        super(0);
        this.mode = mode;
        this.view = view;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0:
                view.host.extension.reset();
                return Unit.INSTANCE;
            default:
                // Binds only when a bind is pending, the view is shown and loadMore returns true.
                // pendingBind is not cleared here, so a later call may bind the same values again.
                wa.i_2 pending = view.pendingBind;
                if (pending != null) {
                    SearchState state = (SearchState) pending.a;
                    functions.Action loadMore = (functions.Action) pending.b;
                    ImageLoader2 images = (ImageLoader2) pending.c;
                    if (view.isShown() && ((Boolean) loadMore.invoke()).booleanValue()) {
                        view.bind(state, loadMore, images);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
