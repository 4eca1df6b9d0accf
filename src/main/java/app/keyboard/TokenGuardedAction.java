package app.keyboard;

/**
 * Click gate of the product lookup panel's buttons: a button acts only while the render that
 * built it is still current. Kind 0 also holds buttons back while a search or load is running
 * unless ignoreBusy is set; kind 1 (the header's back key) only needs the render to be current.
 */
public final class TokenGuardedAction implements jb.a_2 {
    public final ProductLookupView view;
    public final long token;
    public final boolean ignoreBusy;
    public final jb.a_2 check;
    public final int kind;

    public TokenGuardedAction(ProductLookupView view, long token, boolean ignoreBusy, jb.a_2 check, int kind) {
        this.view = view;
        this.token = token;
        this.ignoreBusy = ignoreBusy;
        this.check = check;
        this.kind = kind;
    }

    @Override
    public final Object b() {
        if (!ProductLookupView.isCurrent(view, token, check)) {
            return Boolean.FALSE;
        }
        if (kind == 0 && !ignoreBusy && !view.active) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }
}
