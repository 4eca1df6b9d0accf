// Adapter for Tink's pure-Java AES-CMAC PRF under the code's name: hands on to
// com.google.crypto.tink.subtle.PrfAesCmac.
package cmac;

import java.security.GeneralSecurityException;

import com.google.crypto.tink.subtle.PrfAesCmac;

/**
 * Wraps Tink's PrfAesCmac, rethrowing its checked GeneralSecurityException unchecked from both
 * constructor and compute.
 */
public final class AesCmac implements app.prf.ShortInputPrf {
    private final PrfAesCmac prf;

    public AesCmac(byte[] key) {
        try {
            this.prf = new PrfAesCmac(key);
        } catch (GeneralSecurityException e) {
            throw AesCmac.<RuntimeException>sneakyThrow(e);
        }
    }

    @Override
    public byte[] compute(int outputLengthBytes, byte[] input) {
        try {
            return prf.compute(input, outputLengthBytes);
        } catch (GeneralSecurityException e) {
            throw AesCmac.<RuntimeException>sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
