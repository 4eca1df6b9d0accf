// Adapter for Tink's Aead interface under the code's name (encrypt / decrypt with associated data).
package app.crypto;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

public interface AeadCipher {
    byte[] encrypt(byte[] plaintext, byte[] associatedData) throws InvalidKeyException;

    byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException;
}
