/*
 * Bundles a timestamp, a payload and an owner as an ActionButton. Each query forwards to the
 * payload when one is set and otherwise falls back to a local default, such as a count of 1 or
 * UNKNOWN.
 */
package app.galdezo;

import app.state.Logger2;
import app.method.MethodResult;
import app.result.ActionButton;
import app.result.Level;
import app.result.Payload;
import app.result.Status;
import app.result.Type;

public final class SyncRecord implements ActionButton {
    /**
     * Owner is compared by identity in SyncClaim.updateRecord to decide whether a record may be
     * written back.
     */
    public final long timestamp; public final Object payload;public Object owner;

    public SyncRecord(long timestamp, Object payload,Object owner) {this.payload=payload;this.owner=owner;this.timestamp = timestamp; }
    /**
     * Leaves owner null, so SyncClaim.updateRecord rejects such a record.
     */
    public SyncRecord(MethodResult payload, long timestamp) { this.payload = payload; this.timestamp = timestamp; }
    public SyncRecord(long timestamp, String payload, SyncClaim owner) { this.timestamp = timestamp; this.payload = payload; this.owner = owner; }
    @Override public Payload getPayload() { return (Payload) this.owner; }
    /**
     * Payload must be null or an ActionButton; the cast here, and in the getters below, assumes
     * this.
     */
    @Override public int getCount() { ActionButton payload = (ActionButton) this.payload; if (payload != null) return payload.getCount(); return 1; }
    // A timestamp of -1 means none was recorded.
    @Override public long getTimestamp() { ActionButton payload = (ActionButton) this.payload; if (payload != null) return payload.getTimestamp(); if (timestamp != -1) return timestamp; Logger2.log("No timestamp is available."); return 0; }
    /**
     * With no payload, status, type and level all report UNKNOWN.
     */
    @Override public Status getStatus() { ActionButton payload = (ActionButton) this.payload; if (payload != null) return payload.getStatus(); return Status.UNKNOWN; }
    @Override public Type getType() { ActionButton payload = (ActionButton) this.payload; if (payload != null) return payload.getType(); return Type.UNKNOWN; }
    @Override public Level getLevel() { ActionButton payload = (ActionButton) this.payload; if (payload != null) return payload.getLevel(); return Level.UNKNOWN; }

}
