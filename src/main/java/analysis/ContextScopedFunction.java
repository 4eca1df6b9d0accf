package analysis;

import android.content.Context;

import app.account.AccountClient;

/**
 * A check bound to a context and an account epoch (kind 3: the personal cloud phrase client's scope
 * check, handed to SharedCloudPhrases.PlatformPolicy). It answers whether the account that the epoch
 * names is still the current one.
 */
public final class ContextScopedFunction implements jb.a_2 {
    public final int kind;
    public final Context context;
    public final String epoch;

    public ContextScopedFunction(int kind, Context context, String epoch) {
        this.kind = kind;
        this.context = context;
        this.epoch = epoch;
    }

    @Override
    public final Object b() {
        return AccountClient.matchesSourceEpoch(context, epoch);
    }
}
