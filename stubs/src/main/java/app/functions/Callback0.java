/* Stand-in for kotlin.jvm.functions.Function0 under a renamed name (invoke()); it is a jb.a_2 and so also the real Function0. */
package app.functions;

public interface Callback0 extends jb.a_2 {
}
