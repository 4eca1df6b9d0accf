// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package streams;

public class CandidateInfo {
    public java.lang.Object primary;
    public java.lang.Object secondary;
}
