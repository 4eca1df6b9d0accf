/*
 * Immutable acknowledgement holding a status plus an optional revision, epoch and operation
 * reference, with value equality, hashing and a readable string form. withOperation copies an
 * acknowledgement with only its operation reference replaced, and the five-argument constructor
 * uses a bit mask to null selected optional fields.
 */
package app.identity;

public final class IdentityAck {
    public final AckStatus outcome;
    public final Long revision;
    public final Long epoch;
    public final IdentityOperationRef operation;

    /**
     * Bits of i pick which optional fields become null: bit 2 drops revision, bit 4 drops epoch
     * and bit 8 drops operation. For example, i = 6 keeps only outcome and operation. Bit 1 is
     * never read.
     */
    public IdentityAck(AckStatus outcome, Long l, Long l2, IdentityOperationRef identityOperationRef, int i) {
        this(outcome, (i & 2) != 0 ? null : l, (i & 4) != 0 ? null : l2, (i & 8) != 0 ? null : identityOperationRef);
    }

    /**
     * All fields are final, so the source acknowledgement is left unchanged and a new one is built
     * from its outcome, revision and epoch.
     */
    public static IdentityAck withOperation(IdentityAck identityAck, IdentityOperationRef identityOperationRef) {
        AckStatus identityManager2 = identityAck.outcome;
        Long l = identityAck.revision;
        Long l2 = identityAck.epoch;
        return new IdentityAck(identityManager2, l, l2, identityOperationRef);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdentityAck)) {
            return false;
        }
        IdentityAck identityAck = (IdentityAck) obj;
        // outcome is matched by reference, then the three nullable fields go through kb.i_2.a in
        // the order revision, epoch, operation.
        if (this.outcome != identityAck.outcome) {
            return false;
        }
        if (!kb.i_2.a(this.revision, identityAck.revision)) {
            return false;
        } else if (!kb.i_2.a(this.epoch, identityAck.epoch)) {
            return false;
        } else {
            return kb.i_2.a(this.operation, identityAck.operation);
        }
    }

    @Override
    public int hashCode() {
        // outcome is dereferenced without a null check, so hashing an acknowledgement with a null
        // outcome throws; the other fields count as 0 when null.
        int hashCode = this.outcome.hashCode() * 31;
        Long l = this.revision;
        int hashCode2 = (hashCode + (l == null ? 0 : l.hashCode())) * 31;
        Long l2 = this.epoch;
        int hashCode3 = (hashCode2 + (l2 == null ? 0 : l2.hashCode())) * 31;
        IdentityOperationRef identityOperationRef = this.operation;
        return hashCode3 + (identityOperationRef == null ? 0 : identityOperationRef.hashCode());
    }

    @Override
    public String toString() {
        return "IdentityAck(outcome=" + this.outcome + ", revision=" + this.revision + ", epoch=" + this.epoch + ", operation=" + this.operation + ")";
    }

    public IdentityAck(AckStatus identityManager, Long l, Long l2, IdentityOperationRef identityOperationRef) {
        this.outcome = identityManager;
        this.revision = l;
        this.epoch = l2;
        this.operation = identityOperationRef;
    }
}
