// Stand-in for the Huawei secure-encryption BaseKeyUtil PBKDF2 step under the code's name:
// PBKDF2 with HMAC-SHA1 or HMAC-SHA256, 10000 iterations, the given length in bits.
package crypto;

import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public final class KeyDerivation {
    private static final int ITERATIONS = 10000;

    private KeyDerivation() {
    }

    /** The derived key, or an empty array when the platform lacks the algorithm. */
    public static byte[] deriveKey(char[] password, byte[] salt, int lengthBits, boolean sha256) {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance(sha256 ? "PBKDF2WithHmacSHA256" : "PBKDF2WithHmacSHA1");
            return factory.generateSecret(new PBEKeySpec(password, salt, ITERATIONS, lengthBits)).getEncoded();
        } catch (GeneralSecurityException e) {
            return new byte[0];
        }
    }
}
