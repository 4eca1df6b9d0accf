// Stand-in for the pigeon runtime's IdentityWeakReference (the app names it app.bridge2.CallbackKey):
// a weak reference that is equal to another one when both point at the same object.
package app.bridge2;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class CallbackKey extends WeakReference<Object> {
    private final int savedHashCode;

    public CallbackKey(Object instance, ReferenceQueue<Object> queue) {
        super(instance, queue);
        this.savedHashCode = System.identityHashCode(instance);
    }

    @Override
    public int hashCode() {
        return savedHashCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallbackKey)) {
            return false;
        }
        Object mine = get();
        return mine != null && mine == ((CallbackKey) other).get();
    }
}
