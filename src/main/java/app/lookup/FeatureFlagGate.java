/*
 * Reports whether a feature is on: the account epoch check against the flag's primary value must
 * pass, and only then is the supplied enabled check run, because && short-circuits.
 */
package app.lookup;

import android.content.Context;
import app.account.AccountClient;
import app.media.MediaHub;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.util.function.BooleanSupplier;

public final class FeatureFlagGate implements BooleanSupplier {
    public final Context context;
    public final MediaHub flag;
    public final Lambda enabledCheck;

    /**
     * The Function0 must also be a Lambda, or the cast throws ClassCastException.
     */
    public FeatureFlagGate(Context context, MediaHub flag, Function0 enabledCheck) { this.context = context; this.flag = flag; this.enabledCheck = (Lambda) enabledCheck; }

    @Override
    public boolean getAsBoolean() {
        Context context = this.context;
        context.getClass();
        MediaHub scope = this.flag;
        scope.getClass();
        return AccountClient.matchesEpoch(context, (String) scope.primary) && ((Boolean) ((Function0) enabledCheck).invoke()).booleanValue();
    }
}
