/* Stand-in for kotlin.jvm.functions.Function3 under a renamed name; it is a jb.q_2 and so also the real Function3. */
package jb;

public interface Function3 extends jb.q_2 {
}
