/* Stand-in for kotlin.jvm.functions.Function2 under a renamed name; the renamed Function2 names form one chain below jb.p_2; app.functions.Function2 is the bottom. */
package jb;

public interface Function2 extends jb.p_2 {
}
