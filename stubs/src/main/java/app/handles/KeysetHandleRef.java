// Adapter for Tink's KeysetHandle under the code's name: the app's own copy of it is
// app.media.MediaHub (kind 20), which this hands on to.
package app.handles;

import java.security.GeneralSecurityException;

import app.media.MediaHub;
import app.proto.KeysetProto;

public final class KeysetHandleRef {
    public final MediaHub keyset;

    public KeysetHandleRef(MediaHub keyset) {
        this.keyset = keyset;
    }

    /** The handle of a parsed keyset; null when the keyset has no keys. */
    public static KeysetHandleRef fromKeyset(KeysetProto keyset) throws GeneralSecurityException {
        MediaHub hub = MediaHub.convertToKeyset(keyset);
        return hub == null ? null : new KeysetHandleRef(hub);
    }

    public KeysetProto getKeyset() {
        return keyset.buildKeyset();
    }
}
