/* Stand-in for kotlin.UnsafeLazyImpl under a renamed name: the initializer (action) runs on first use with no
   locking; scheduler holds the value, Scheduler.DEFAULT until then. */
package core;

public final class SequentialStrategy implements Strategy {
    public kotlin.jvm.functions.Function0 action;
    public Object scheduler = Scheduler.DEFAULT;

    @Override
    public Object getValue() {
        if (scheduler == Scheduler.DEFAULT) {
            scheduler = action.invoke();
            action = null;
        }
        return scheduler;
    }

    @Override
    public boolean isInitialized() {
        return scheduler != Scheduler.DEFAULT;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
