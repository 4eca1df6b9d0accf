// Adapter for Tink's Util.getKeysetInfo under the code's name: the keyset's info without key
// material. marker is the info format version the code reads (Tink's only one, 0).
package app.keyset;

import com.google.crypto.tink.Util;

import app.proto.KeysetProto;

public final class KeysetInfoUtil {
    public static final int marker = 0;

    private KeysetInfoUtil() {
    }

    public static KeysetInfoProto getKeysetInfo(KeysetProto keyset) {
        return new KeysetInfoProto(Util.getKeysetInfo(keyset.real()));
    }
}
