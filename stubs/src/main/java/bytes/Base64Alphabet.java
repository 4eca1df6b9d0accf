// Adapter for Okio's Base64 alphabet (the standard one) under the code's name bytes.Base64Alphabet.
package bytes;

import java.nio.charset.StandardCharsets;

public final class Base64Alphabet {
    public static final byte[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(StandardCharsets.US_ASCII);

    private Base64Alphabet() {
    }
}
