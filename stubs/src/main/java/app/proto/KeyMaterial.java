// Adapter for Tink's KeyData proto message under the code's name (type URL, value, key material
// type), with the static setters the code's builder calls; real() hands on to
// com.google.crypto.tink.proto.KeyData.
package app.proto;

import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.shaded.protobuf.a_2;
import com.google.crypto.tink.shaded.protobuf.i_2;
import com.google.crypto.tink.shaded.protobuf.j_2;
import com.google.crypto.tink.shaded.protobuf.y_2;

public final class KeyMaterial extends a_2 implements y_2.Copyable {
    private String typeUrl = "";
    private j_2 value = new i_2(com.google.crypto.tink.shaded.protobuf.ByteString.EMPTY);
    private KeyType keyMaterialType = KeyType.UNKNOWN_KEYMATERIAL;

    public static y_2 newBuilder() {
        return new y_2(new KeyMaterial());
    }

    /**
     * These static setters write straight into an existing message, so a KeyMaterial can still
     * change after it is built, unlike Tink's KeyData, whose built messages cannot be changed.
     */
    public static void setTypeUrl(KeyMaterial message, String typeUrl) {
        message.typeUrl = typeUrl;
    }

    public static void setValue(KeyMaterial message, j_2 value) {
        message.value = value;
    }

    public static void setKeyMaterialType(KeyMaterial message, KeyType type) {
        message.keyMaterialType = type;
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public j_2 getValue() {
        return value;
    }

    public KeyType getKeyMaterialType() {
        return keyMaterialType;
    }

    public KeyData real() {
        return KeyData.newBuilder().setTypeUrl(typeUrl).setValue(value.real()).setKeyMaterialType(keyMaterialType.real()).build();
    }

    public static KeyMaterial of(KeyData data) {
        KeyMaterial message = new KeyMaterial();
        message.typeUrl = data.getTypeUrl();
        message.value = new i_2(data.getValue());
        message.keyMaterialType = KeyType.of(data.getKeyMaterialType());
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
