// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package z0;

public class a_2 extends h0.c2_2 {
    public static java.lang.Object O;
}
