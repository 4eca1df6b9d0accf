// Adapter for Tink's util.SecretBytes under the code's name: toByteArray() hands on to the real
// SecretBytes with insecure access (the app reads its own key).
package secrets;

import com.google.crypto.tink.InsecureSecretKeyAccess;

public final class SecretBytes {
    public final com.google.crypto.tink.util.SecretBytes bytes;

    public SecretBytes(byte[] data) {
        this.bytes = com.google.crypto.tink.util.SecretBytes.copyFrom(data, InsecureSecretKeyAccess.get());
    }

    public byte[] toByteArray() {
        return bytes.toByteArray(InsecureSecretKeyAccess.get());
    }
}
