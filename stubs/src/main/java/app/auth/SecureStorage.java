// Stand-in for flutter_secure_storage's FlutterSecureStorage (the app names it app.auth.SecureStorage):
// key/value pairs in the plugin's shared preferences, each value encrypted by the storage cipher. The
// cipher's key is an AES-GCM keyset in the key storage preferences, encrypted by a key of the device's
// key store and read and written by the app's app.camerax.PluginUtils.readKeyset / writeKeyset; the
// configuration preferences are the app's app.platform2.PlatformChannelHandler(context, name). A keyset
// that no longer opens is replaced once the values are backed up and the originals dropped
// (app.platform.PluginUtils.createBackup / migrateEntries). After a biometric prompt the cipher is
// made again once the prompt succeeded.
package app.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import app.camerax.PluginUtils;
import app.crypto.AeadCipher;
import app.handles.KeysetHandleRef;
import app.keyboard.KeysetPrefs;
import app.keysetio.KeysetInput;
import app.platform2.PlatformChannelHandler;
import app.proto.KeysetProto;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.CleartextKeysetHandle;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.RegistryConfiguration;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.aead.PredefinedAeadParameters;
import com.google.crypto.tink.integration.android.AndroidKeystoreKmsClient;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class SecureStorage {
    private static final String PREFIX = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIHNlY3VyZSBzdG9yYWdlCg";

    public final Context context;
    public final Map<String, Object> config;
    public final CipherFactory cipherFactory;
    public StorageCipher storageCipher;
    private final SharedPreferences preferences;

    public SecureStorage(Context context, Map<String, Object> config) {
        this.context = context.getApplicationContext();
        this.config = config;
        Object name = config.get("sharedPreferencesName");
        String file = name instanceof String && !((String) name).isEmpty() ? (String) name : "FlutterSecureStorage";
        this.preferences = this.context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // the keyset stays apart from the values, so readAll and deleteAll see values only
        this.cipherFactory = new CipherFactory(preferences,
                this.context.getSharedPreferences("FlutterSecureKeyStorage", Context.MODE_PRIVATE),
                new p5.a_2(new PlatformChannelHandler(this.context, file)));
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
            if (entry.getKey().startsWith(PREFIX + "_") && !entry.getKey().endsWith("_BACKUP")) {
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

    /** Makes the storage cipher: the keyset's AES-GCM, the keyset encrypted by the key store's master key. */
    public static class CipherFactory {
        private static final String MASTER_KEY = AndroidKeystoreKmsClient.PREFIX + "FlutterSecureStorage";
        private static final String KEYSET = PREFIX + "_keyset";
        private static final byte[] NO_DATA = new byte[0];
        private final SharedPreferences data;
        private final SharedPreferences keys;
        private final p5.a_2 configuration;

        CipherFactory(SharedPreferences data, SharedPreferences keys, p5.a_2 configuration) {
            this.data = data;
            this.keys = keys;
            this.configuration = configuration;
        }

        public StorageCipher create(Map<String, Object> options, Cipher authenticated) throws Exception {
            AeadConfig.register();
            Aead master = AndroidKeystoreKmsClient.getOrGenerateNewAeadKey(MASTER_KEY);
            AeadCipher wrapping = new AeadCipher() {
                @Override
                public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws InvalidKeyException {
                    try {
                        return master.encrypt(plaintext, associatedData);
                    } catch (GeneralSecurityException e) {
                        throw new InvalidKeyException(e);
                    }
                }

                @Override
                public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
                    return master.decrypt(ciphertext, associatedData);
                }
            };
            String stored = keys.getString(KEYSET, null);
            KeysetHandleRef keyset = null;
            if (stored != null) {
                try {
                    keyset = PluginUtils.readKeyset(new KeysetInput(new ByteArrayInputStream(
                            app.platform.PluginUtils.hexToBytes(stored))), wrapping, NO_DATA);
                } catch (GeneralSecurityException e) {
                    // the values of a keyset that no longer opens are backed up, then dropped with it
                    app.platform.PluginUtils.createBackup(data, keys, configuration, new v7.f(options), PREFIX);
                    app.platform.PluginUtils.migrateEntries(data, keys, configuration, PREFIX);
                }
            }
            if (keyset == null) {
                keyset = KeysetHandleRef.fromKeyset(KeysetProto.of(CleartextKeysetHandle.getKeyset(
                        KeysetHandle.generateNew(PredefinedAeadParameters.AES256_GCM))));
                PluginUtils.writeKeyset(keyset, new KeysetPrefs(keys.edit(), KEYSET), wrapping, NO_DATA);
            }
            Aead aead = CleartextKeysetHandle.fromKeyset(keyset.getKeyset().real())
                    .getPrimitive(RegistryConfiguration.get(), Aead.class);
            return new StorageCipher() {
                @Override
                public byte[] encrypt(byte[] input) throws Exception {
                    return aead.encrypt(input, NO_DATA);
                }

                @Override
                public byte[] decrypt(byte[] input) throws Exception {
                    return aead.decrypt(input, NO_DATA);
                }
            };
        }
    }
}
