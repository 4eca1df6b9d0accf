// androidx-part:generated
// Stand-in for androidx.camera.core.impl.Observable.Observer.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package h0;

public class t1 {
    public java.lang.Object a(a1.c_2 p0) {
        return null;
    }
}
