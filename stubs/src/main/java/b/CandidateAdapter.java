// androidx-part:generated
// Stand-in for media3 muxer/encoder session (writes sample to muxer) – possibly androidx.media3.transformer.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package b;

public class CandidateAdapter {
    public java.lang.Object c;
    public CandidateAdapter(android.content.Context p0) {
    }
    public CandidateAdapter(android.content.Context p0, int p1, int p2, int p3, int p4) {
    }
}
