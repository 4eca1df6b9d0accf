/* Stand-in for kotlin.UNINITIALIZED_VALUE under a renamed name: DEFAULT marks a lazy value not computed yet. */
package core;

public final class Scheduler {
    public static final Scheduler DEFAULT = new Scheduler();

    private Scheduler() {
    }

    @Override
    public String toString() {
        return "UNINITIALIZED_VALUE";
    }
}
