package app.norvorix;

import attempts.Attempt;

/**
 * Pairs an Attempt with its tenant. Neither field is exposed by toString.
 */
public final class NorvoRixCandidate {
    public final Attempt session;
    public final NorvoRixTenant tenant;

    public NorvoRixCandidate(Attempt session, NorvoRixTenant tenant) {
        this.session = session;
        this.tenant = tenant;
    }

    // redacted
    @Override
    public String toString() {
        return "NorvoRixCandidate(redacted)";
    }
}
