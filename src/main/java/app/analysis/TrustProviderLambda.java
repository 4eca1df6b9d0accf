package app.analysis;

import app.account.AccountClient;
import dev.octopus.ime.resources.ResourceSessionManager;

/**
 * The scope check of a phrase reader session (lambda kind 4): the session stays current while its
 * manager is open and the account's current scope still has the epoch the session was opened for.
 */
public final class TrustProviderLambda implements jb.a_2 {
    public final int kind;
    private final ResourceSessionManager manager;
    private final String expectedEpoch;

    public TrustProviderLambda(int kind, ResourceSessionManager manager, String expectedEpoch) {
        this.kind = kind;
        this.manager = manager;
        this.expectedEpoch = expectedEpoch;
    }

    @Override
    public Object b() {
        return !manager.closed && kb.i_2.a(AccountClient.currentScope(manager.context).epoch, expectedEpoch);
    }
}
