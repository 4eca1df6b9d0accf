/* Stand-in for kotlin.jvm.functions.Function0 under a renamed name (invoke(), also run/perform/call). The renamed Function0 names form one chain below jb.a_2 (and so below the real Function0); app.functions.Callback0 is the bottom, which a class implements to pass as every one of them. */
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
