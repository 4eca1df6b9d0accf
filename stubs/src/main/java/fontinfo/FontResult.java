// @handwritten androidx-part
// Stand-in for androidx.core.provider.FontsContractCompat's font fetch result: the status of the
// fetch (0 = OK) and, when found, the font file's URI with its weight and style.
package fontinfo;

import android.net.Uri;

public class FontResult {
    public final int statusCode;
    public final Uri uri;
    public final int weight;
    public final boolean italic;

    public FontResult(int statusCode, Uri uri, int weight, boolean italic) {
        this.statusCode = statusCode;
        this.uri = uri;
        this.weight = weight;
        this.italic = italic;
    }
}
