// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.bridge;

public class j0_2 {
    public java.lang.Object b;
    public java.lang.Object i;
    public java.lang.Object j;
    public java.lang.Object d(java.lang.Object p0) {
        return null;
    }
}
