// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package d3;

public class o_2 extends q5.m_2 {
    public o_2(app.customer.MediaSourceRegistry p0, f6.d0_2 p1, int p2) {
    }
    public o_2(java.lang.Class p0, f6.d0_2 p1, int p2) {
    }
}
