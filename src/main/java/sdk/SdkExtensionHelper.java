/* R8 outline helper: R8 API-30 outline (SdkExtensions.getExtensionVersion). */
package sdk;

public class SdkExtensionHelper {
}
