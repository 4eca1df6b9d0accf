/* Stand-in for kotlin.jvm.functions.Function1 under a renamed name (invoke(x), also accept/apply). The renamed Function1 names form one chain below jb.l_2 (and so below the real Function1); app.functions.Callback1 is the bottom, which a class implements to pass as every one of them. */
package app.function;

public interface Consumer<E> extends app.functions.Consumer {}
