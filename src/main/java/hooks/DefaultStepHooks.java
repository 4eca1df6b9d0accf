package hooks;

/**
 * The lambda group of the identity tasks' failure handling: kind 24 is the step of the cause
 * walk (a throwable to its cause, null at the end of the chain).
 */
public class DefaultStepHooks implements jb.l_2 {
    public final int kind;

    public DefaultStepHooks(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        Throwable thrown = (Throwable) value;
        return thrown.getCause();
    }
}
