/*
 * Turns a no-argument callback into one of three ControllerAction steps for an OrderDetailView and
 * hands that step to a RenderGoAction. `kind` 0 maps to step 6, 1 to step 7, and any other value
 * to step 8.
 */
package app.keyboard;

public final class DeferredStepAction extends kb.j_2 implements jb.a_2 {
    public final int kind;
    public final OrderDetailView panel;
    public final RenderGoAction owner;

    public DeferredStepAction(RenderGoAction renderGoAction, OrderDetailView orderDetailView, int i) {
        super(0);
        this.kind = i;
        this.owner = renderGoAction;
        this.panel = orderDetailView;
    }

    @Override // jb.a_2
    public final Object b() {
        switch (this.kind) {
            case 0:
                // A fresh ControllerAction is created on each call, so no step object is shared
                // between invocations.
                this.owner.invoke(new ControllerAction(this.panel, 6));
                break;
            case 1:
                this.owner.invoke(new ControllerAction(this.panel, 7));
                break;
            default:
                this.owner.invoke(new ControllerAction(this.panel, 8));
                break;
        }
        return wa.k_2.a;
    }
}
