/* Stand-in for kotlin.jvm.functions.Function4 under a renamed name; it is a jb.r_2 and so also the real Function4. */
package jb;

public interface Function4 extends jb.r_2 {
}
