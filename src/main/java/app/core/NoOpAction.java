/*
 * Supplies an action whose b() does nothing and returns wa.k_2.a whatever classId holds. NOOP and
 * NOOP_SECOND are shared instances that differ only in classId.
 */
package app.core;

public final class NoOpAction extends kb.j_2 implements jb.a_2 {
    public static final NoOpAction NOOP = new NoOpAction(0, 0);
    public static final NoOpAction NOOP_SECOND = new NoOpAction(0, 1);
    public final int classId;

    public NoOpAction(int i, int i2) {
        super(i);
        this.classId = i2;
    }

    @Override
    public final Object b() {
        switch (this.classId) {
            case 0:
                return wa.k_2.a;
            default:
                return wa.k_2.a;
        }
    }
}
