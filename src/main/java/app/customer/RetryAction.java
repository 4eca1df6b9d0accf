package app.customer;

/**
 * Retry button on a tab that failed to load: the failed tab's state is fetched again when it is
 * still the one on screen, otherwise the panel is only redrawn.
 */
public final class RetryAction extends kb.j_2 implements jb.a_2 {
    public final ExtensionState state;
    public final CommerceView view;

    public RetryAction(ExtensionState state, CommerceView view) {
        super(0);
        this.state = state;
        this.view = view;
    }

    @Override
    public final Object b() {
        if (this.view.stateForCurrentType() == this.state) {
            this.view.requestRefresh(false);
        } else {
            this.view.rebuild();
        }
        return wa.k_2.a;
    }
}
