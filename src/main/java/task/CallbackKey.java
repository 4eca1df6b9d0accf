package task;

import io.flutter.plugin.common.MethodChannel;

import kb.g_2;

/**
 * Key that stands for a result listener, so it can be used in hash-based collections.
 */
public final class CallbackKey {

    public final MethodChannel.Result listener;

    public CallbackKey(MethodChannel.Result listener) {
        this.listener = listener;
    }

    // The listener's success method as a function reference, which supplies equality and hashing.
    public final g_2 asReference() {
        return new g_2(1, listener, MethodChannel.Result.class, "success", "success(Ljava/lang/Object;)V", 0, 0);
    }

    /**
     * Equality and hashing both go through the same reference, so they stay consistent with each
     * other.
     */
    @Override public final boolean equals(Object other) {
        if (other instanceof CallbackKey) {
            return asReference().equals(((CallbackKey) other).asReference());
        }
        return false;
    }

    @Override public final int hashCode() {
        return asReference().hashCode();
    }
}
