/*
 * Two-argument callback with two shared instances, forward (kind 0) and backward (kind 1). Both
 * pass arity 2 to the superclass and run identical g() code.
 */
package app.ime.session;

public final class UnitCallback extends kb.j_2 implements jb.p_2 {
    public static final UnitCallback forward = new UnitCallback(2, 0);
    public static final UnitCallback backward = new UnitCallback(2, 1);
    public final int kind;

    public UnitCallback(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    // 两种实例都只检查参数类型，不做其他处理
    @Override
    public final Object g(Object obj, Object obj2) {
        // A wrong argument type throws ClassCastException from the casts, while null passes them.
        // Both branches return wa.k_2.a, so kind never changes the result.
        switch (this.kind) {
            case 0: {
                EngineSnapshot engineSnapshot = (EngineSnapshot) obj;
                String str = (String) obj2;
                return wa.k_2.a;
            }
            default: {
                EngineSnapshot engineSnapshot = (EngineSnapshot) obj;
                String str = (String) obj2;
                return wa.k_2.a;
            }
        }
    }
}
