// Stand-in for emoji2's DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper: the signatures of a
// provider package, read from the PackageManager (the int is the merged class's kind; unused here).
package compat;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class SignatureHelper {
    public SignatureHelper(int kind) {
    }

    public SignatureHelper() {
    }

    @SuppressWarnings("deprecation")
    public Signature[] getSigningSignatures(PackageManager packageManager, String packageName)
            throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }
}
