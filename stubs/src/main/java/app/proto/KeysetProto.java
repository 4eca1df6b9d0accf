// Adapter for Tink's Keyset proto message under the code's name (primary key id, keys), with the
// static setters the code's builder calls; serializing and parsing hand on to
// com.google.crypto.tink.proto.Keyset.
package app.proto;

import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.a_2;
import com.google.crypto.tink.shaded.protobuf.s_2;
import com.google.crypto.tink.shaded.protobuf.y_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class KeysetProto extends a_2 implements y_2.Copyable {
    private int primaryKeyId;
    private final List<KeyProto> keys = new ArrayList<>();

    public static y_2 newBuilder() {
        return new y_2(new KeysetProto());
    }

    /**
     * addKey and setPrimaryKeyId change this message in place, so a KeysetProto can still gain
     * keys after it is built, unlike Tink's Keyset, whose built messages cannot be changed.
     */
    public static void addKey(KeysetProto message, KeyProto key) {
        message.keys.add(key);
    }

    public static void setPrimaryKeyId(KeysetProto message, int keyId) {
        message.primaryKeyId = keyId;
    }

    public static KeysetProto parseFrom(byte[] bytes, s_2 registry) throws InvalidProtocolBufferException {
        return of(Keyset.parseFrom(bytes, registry.registry));
    }

    public int getPrimaryKeyId() {
        return primaryKeyId;
    }

    public int getKeyCount() {
        return keys.size();
    }

    public List<KeyProto> getKeyList() {
        return Collections.unmodifiableList(keys);
    }

    public KeyProto getKey(int index) {
        return keys.get(index);
    }

    public Keyset real() {
        Keyset.Builder builder = Keyset.newBuilder().setPrimaryKeyId(primaryKeyId);
        for (KeyProto key : keys) {
            builder.addKey(key.real());
        }
        return builder.build();
    }

    public static KeysetProto of(Keyset keyset) {
        KeysetProto message = new KeysetProto();
        message.primaryKeyId = keyset.getPrimaryKeyId();
        for (Keyset.Key key : keyset.getKeyList()) {
            message.keys.add(KeyProto.of(key));
        }
        return message;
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
