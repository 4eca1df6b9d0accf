package app.identity;

/**
 * What the identity store says about the current slot: the phase (NOT_OWNER when the slot is no
 * longer the session's, INVALID when the record can't be read), and for a readable record its
 * association revision, resume policy and association.
 */
public final class AccountRecord {
    public final IdentityPhase2 phase;
    public final Long revision;
    public final ResumePolicy resumePolicy;
    public final String association;

    public AccountRecord(IdentityPhase2 phase, Long revision, ResumePolicy resumePolicy, String association) {
        this.phase = phase;
        this.revision = revision;
        this.resumePolicy = resumePolicy;
        this.association = association;
    }
}
