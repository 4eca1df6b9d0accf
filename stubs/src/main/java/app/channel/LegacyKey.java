// Adapter for Tink's LegacyProtoKey under the code's name: a key of a type no parser knows, kept in
// its proto form. As the app's Key class (app.util2.CommonUtils) it gives its id requirement
// (getLensFacing) and its parameters (getConfig); setActive belongs to the merged camera role and
// does nothing for a key.
package app.channel;

import app.proto.OutputPrefix;
import app.util2.CommonUtils;

public final class LegacyKey extends CommonUtils {
    public final KeyData serialization;

    public LegacyKey(KeyData serialization) {
        this.serialization = serialization;
    }

    @Override
    public void setActive(boolean active) {
    }

    @Override
    public Integer getLensFacing() {
        return serialization.idRequirement;
    }

    @Override
    public w5.i_2 getConfig() {
        final boolean hasId = serialization.outputPrefixType != OutputPrefix.RAW;
        return new w5.i_2() {
            @Override
            public boolean hasIdRequirement() {
                return hasId;
            }

            @Override
            public String toString() {
                return "(typeUrl=" + serialization.typeUrl + ", outputPrefixType=" + serialization.outputPrefixType + ")";
            }
        };
    }
}
