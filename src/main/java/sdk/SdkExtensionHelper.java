/* R8 API outline under a renamed name: SdkExtensions.getExtensionVersion(R). */
package sdk;

public final class SdkExtensionHelper {
    private SdkExtensionHelper() {
    }

    /** the SDK extension level of Android R */
    public static int getExtensionVersion() {
        return android.os.ext.SdkExtensions.getExtensionVersion(android.os.Build.VERSION_CODES.R);
    }
}
