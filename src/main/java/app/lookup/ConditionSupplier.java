/*
 * A BooleanSupplier whose kind picks the check to run over two untyped arguments. Kinds 0, 1 and 2
 * cast first to a Context and second to a MediaHub, then ask AccountClient whether the hub's
 * primary string matches the epoch. Any other kind casts first to a LookupHandler and second to a
 * ControllerTask, and requires both the epoch match for the handler's account and a true answer
 * from the controller.
 */
package app.lookup;

import android.content.Context;

import app.account.AccountClient;
import app.media.MediaHub;
import app.task.ControllerTask;

import java.util.function.BooleanSupplier;

public final class ConditionSupplier implements BooleanSupplier {
    public final int kind;
    public final Object first;
    public final Object second;


    public ConditionSupplier(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean getAsBoolean() {
        switch (kind) {
            case 0: {
                Context context = (Context) first;
                MediaHub hub = (MediaHub) second;
                return AccountClient.matchesEpoch(context, (String) hub.primary);
            }
            case 1: {
                Context context = (Context) first;
                MediaHub hub = (MediaHub) second;
                return AccountClient.matchesEpoch(context, (String) hub.primary);
            }
            case 2: {
                Context context = (Context) first;
                MediaHub hub = (MediaHub) second;
                return AccountClient.matchesEpoch(context, (String) hub.primary);
            }

            default: {
                LookupHandler handler = (LookupHandler) first;
                ControllerTask controller = (ControllerTask) second;
                // The controller runs only when the epoch matches, because && stops at a false
                // left side. Its result must be a Boolean or the cast throws.
                return AccountClient.matchesEpoch(handler.context, (String) handler.account.primary) && ((Boolean) controller.invoke()).booleanValue();
            }
        }
    }
}
