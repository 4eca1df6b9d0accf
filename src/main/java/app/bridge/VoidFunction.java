package app.bridge;

import app.attribution.IdentityBinding;
import app.attribution.IdentityManager;
import app.identity.SlotKey;
import app.platform2.PlatformChannelHandler;
import kotlin.jvm.functions.Function1;

/**
 * Kind 1 is the last step of an identity status read: given the binding the main-thread step
 * took, it reads the account record of the slot in the background and returns that stage
 * (CameraPipeTask 6 then checks the binding and builds the provenance map).
 */
public final class VoidFunction implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public VoidFunction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object arg) {
        IdentityManager manager = (IdentityManager) this.first;
        SlotKey slot = (SlotKey) this.second;
        PlatformChannelHandler identity = (PlatformChannelHandler) this.third;
        IdentityBinding binding = (IdentityBinding) arg;
        return manager.runAsync(new CameraPipeTask(manager, slot, binding, identity, 6));
    }

    /** invoke under the name the channel adapters use. */
    public final Object call(Object arg) {
        return invoke(arg);
    }
}
