/*
 * Wraps a string so that running the callback appends it to a QueryInputSession's composition.
 */
package app.keyboard;

public final class TextAction extends kb.j_2 implements jb.a_2 {
    public final int kind;
    public final QueryInputSession owner;
    public final String text;

    public TextAction(QueryInputSession inputOverlay, String text, int i) {
        super(0);
        this.kind = i;
        this.owner = inputOverlay;
        this.text = text;
    }

    @Override // jb.a_2
    public final Object b() {
        // Both kinds do the same thing: append the stored text.
        switch (this.kind) {
            case 0:
                this.owner.appendComposition(this.text);
                return wa.k_2.a;
            default:
                this.owner.appendComposition(this.text);
                return wa.k_2.a;
        }
    }
}
