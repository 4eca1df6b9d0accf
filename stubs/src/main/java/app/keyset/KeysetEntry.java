// Adapter for Tink's KeysetHandle.Entry under the code's name: the key, its proto status and entry
// status, its id, whether it is the primary and whether its parsing failed.
package app.keyset;

import app.proto.ViewMode;
import app.util2.CommonUtils;

public final class KeysetEntry {
    public final CommonUtils key;
    public final ViewMode status;
    public final KeyStatus state;
    public final int keyId;
    public final boolean primary;
    public final boolean parseFailed;

    public KeysetEntry(CommonUtils key, ViewMode status, int keyId, boolean primary, boolean parseFailed) {
        this.key = key;
        this.status = status;
        this.state = KeyStatus.of(status);
        this.keyId = keyId;
        this.primary = primary;
        this.parseFailed = parseFailed;
    }

    public CommonUtils getKey() {
        return key;
    }
}
