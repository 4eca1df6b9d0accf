// Stand-in for the AGConnect Base64 helper under the code's name: decode (a bad text throws
// IllegalArgumentException).
package crypto;

import android.util.Base64;

public final class EncodingUtils {
    private EncodingUtils() {
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
