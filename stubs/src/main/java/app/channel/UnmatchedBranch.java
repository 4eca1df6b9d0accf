// androidx-part:generated
// Stand-in for exception for detached ImageAnalysis (IllegalStateException-like).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.channel;

public class UnmatchedBranch extends java.lang.RuntimeException {
    public UnmatchedBranch(java.security.GeneralSecurityException p0) {
        super(p0 == null ? null : p0.toString(), p0);
    }
    public UnmatchedBranch(java.lang.String p0) {
        super(p0, null);
    }
    public UnmatchedBranch() {
    }
    public UnmatchedBranch(java.lang.Throwable p0) {
        super(p0 == null ? null : p0.toString(), p0);
    }
}
