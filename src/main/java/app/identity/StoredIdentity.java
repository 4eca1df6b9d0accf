package app.identity;

import java.util.List;

import app.bridge.PluginUtils;

import org.json.JSONException;
import org.json.JSONObject;

import checks.Equality;

import app.camera2.Utils;

import app.text.StringFormat;

import encoding.Encodings;

/**
 * Immutable record. participants is stored as given, not copied.
 */
public final class StoredIdentity {
    public final String storeId;
    public final long epoch;
    public final String transitionId;
    public final long associationRevision;
    public final IdentityPhase2 phase;
    public final ResumePolicy resumePolicy;
    public final String opId;
    public final String payloadDigest;
    public final String receiptDigest;
    public final EligibilityPayload eligibility;
    public final boolean migrated;
    public final List participants;

    public StoredIdentity(String str, long j, String str2, long j2, IdentityPhase2 identityPhase, ResumePolicy resumePolicy, String str3, String str4, String str5, EligibilityPayload eligibilityPayload, boolean z, List list) {
        this.storeId = str;
        this.epoch = j;
        this.transitionId = str2;
        this.associationRevision = j2;
        this.phase = identityPhase;
        this.resumePolicy = resumePolicy;
        this.opId = str3;
        this.payloadDigest = str4;
        this.receiptDigest = str5;
        this.eligibility = eligibilityPayload;
        this.migrated = z;
        this.participants = list;
    }

    /** Copies the record; each set bit of the mask (from 0x2 on) keeps the source's value for that field. */
    public static StoredIdentity copy(StoredIdentity source, long epoch, String transitionId, long associationRevision, IdentityPhase2 phase, ResumePolicy resumePolicy, String opId, String payloadDigest, String receiptDigest, EligibilityPayload eligibility, boolean migrated, List participants, int mask) {
        // storeId always comes from source, and no bit selects it, so 0x1 has no effect. Example:
        // mask 0x12 keeps epoch and phase and takes every other field from the arguments.
        String storeId = source.storeId;
        long newEpoch = (mask & 2) != 0 ? source.epoch : epoch;
        String newTransitionId = (mask & 4) != 0 ? source.transitionId : transitionId;
        long newRevision = (mask & 8) != 0 ? source.associationRevision : associationRevision;
        IdentityPhase2 newPhase = (mask & 0x10) != 0 ? source.phase : phase;
        ResumePolicy newPolicy = (mask & 0x20) != 0 ? source.resumePolicy : resumePolicy;
        String newOpId = (mask & 0x40) != 0 ? source.opId : opId;
        String newPayloadDigest = (mask & 0x80) != 0 ? source.payloadDigest : payloadDigest;
        String newReceiptDigest = (mask & 0x100) != 0 ? source.receiptDigest : receiptDigest;
        EligibilityPayload newEligibility = (mask & 0x200) != 0 ? source.eligibility : eligibility;
        boolean newMigrated = (mask & 0x400) != 0 ? source.migrated : migrated;
        List newParticipants = (mask & 0x800) != 0 ? source.participants : participants;
        return new StoredIdentity(storeId, newEpoch, newTransitionId, newRevision, newPhase, newPolicy, newOpId, newPayloadDigest, newReceiptDigest, newEligibility, newMigrated, newParticipants);
    }

    /**
     * Writes schema 1 and only the first nine fields. receiptDigest, eligibility, migrated and
     * participants are not written.
     */
    public final byte[] toBytes() throws JSONException {
        // phase and resumePolicy are stored by name, so renaming a constant changes the bytes.
        // org.json drops a key whose value is null.
        String json = new JSONObject().put("schema", 1).put("storeId", this.storeId).put("epoch", this.epoch).put("transitionId", this.transitionId)
                .put("associationRevision", this.associationRevision).put("phase", this.phase.name()).put("resumePolicy", this.resumePolicy.name()).put("opId", this.opId)
                .put("payloadDigest", this.payloadDigest).toString();
        return json.getBytes(Encodings.DEFAULT);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StoredIdentity) {
                StoredIdentity storedIdentity = (StoredIdentity) obj;
                // storeId and the other reference fields are compared null-safely. Primitives and
                // enums are compared directly.
                if (Equality.areEqual(this.storeId, storedIdentity.storeId)) {
                    if (this.epoch != storedIdentity.epoch) {
                        return false;
                    }
                    if (!Equality.areEqual(this.transitionId, storedIdentity.transitionId)) {
                        return false;
                    }
                    if (this.associationRevision != storedIdentity.associationRevision) {
                        return false;
                    }
                    if (this.phase != storedIdentity.phase) {
                        return false;
                    }
                    if (this.resumePolicy != storedIdentity.resumePolicy) {
                        return false;
                    }
                    if (!Equality.areEqual(this.opId, storedIdentity.opId)) {
                        return false;
                    }
                    if (!Equality.areEqual(this.payloadDigest, storedIdentity.payloadDigest)) {
                        return false;
                    }
                    if (!Equality.areEqual(this.receiptDigest, storedIdentity.receiptDigest)) {
                        return false;
                    }
                    if (!Equality.areEqual(this.eligibility, storedIdentity.eligibility)) {
                        return false;
                    }
                    if (this.migrated != storedIdentity.migrated) {
                        return false;
                    }
                    return Equality.areEqual(this.participants, storedIdentity.participants);
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds fields in the same order as equals, with multiplier 31. storeId, phase,
        // resumePolicy and participants are dereferenced directly here.
        int base = Utils.hashLong(PluginUtils.hashCombineWithString(Utils.hashLong(this.storeId.hashCode() * 31, 31, this.epoch), 31, this.transitionId), 31, this.associationRevision);
        int withPhase = (this.phase.hashCode() + base) * 31;
        int withDigests = PluginUtils.hashCombineWithString(PluginUtils.hashCombineWithString((this.resumePolicy.hashCode() + withPhase) * 31, 31, this.opId), 31, this.payloadDigest);
        String str = this.receiptDigest;
        // receiptDigest may be null and then contributes 0.
        int withReceipt = (withDigests + (str == null ? 0 : str.hashCode())) * 31;
        EligibilityPayload eligibilityPayload = this.eligibility;
        // Eligibility hashes through its JSON text, which matches EligibilityPayload.hashCode. A
        // null value contributes 0.
        int withMigrated = StringFormat.hashBoolean((withReceipt + (eligibilityPayload != null ? eligibilityPayload.json.hashCode() : 0)) * 31, 31, this.migrated);
        return this.participants.hashCode() + withMigrated;
    }

    @Override
    public final String toString() {
        // Shows only phase, revision and epoch. Ids and digests are omitted.
        return "StoredIdentity(phase=" + this.phase + ",revision=" + this.associationRevision + ",epoch=" + this.epoch + ")";
    }
}
