/* Stand-in for kotlin.SafePublicationLazyImpl under a renamed name: the initializer (action) may run on several
   threads at once, the first value stored wins; scheduler holds the value, Scheduler.DEFAULT until then. */
package core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ParallelStrategy implements Strategy {
    private static final AtomicReferenceFieldUpdater<ParallelStrategy, Object> VALUE =
            AtomicReferenceFieldUpdater.newUpdater(ParallelStrategy.class, Object.class, "scheduler");

    public volatile kotlin.jvm.functions.Function0 action;
    public volatile Object scheduler = Scheduler.DEFAULT;

    @Override
    public Object getValue() {
        Object value = scheduler;
        if (value != Scheduler.DEFAULT) {
            return value;
        }
        kotlin.jvm.functions.Function0 initializer = action;
        if (initializer != null) {
            Object computed = initializer.invoke();
            if (VALUE.compareAndSet(this, Scheduler.DEFAULT, computed)) {
                action = null;
                return computed;
            }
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
