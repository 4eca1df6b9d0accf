// Stand-in for the AGConnect config value decryptor under the code's name: the key comes from the
// crypto component through app.bridge.DataUtils.buildAesKey, and a value (hex of version byte, IV,
// ciphertext) is opened with DataUtils.decryptAesCbc. A value that can't be opened gives null.
package core;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.spec.SecretKeySpec;

import app.bridge.DataUtils;
import crypto.SettingsRecord;
import keymaterial.HexCodec;
import keymaterial.KeyMaterial;

public final class Decryptor {
    private final SecretKeySpec key;

    public Decryptor(SettingsRecord component) {
        SecretKeySpec built = null;
        try {
            String firstPart = component.rx;
            built = DataUtils.buildAesKey(new KeyMaterial(component.algorithm, firstPart == null ? 0 : firstPart.length() / 2,
                    component.salt, firstPart, component.ry, component.rz, component.iterationCount));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e("AGC_Decrypt", "build key failed: " + e.getMessage());
        }
        this.key = built;
    }

    public String decrypt(String value) {
        if (value == null || key == null) {
            return null;
        }
        try {
            byte[] plain = DataUtils.decryptAesCbc(key, HexCodec.decode(value));
            return plain == null ? null : new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | RuntimeException e) {
            Log.e("AGC_Decrypt", "decrypt failed: " + e.getMessage());
            return null;
        }
    }
}
