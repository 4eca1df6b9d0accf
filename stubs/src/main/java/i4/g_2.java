// androidx-part:generated
// Stand-in for encoded cue sample entry (startTime, bytes).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package i4;

public class g_2 {
    public g_2(long p0, byte[] p1) {
    }
}
