// Adapter for Tink's Keyset.Key proto message under the code's name (key data, status, key id,
// output prefix), with the static setters the code's builder calls; real() hands on to
// com.google.crypto.tink.proto.Keyset.Key.
package app.proto;

import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.shaded.protobuf.a_2;
import com.google.crypto.tink.shaded.protobuf.y_2;

public final class KeyProto extends a_2 implements y_2.Copyable {
    private KeyMaterial keyData;
    private ViewMode status = ViewMode.UNKNOWN_STATUS;
    private int keyId;
    private OutputPrefix outputPrefixType = OutputPrefix.UNKNOWN_PREFIX;

    public static y_2 newBuilder() {
        return new y_2(new KeyProto());
    }

    /**
     * Like the other static setters here, this changes the message in place, which Tink's built
     * Keyset.Key messages do not allow.
     */
    public static void setKeyData(KeyProto message, KeyMaterial keyData) {
        message.keyData = keyData;
    }

    public static void setStatus(KeyProto message, ViewMode status) {
        message.status = status;
    }

    public static void setKeyId(KeyProto message, int keyId) {
        message.keyId = keyId;
    }

    public static void setOutputPrefixType(KeyProto message, OutputPrefix prefix) {
        message.outputPrefixType = prefix;
    }

    public boolean hasKeyData() {
        return keyData != null;
    }

    /**
     * With no key data set this gives a new empty KeyMaterial on each call, where the Tink proto's
     * getter returns its one shared default instance.
     */
    public KeyMaterial getKeyData() {
        return keyData != null ? keyData : new KeyMaterial();
    }

    public ViewMode getStatus() {
        return status;
    }

    public int getKeyId() {
        return keyId;
    }

    public OutputPrefix getOutputPrefixType() {
        return outputPrefixType;
    }

    public Keyset.Key real() {
        Keyset.Key.Builder builder = Keyset.Key.newBuilder().setStatus(status.real()).setKeyId(keyId)
                .setOutputPrefixType(outputPrefixType.real());
        if (keyData != null) {
            builder.setKeyData(keyData.real());
        }
        return builder.build();
    }

    public static KeyProto of(Keyset.Key key) {
        KeyProto message = new KeyProto();
        message.keyData = key.hasKeyData() ? KeyMaterial.of(key.getKeyData()) : null;
        message.status = ViewMode.of(key.getStatus());
        message.keyId = key.getKeyId();
        message.outputPrefixType = OutputPrefix.of(key.getOutputPrefixType());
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
