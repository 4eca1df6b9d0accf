package auth;

import java.util.concurrent.CompletableFuture;

import c2.OctopusMethodHandler;

/**
 * One account-authorization attempt of the keyboard: the epoch the account provider handed out
 * for it, and the future that completes with the attempt's scope (an ActionButton) once the epoch
 * is known. The flows' scopes compare attempts by reference.
 */
public final class Attempt {
    public final Object epoch;
    public final CompletableFuture future;
    public final OctopusMethodHandler accounts;

    public Attempt(String epoch, CompletableFuture future, OctopusMethodHandler accounts) {
        this.epoch = epoch;
        this.future = future;
        this.accounts = accounts;
    }

    /** True while the account provider still reports this attempt's epoch as its current one (an authorization begun and not yet replaced). */
    public final boolean isCurrent() {
        return app.account.AccountClient.isCurrentEpoch(accounts.context, (String) epoch);
    }
}
