/* Stand-in for kotlin.jvm.functions.Function1 under a renamed name (invoke(x)); it is a jb.l_2 and so also the real Function1. */
package stdlib.functions;

public interface Function1 extends jb.l_2 {
}
