// androidx-part:generated
// Stand-in for CameraX stream candidate info (primary, secondary).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package streams;

public class CandidateInfo {
    public java.lang.Object primary;
    public java.lang.Object secondary;
}
