/*
 * Immutable value bundling a CloseableRegistry scope, a LookupClient session and an epoch string,
 * used as the lease inside AcceptedLease.
 */
package app.core;

public final class Lease {

    public final CloseableRegistry scope;

    public final LookupClient session;

    public final String epoch;

    public Lease(CloseableRegistry scope, LookupClient session, String epoch) {
        this.scope = scope;
        this.session = session;
        this.epoch = epoch;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Lease)) {
            return false;
        }
        Lease that = (Lease) other;
        // The scope goes through kb.i_2.a, while session and epoch call equals directly, so a null
        // session or epoch throws here.
        return kb.i_2.a(scope, that.scope) && session.equals(that.session)
                && epoch.equals(that.epoch);
    }

    @Override
    public int hashCode() {
        // hashCode is called on all three fields, so none may be null when a Lease is hashed.
        int result = scope.hashCode();
        result = 31 * result + session.hashCode();
        result = 31 * result + epoch.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Lease(scope=" + scope + ", session=" + session + ", epoch=" + epoch + ")";
    }
}
