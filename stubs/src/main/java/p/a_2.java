// androidx-part:generated
// Stand-in for camera2 metering/3A config (a,b,c).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package p;

public class a_2 {
    public int a;
    public a_2(int p0) {
        this.a = p0;
    }
    public a_2(java.lang.String p0) {
    }
    public a_2(wa.d_2[] p0) {
    }
}
