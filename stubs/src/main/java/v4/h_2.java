// androidx-part:generated
// Stand-in for androidx.media3.muxer.MuxerException.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package v4;

public class h_2 extends java.lang.RuntimeException {
}
