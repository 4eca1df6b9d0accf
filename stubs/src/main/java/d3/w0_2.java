// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package d3;

public class w0_2 {
    public java.lang.Object C(l3.b0_2 p0) {
        return null;
    }
}
