// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package l3;

public interface q_2 {
    void D();
    l3.i0_2 N(int p0, int p1);
    default void y(l3.b0_2 p0) {
    }
}
