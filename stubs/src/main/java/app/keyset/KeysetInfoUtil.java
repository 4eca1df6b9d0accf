// Adapter for Tink's Util.getKeysetInfo (package-private in Tink) under the code's name: the
// keyset's info without key material, built as a real com.google.crypto.tink.proto.KeysetInfo.
// marker is the info format version the code reads (Tink's only one, 0).
package app.keyset;

import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.proto.KeysetInfo;

import app.proto.KeysetProto;

public final class KeysetInfoUtil {
    public static final int marker = 0;

    private KeysetInfoUtil() {
    }

    public static KeysetInfoProto getKeysetInfo(KeysetProto keyset) {
        Keyset real = keyset.real();
        KeysetInfo.Builder info = KeysetInfo.newBuilder().setPrimaryKeyId(real.getPrimaryKeyId());
        for (Keyset.Key key : real.getKeyList()) {
            info.addKeyInfo(KeysetInfo.KeyInfo.newBuilder().setTypeUrl(key.getKeyData().getTypeUrl())
                    .setStatus(key.getStatus()).setOutputPrefixType(key.getOutputPrefixType()).setKeyId(key.getKeyId()).build());
        }
        return new KeysetInfoProto(info.build());
    }
}
