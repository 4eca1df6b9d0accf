// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package b;

public class CandidateAdapter {
    public java.lang.Object c;
    public CandidateAdapter(android.content.Context p0) {
    }
    public CandidateAdapter(android.content.Context p0, int p1, int p2, int p3, int p4) {
    }
}
