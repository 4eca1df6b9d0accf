/*
 * Runnable that InsetsAwareLayout posts to recompute its padding on a later main-thread turn. Both
 * kinds do the same thing: call updatePadding on the captured layout.
 */
package app.ime.input;

public final class InsetsRefreshTask implements Runnable {
    public final int kind;
    public final InsetsAwareLayout layout;

    public InsetsRefreshTask(InsetsAwareLayout insetsAwareLayout, int kind) {
        this.kind = kind;
        this.layout = insetsAwareLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.layout.updatePadding();
                break;
            default:
                this.layout.updatePadding();
                break;
        }
    }
}
