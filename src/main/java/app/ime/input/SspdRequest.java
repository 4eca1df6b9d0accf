package app.ime.input;

import android.content.Context;

import java.util.function.BooleanSupplier;

import app.account.EpochMatcher;

/**
 * The "is this SSPD authorization still current" check handed to SspdAuthClient.authorize: true
 * while the account provider still answers the epoch the request was prepared under.
 */
public final class SspdRequest implements BooleanSupplier {
    private final Context context;
    private final String epoch;

    public SspdRequest(Context context, String epoch) {
        this.context = context;
        this.epoch = epoch;
    }

    @Override
    public boolean getAsBoolean() {
        return EpochMatcher.matchesEpoch(context, epoch);
    }
}
