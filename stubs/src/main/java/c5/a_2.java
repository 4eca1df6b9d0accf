// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package c5;

public class a_2 {
    public java.lang.ClassLoader a;
}
