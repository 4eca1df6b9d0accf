/*
 * An action whose b() returns wa.k_2.a for every kind and does nothing else; two shared instances,
 * kinds 0 and 1, save callers from allocating one.
 */
package app.task;

public final class NoOpAction extends kb.j_2 implements jb.a_2 {
    public final int kind;

    public static final NoOpAction DEFAULT_INSTANCE = new NoOpAction(0, 0);
    public static final NoOpAction ALT_INSTANCE = new NoOpAction(0, 1);

    public NoOpAction(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object b() {
        switch (kind) {
            case 0:
            default:
                return wa.k_2.a;
        }
    }
}
