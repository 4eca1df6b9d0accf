/*
 * Restores the panel's scroll view to its saved vertical offset, savedScrollY, when run. Both
 * kinds do the same, and each resets the horizontal offset to zero.
 */
package app.phrases.ui;

public final class ScrollRunnable implements Runnable {
    public final int kind;
    public final PhraseManagerActivity panel;

    public ScrollRunnable(PhraseManagerActivity phraseManagerPanel, int kind) {
        this.kind = kind;
        this.panel = phraseManagerPanel;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0: {
                PhraseManagerActivity obj0 = this.panel;
                obj0.getScrollView().scrollTo(0, obj0.savedScrollY);
                return;
            }

            default: {
                final PhraseManagerActivity obj = this.panel;
                obj.getScrollView().scrollTo(0, obj.savedScrollY);
                return;
            }
        }
    }
}
