/*
 * Supplies one AES key from the Android keystore through b(), generating it under a fixed alias on
 * the first call and loading the stored key after that. The key is limited to encrypt and decrypt
 * in GCM mode with no padding, so any cipher that uses it has to match that mode.
 */
package app.account;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public final class KeystoreKeyProvider extends kb.j_2 implements jb.a_2 {
  public static final KeystoreKeyProvider INSTANCE = new KeystoreKeyProvider(0);

  // Returns the AES-GCM account key, creating it in the Android keystore on first use.
  @Override
  public Object b() {
    try {
      var keyStore = KeyStore.getInstance("AndroidKeyStore");
      // The AndroidKeyStore must be loaded, with a null parameter, before its aliases or keys can
      // be read.
      keyStore.load(null);

      if (!keyStore.containsAlias("octopus.keyboard.account.v1")) {
        var keyGenerator = KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        keyGenerator.init(new KeyGenParameterSpec.Builder("octopus.keyboard.account.v1",
            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .build());
        keyGenerator.generateKey();
      }
      return (SecretKey) keyStore.getKey("octopus.keyboard.account.v1", null);
    } catch (Exception e) {
      // Any keystore or generator failure leaves the method undeclared through sneakyThrow.
      throw sneakyThrow(e);
    }
  }

  public KeystoreKeyProvider(int arity) {
    super(arity);
  }

  /** Rethrows a checked exception without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
