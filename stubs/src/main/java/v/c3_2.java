// androidx-part:generated
// Stand-in for camera2-pipe graph item: the queued request that opens a camera (a = the virtual camera it
// opens, b = the ids of the cameras opened with it, u.o_2 values).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package v;

public class c3_2 implements v.g1_2 {
    public v.VirtualCamera a;
    public java.util.Collection b;
}
