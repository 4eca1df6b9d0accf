// androidx-part:generated
// Stand-in for rtsp RtpDataLoadable.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package z2;

public class u_2 {
}
