// Adapter for Tink's Util.getKeysetInfo under the code's second name; hands on to
// app.keyset.KeysetInfoUtil.
package app.keysetio;

import app.keyset.KeysetInfoProto;
import app.keyset.KeysetInfoUtil;
import app.proto.KeysetProto;

public final class KeysetInfos {
    private KeysetInfos() {
    }

    public static KeysetInfoProto of(KeysetProto keyset) {
        return KeysetInfoUtil.getKeysetInfo(keyset);
    }
}
