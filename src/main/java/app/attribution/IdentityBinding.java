package app.attribution;

import app.identity.SlotKey;
import app.platform2.PlatformChannelHandler;

/**
 * The runtime a status read was started for: the owning identity, its store slot and the
 * runtime and control handles at that moment. A reset of the runtime makes it stale.
 */
public final class IdentityBinding {
    public final PlatformChannelHandler owner;
    public final SlotKey credential;
    public final String storeHandle;
    public final String token;

    public IdentityBinding(PlatformChannelHandler owner, SlotKey credential, String storeHandle, String token) {
        this.owner = owner;
        this.credential = credential;
        this.storeHandle = storeHandle;
        this.token = token;
    }
}
