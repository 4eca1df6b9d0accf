// androidx-part:generated
// Stand-in for media3 callback interface implemented by DispatchingCallback.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package k2;

public interface x_2 {
    /** Hands on one SEI payload (its presentation time and the bytes). */
    void b(long time, j2.t_2 data);
}
