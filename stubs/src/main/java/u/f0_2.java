// androidx-part:generated
// Stand-in for camera2-pipe log helper (CXCP).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package u;

public class f0_2 extends java.lang.RuntimeException {
}
