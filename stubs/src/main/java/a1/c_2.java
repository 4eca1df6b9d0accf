// androidx-part:generated
// Stand-in for CameraX frame/packet passed to observer (h0.t1).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package a1;

public class c_2 {
}
