// Stand-in for the Huawei secure-encryption SecureRandom provider under the code's name: the
// platform's strong SecureRandom, else the default one.
package crypto;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public final class RandomSource {
    private RandomSource() {
    }

    public static SecureRandom get() throws NoSuchAlgorithmException {
        try {
            return SecureRandom.getInstanceStrong();
        } catch (NoSuchAlgorithmException e) {
            return new SecureRandom();
        }
    }
}
