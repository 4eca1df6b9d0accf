// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package compat;

public class SignatureHelper {
    public SignatureHelper(int p0) {
    }
    public SignatureHelper() {
    }
    public android.content.pm.Signature[] getSigningSignatures(android.content.pm.PackageManager p0, java.lang.String p1) {
        return null;
    }
}
