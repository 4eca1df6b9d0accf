// androidx-part:generated
// Stand-in for androidx.camera.core.processing output/surface holder (a.j = class).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package h0;

public class l_2 {
    public java.lang.Object a;
}
