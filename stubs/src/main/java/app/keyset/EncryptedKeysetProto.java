// Adapter for Tink's EncryptedKeyset proto message under the code's name (the encrypted keyset and
// its info), with the static setters the code's builder calls; serializing and parsing hand on to
// com.google.crypto.tink.proto.EncryptedKeyset.
package app.keyset;

import com.google.crypto.tink.proto.EncryptedKeyset;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.a_2;
import com.google.crypto.tink.shaded.protobuf.i_2;
import com.google.crypto.tink.shaded.protobuf.j_2;
import com.google.crypto.tink.shaded.protobuf.s_2;
import com.google.crypto.tink.shaded.protobuf.y_2;

import java.io.IOException;
import java.io.InputStream;

public final class EncryptedKeysetProto extends a_2 implements y_2.Copyable {
    private j_2 encryptedKeyset = new i_2(ByteString.EMPTY);
    /**
     * Null marks an unset keyset info here, while the real message reads an unset field as its
     * default instance and shows the absence only through hasKeysetInfo.
     */
    private KeysetInfoProto keysetInfo;

    public static y_2 newBuilder() {
        return new y_2(new EncryptedKeysetProto());
    }

    public static void setEncryptedKeyset(EncryptedKeysetProto message, j_2 bytes) {
        message.encryptedKeyset = bytes;
    }

    public static void setKeysetInfo(EncryptedKeysetProto message, KeysetInfoProto info) {
        message.keysetInfo = info;
    }

    public static EncryptedKeysetProto parseFrom(InputStream stream, s_2 registry) throws IOException {
        return of(EncryptedKeyset.parseFrom(stream, registry.registry));
    }

    public j_2 getEncryptedKeyset() {
        return encryptedKeyset;
    }

    public EncryptedKeyset real() {
        EncryptedKeyset.Builder builder = EncryptedKeyset.newBuilder().setEncryptedKeyset(encryptedKeyset.real());
        if (keysetInfo != null) {
            builder.setKeysetInfo(keysetInfo.info);
        }
        return builder.build();
    }

    public static EncryptedKeysetProto of(EncryptedKeyset message) {
        EncryptedKeysetProto copy = new EncryptedKeysetProto();
        copy.encryptedKeyset = new i_2(message.getEncryptedKeyset());
        copy.keysetInfo = message.hasKeysetInfo() ? new KeysetInfoProto(message.getKeysetInfo()) : null;
        return copy;
    }

    @Override
    public Object copy() {
        return of(real());
    }

    @Override
    public byte[] e() {
        return real().toByteArray();
    }
}
