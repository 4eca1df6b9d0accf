/* Stand-in for kotlin.jvm.functions.Function0 under a renamed name (invoke(), also called run, perform, call); it is a jb.a_2 and so also the real Function0. */
package functions;

public interface Action extends jb.a_2 {
    /** invoke() under the name run */
    default Object run() {
        return invoke();
    }

    /** invoke() under the name perform */
    default Object perform() {
        return invoke();
    }

    /** invoke() under the name call */
    default Object call() {
        return invoke();
    }
}
