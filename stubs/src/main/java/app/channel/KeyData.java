// Adapter for Tink's ProtoKeySerialization under the code's name: a key as its proto form (type URL,
// value, key material type, output prefix, id requirement); the object identifier is the type URL.
package app.channel;

import com.google.crypto.tink.shaded.protobuf.j_2;

import app.proto.KeyType;
import app.proto.OutputPrefix;

public final class KeyData {
    public final String typeUrl;
    public final j_2 value;
    public final KeyType keyMaterialType;
    public final OutputPrefix outputPrefixType;
    public final Integer idRequirement;
    public final Object objectIdentifier;

    private KeyData(String typeUrl, j_2 value, KeyType keyMaterialType, OutputPrefix outputPrefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.keyMaterialType = keyMaterialType;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
        this.objectIdentifier = typeUrl;
    }

    /** RAW keys have no id requirement; every other prefix needs one. */
    public static KeyData create(String typeUrl, j_2 value, KeyType keyMaterialType, OutputPrefix outputPrefixType,
            Integer idRequirement) throws java.security.GeneralSecurityException {
        if (outputPrefixType == OutputPrefix.RAW) {
            if (idRequirement != null) {
                throw new java.security.GeneralSecurityException("Keys with output prefix type raw should not have an id requirement.");
            }
        } else if (idRequirement == null) {
            throw new java.security.GeneralSecurityException("Keys with output prefix type different from raw should have an id requirement.");
        }
        return new KeyData(typeUrl, value, keyMaterialType, outputPrefixType, idRequirement);
    }
}
