// @handwritten androidx-part
// Stand-in for androidx.core.provider.FontRequest: which font provider to ask (authority and
// package), the query, and the provider's certificates; it hands on to the platform FontRequest.
package font;

import java.util.List;

public class FontRequest {
    public final String providerAuthority;
    public final String providerPackage;
    public final String query;
    public final List<List<byte[]>> certificates;

    public FontRequest(String providerAuthority, String providerPackage, String query, List certificates, Object certificatesResId, Object identifier) {
        this.providerAuthority = providerAuthority;
        this.providerPackage = providerPackage;
        this.query = query;
        this.certificates = certificates;
    }

    public android.provider.FontRequest toPlatform() {
        return new android.provider.FontRequest(providerAuthority, providerPackage, query, certificates);
    }
}
