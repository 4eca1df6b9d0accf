package app.keyboard;

/**
 * The two buttons of the customer insight panel's "放弃修改？" dialog (app.analysis.DispatchTask
 * kind 2). Kind 0 (继续编辑) closes the dialog; its dismiss listener clears the request and redraws,
 * so the tag draft stays. Kind 1 (放弃修改) closes it without that listener and, while the panel's
 * render gate allows, drops the draft and returns the panel to its default state.
 */
public final class DiscardDialogAction extends kb.j_2 implements jb.a_2 {
    public final RenderGoAction session;
    public final OrderDetailView panel;
    public final int kind;

    public DiscardDialogAction(RenderGoAction session, OrderDetailView panel, int kind) {
        super(0);
        this.session = session;
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final Object b() {
        OrderDetailView view = this.panel;
        if (this.kind == 0) {
            android.widget.PopupWindow window = view.popupWindow;
            if (window != null) {
                window.dismiss();
            }
            return wa.k_2.a;
        }
        view.dismissPopup();
        // render$go (cancelIfActive) redraws after the reset, like the panel's other gated actions.
        this.session.invoke(new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                view.viewState = DefaultHolder.INSTANCE;
                view.saveFailed = false;
                view.scrolled = false;
                return wa.k_2.a;
            }
        });
        return wa.k_2.a;
    }
}
