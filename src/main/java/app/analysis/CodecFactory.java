package app.analysis;

/**
 * The input method's key-dispatch lock: one editor key press (an app.editor.InputEventKeys) holds
 * it at a time, so a repeating delete never overlaps the next one. acquired marks that the holder
 * has started writing to the editor.
 */
public class CodecFactory {
    public Object holder;
    public boolean acquired;
    // As the identity flows' authorization scope (app.attribution): the auth.Attempt it belongs
    // to, and whether an account was handed to the keyboard under it.
    public Object attempt;
    public boolean accepted;

    /** True while the scope's attempt is still the keyboard's current authorization. */
    public final boolean isReady() {
        return attempt instanceof auth.Attempt && ((auth.Attempt) attempt).isCurrent();
    }

    /** True while the scope can still take an account: ready, and none accepted yet. */
    public final boolean isAvailable() {
        return !accepted && isReady();
    }

    /** Takes the lock for keys, or confirms keys already hold it. */
    public final synchronized boolean tryAcquire(Object keys) {
        if (keys == null) {
            return false;
        }
        if (holder == null) {
            holder = keys;
            acquired = false;
            return true;
        }
        return holder == keys;
    }

    public final synchronized boolean acquire(Object keys) {
        return tryAcquire(keys);
    }

    public final synchronized void release(Object keys) {
        if (holder == keys) {
            holder = null;
            acquired = false;
        }
    }

    /**
     * Under the lock for keys: a selection (selectionCheck true) gives the no-op handle, whose
     * commit replaces it; otherwise handleSupplier measures the delete. The caller releases.
     */
    public final Object execute(Object keys, jb.a_2 selectionCheck, jb.a_2 handleSupplier) {
        if (!tryAcquire(keys)) {
            throw new IllegalStateException("KEY_BUSY");
        }
        if (((Boolean) selectionCheck.b()).booleanValue()) {
            return app.ime.session.NoopSession.INSTANCE;
        }
        return handleSupplier.b();
    }
}
