// androidx-part:generated
// Stand-in for androidx.core.provider / emoji2 FontProviderHelper signature helper.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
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
