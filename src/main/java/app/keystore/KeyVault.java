package app.keystore;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.Enumeration;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * The Android Keystore key that seals the identity record. The key's alias is this vault's alias
 * followed by the digest of the record it was created for (its anchor), so a key found here is
 * tied to one record. mode is the key purpose (3: encrypt and decrypt).
 */
public final class KeyVault {
    public final String alias;
    public final int mode;

    public KeyVault(String alias, int mode) {
        this.alias = alias;
        this.mode = mode;
    }

    private static KeyStore keyStore() throws KeyStoreException, java.io.IOException, NoSuchAlgorithmException, CertificateException {
        KeyStore store = KeyStore.getInstance("AndroidKeyStore");
        store.load(null);
        return store;
    }

    /** The full alias of this vault's key (alias + anchor digest), or null when there is none. */
    public String readAnchor() {
        try {
            Enumeration<String> aliases = keyStore().aliases();
            while (aliases.hasMoreElements()) {
                String name = aliases.nextElement();
                if (name.startsWith(alias)) {
                    return name;
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isAvailable() {
        return readAnchor() != null;
    }

    public SecretKey getSecretKey() throws KeyStoreException, java.io.IOException, NoSuchAlgorithmException, CertificateException,
            UnrecoverableKeyException {
        String anchor = readAnchor();
        if (anchor == null) {
            throw new IllegalStateException("IDENTITY_KEY_UNAVAILABLE");
        }
        return (SecretKey) keyStore().getKey(anchor, null);
    }

    /** Opens a sealed payload: format byte 1, 12-byte IV, then the AES-GCM ciphertext bound to aad. */
    public byte[] decrypt(byte[] sealed, byte[] aad) throws KeyStoreException, java.io.IOException, NoSuchAlgorithmException,
            CertificateException, UnrecoverableKeyException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        if (sealed.length <= 13 || sealed[0] != 1) {
            throw new IllegalStateException("IDENTITY_SEALED_FORMAT");
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, getSecretKey(), new GCMParameterSpec(128, Arrays.copyOfRange(sealed, 1, 13)));
        cipher.updateAAD(aad);
        return cipher.doFinal(Arrays.copyOfRange(sealed, 13, sealed.length));
    }
}
