/*
 * A click does not flip the flag directly: it passes a Toggle to allowedAction, which decides
 * whether it runs. Each time the Toggle runs it inverts manageTags, so two runs restore the
 * starting state.
 */
package app.keyboard;

import kotlin.jvm.functions.Function0;

/** The 管理/完成 link of the tag card: switches tag management on or off through the render gate. */
public final class TagManageAction implements jb.a_2 {
    public final RenderGoAction allowedAction;
    public final OrderDetailView view;
    public final int kind;

    public TagManageAction(RenderGoAction allowedAction, OrderDetailView view, int kind) {
        this.allowedAction = allowedAction;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final Object b() {
        // b returns the same unit value whether or not allowedAction runs the toggle.
        allowedAction.invoke(new Toggle(view));
        return wa.k_2.a;
    }

    static final class Toggle implements Function0 {
        final OrderDetailView view;

        Toggle(OrderDetailView view) {
            this.view = view;
        }

        @Override
        public Object invoke() {
            // A plain inversion lets one action serve as both 管理 and 完成.
            view.manageTags = !view.manageTags;
            return kotlin.Unit.INSTANCE;
        }
    }
}
