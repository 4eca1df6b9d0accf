// Stand-in for flutter_secure_storage's FlutterSecureStorage (the app names it app.auth.SecureStorage):
// key/value pairs in the plugin's shared preferences, each value AES-GCM encrypted by the storage
// cipher. The cipher factory makes the cipher from the options; after a biometric prompt it is made
// again once the prompt succeeded (the stand-in's key lives in preferences of its own, not in a keystore).
package app.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecureStorage {
    private static final String PREFIX = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIHNlY3VyZSBzdG9yYWdlCg";

    public final Context context;
    public final Map<String, Object> config;
    public final CipherFactory cipherFactory;
    public StorageCipher storageCipher;
    private final SharedPreferences preferences;

    /**
     * The constructor does not read the encryptedSharedPreferences option; the real plugin stores
     * values in Jetpack's EncryptedSharedPreferences when that option is true.
     */
    public SecureStorage(Context context, Map<String, Object> config) {
        this.context = context.getApplicationContext();
        this.config = config;
        Object name = config.get("sharedPreferencesName");
        this.preferences = this.context.getSharedPreferences(
                name instanceof String && !((String) name).isEmpty() ? (String) name : "FlutterSecureStorage",
                Context.MODE_PRIVATE);
        // the key stays apart from the values, so readAll and deleteAll see values only
        this.cipherFactory = new CipherFactory(
                this.context.getSharedPreferences("FlutterSecureKeyStorage", Context.MODE_PRIVATE));
    }

    private StorageCipher cipher() throws Exception {
        if (storageCipher == null) {
            storageCipher = cipherFactory.create(config, null);
        }
        return storageCipher;
    }

    public void write(String key, String value) throws Exception {
        preferences.edit().putString(PREFIX + "_" + key,
                Base64.encodeToString(cipher().encrypt(value.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT)).apply();
    }

    public String read(String key) throws Exception {
        String stored = preferences.getString(PREFIX + "_" + key, null);
        return stored == null ? null
                : new String(cipher().decrypt(Base64.decode(stored, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    public Map<String, String> readAll() throws Exception {
        Map<String, String> all = new HashMap<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getKey().startsWith(PREFIX + "_")) {
                String key = entry.getKey().substring(PREFIX.length() + 1);
                all.put(key, read(key));
            }
        }
        return all;
    }

    public boolean containsKey(String key) {
        return preferences.contains(PREFIX + "_" + key);
    }

    public void delete(String key) {
        preferences.edit().remove(PREFIX + "_" + key).apply();
    }

    public void deleteAll() {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith(PREFIX)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /** Encrypts and decrypts stored values. */
    public interface StorageCipher {
        byte[] encrypt(byte[] input) throws Exception;

        byte[] decrypt(byte[] input) throws Exception;
    }

    /** Makes the storage cipher: AES-GCM with the key kept in the preferences. */
    public static class CipherFactory {
        private static final String KEY = PREFIX + "_aes_key";
        private final SharedPreferences preferences;

        CipherFactory(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        /**
         * This stub ignores both arguments and always returns AES-GCM with the key kept in
         * preferences. The real factory picks its key and storage algorithms from the options.
         */
        public StorageCipher create(Map<String, Object> options, Cipher authenticated) throws Exception {
            final SecretKey key = key();
            return new StorageCipher() {
                @Override
                public byte[] encrypt(byte[] input) throws Exception {
                    byte[] iv = new byte[12];
                    new SecureRandom().nextBytes(iv);
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
                    byte[] body = cipher.doFinal(input);
                    byte[] out = new byte[iv.length + body.length];
                    System.arraycopy(iv, 0, out, 0, iv.length);
                    System.arraycopy(body, 0, out, iv.length, body.length);
                    return out;
                }

                @Override
                public byte[] decrypt(byte[] input) throws Exception {
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, input, 0, 12));
                    return cipher.doFinal(input, 12, input.length - 12);
                }
            };
        }

        private SecretKey key() throws Exception {
            String stored = preferences.getString(KEY, null);
            if (stored != null) {
                return new SecretKeySpec(Base64.decode(stored, Base64.DEFAULT), "AES");
            }
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            SecretKey key = generator.generateKey();
            preferences.edit().putString(KEY, Base64.encodeToString(key.getEncoded(), Base64.DEFAULT)).apply();
            return key;
        }
    }
}
