// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package b1;

public class p_2 {
    public java.lang.Object b;
    public java.lang.Object d;
}
