/*
 * Wraps a numeric actions object and a key string so that one String argument can be forwarded to
 * KeyboardPanel.handleKey. The constructor passes fixed arguments, including KeyboardPanel.class
 * and the name dispatch, to the superclass and stores the three values. a(...) then casts its
 * argument, rejects null, calls handleKey(actions, key, value) and returns wa.k_2.a.
 */
package app.keyboard;

public final class DispatchFunction extends kb.g_2 implements jb.l_2 {

    public final int variant;

    public final NumericActions actions;

    public final String key;

    public DispatchFunction(NumericActions actions, String key, int variant) {
        super(1, KeyboardPanel.class, "dispatch", "_init_$dispatch(Ldev/octopus/ime/ui/MsimeNumericBoard$Actions;Ljava/lang/String;Ljava/lang/String;)V", 0);
        this.variant = variant;
        this.actions = actions;
        this.key = key;
    }

    @Override
    public Object a(Object arg) {
        // Every case, default included, does the same cast, null check and handleKey call, so the
        // result does not depend on variant.
        switch (this.variant) {
            case 0: {
                String value = (String) arg;
                // getClass() throws NullPointerException for a null argument, so handleKey never
                // receives null; a non-String argument already fails at the cast with
                // ClassCastException.
                value.getClass();
                KeyboardPanel.handleKey(this.actions, this.key, value);
                return wa.k_2.a;
            }
            case 1: {
                String value = (String) arg;
                value.getClass();
                KeyboardPanel.handleKey(this.actions, this.key, value);
                return wa.k_2.a;
            }
            case 2: {
                String value = (String) arg;
                value.getClass();
                KeyboardPanel.handleKey(this.actions, this.key, value);
                return wa.k_2.a;
            }
            case 3: {
                String value = (String) arg;
                value.getClass();
                KeyboardPanel.handleKey(this.actions, this.key, value);
                return wa.k_2.a;
            }
            default: {
                String value = (String) arg;
                value.getClass();
                KeyboardPanel.handleKey(this.actions, this.key, value);
                return wa.k_2.a;
            }
        }
    }
}
