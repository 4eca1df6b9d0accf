/* Stand-in for kotlin.jvm.functions.Function0 under a renamed name (invoke(), also run/perform/call). The renamed Function0 names form one chain below jb.a_2 (and so below the real Function0); app.functions.Callback0 is the bottom, which a class implements to pass as every one of them. */
package stdlib.functions;

public interface Function0 extends functions.Function0 {}
