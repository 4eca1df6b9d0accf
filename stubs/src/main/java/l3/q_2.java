// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package l3;

public interface q_2 {
    void D();
    java.lang.Object N(int p0, int p1);
    default void y(l3.b0_2 p0) {
    }
}
