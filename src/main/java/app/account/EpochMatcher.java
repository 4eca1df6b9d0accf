package app.account;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public abstract class EpochMatcher {
    public static final HashMap cache = new HashMap<>();

    /**
     * Compares the provider's current epoch with the given one. A null on either side matches only
     * another null.
     */
    public static final boolean matchesEpoch(Context context, String epoch) {
        return Intrinsics.areEqual(AccountClient.queryProvider(context, "epoch", null, 60).getString("epoch"), epoch);
    }
}
