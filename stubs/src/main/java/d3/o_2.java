// androidx-part:generated
// Stand-in for DefaultMediaSourceFactory lazy factory supplier (class, provider, index).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package d3;

public class o_2 extends q5.m_2 {
    public o_2(app.customer.MediaSourceRegistry p0, f6.d0_2 p1, int p2) {
    }
    public o_2(java.lang.Class p0, f6.d0_2 p1, int p2) {
    }
}
