/*
 * Shared KeyVault marker constants, one per named state or result, all built with the same
 * arguments except their label.
 */
package coroutine.state;

import shared.KeyVault;

public abstract class CoroutineStates {
    public static final KeyVault stateRegistered = new KeyVault(4, "STATE_REG", false);
    public static final KeyVault stateCompleted = new KeyVault(4, "STATE_COMPLETED", false);
    public static final KeyVault stateCancelled = new KeyVault(4, "STATE_CANCELLED", false);
    public static final KeyVault noResult = new KeyVault(4, "NO_RESULT", false);
    public static final KeyVault paramClause0 = new KeyVault(4, "PARAM_CLAUSE_0", false);
}
