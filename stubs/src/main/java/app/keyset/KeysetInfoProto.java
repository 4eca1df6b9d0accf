// Adapter for Tink's KeysetInfo proto message under the code's name: hands on to
// com.google.crypto.tink.proto.KeysetInfo.
package app.keyset;

import com.google.crypto.tink.proto.KeysetInfo;
import com.google.crypto.tink.shaded.protobuf.a_2;

public final class KeysetInfoProto extends a_2 {
    public final KeysetInfo info;

    public KeysetInfoProto(KeysetInfo info) {
        this.info = info;
    }

    @Override
    public byte[] e() {
        return info.toByteArray();
    }

    @Override
    public String toString() {
        return info.toString();
    }
}
