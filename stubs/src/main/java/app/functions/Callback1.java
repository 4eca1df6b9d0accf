/* Stand-in for kotlin.jvm.functions.Function1 under a renamed name (invoke(x)); it is a jb.l_2 and so also the real Function1. */
package app.functions;

public interface Callback1 extends jb.l_2 {
}
