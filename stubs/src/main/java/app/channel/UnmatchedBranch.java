// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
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
}
