/*
 * Provides five shared two-argument callbacks whose g ignores both arguments and returns wa.k_2.a
 * for every kind.
 */
package app.ime.input;

public final class NoOpCallback extends kb.j_2 implements jb.p_2 {
    public static final NoOpCallback NO_OP_0;
    public static final NoOpCallback NO_OP_1;
    public static final NoOpCallback NO_OP_2;
    public static final NoOpCallback NO_OP_3;
    public static final NoOpCallback NO_OP_4;
    /**
     * kind only picks a switch branch, and every branch returns the same value, so the five
     * instances behave alike.
     */
    public final int kind;

    public NoOpCallback(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override
    public final Object g(Object o, Object o1) {
        wa.k_2 receiver = wa.k_2.a;
        switch(this.kind) {
            case 0 -> {
                return receiver;
            }
            case 1 -> {
                return receiver;
            }
            case 2 -> {
                return receiver;
            }
            case 3 -> {
                return receiver;
            }
            default -> {
                return receiver;
            }
        }
    }

    static {
        // Each instance passes 2 to the superclass, as every other class here that implements g
        // does.
        NO_OP_0 = new NoOpCallback(2, 0);
        NO_OP_1 = new NoOpCallback(2, 1);
        NO_OP_2 = new NoOpCallback(2, 2);
        NO_OP_3 = new NoOpCallback(2, 3);
        NO_OP_4 = new NoOpCallback(2, 4);
    }
}
