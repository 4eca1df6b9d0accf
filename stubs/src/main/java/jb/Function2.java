/* Stand-in for kotlin.jvm.functions.Function2 under a renamed name (invoke(a, b)); it is a jb.p_2 and so also the real Function2. */
package jb;

public interface Function2 extends jb.p_2 {
}
