/* Stand-in for kotlin.jvm.functions.Function0 under a renamed name (invoke(), also called call); it is a jb.a_2 and so also the real Function0. */
package app.function;

public interface Action extends jb.a_2 {
    /** invoke() under the name call */
    default Object call() {
        return invoke();
    }
}
