// androidx-part:generated
// Stand-in for media3 audio device selector owner.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.bridge;

public class j0_2 {
    public java.lang.Object b;
    public java.lang.Object i;
    public java.lang.Object j;
    public java.lang.Object d(java.lang.Object p0) {
        return null;
    }
}
