/*
 * Ties phrase sync work to one owner key and group key, and throws SyncUnavailableException once
 * the shared PhraseCloudSync is disabled, has moved to another owner or epoch, or has lost cloud
 * access. Every method runs under the sync object's lock. currentSnapshot records the revision
 * that writeBase later passes on, and readBase loads the claim record that writeBase and commit
 * both rely on, so callers read first and write after. commit saves a snapshot one revision above
 * the expected one, then calls notifyPhrasesChanged.
 */
package app.galdezo;

import org.json.JSONException;
import org.json.JSONObject;

import app.camerax.PluginUtils;

import cloudsync.PendingWriteException;

public final class GaldeZoSession {
   public final PhraseCloudSync store;
   public final String ownerKey;
   public final String groupKey;
   public final SyncPlanner cloud;
   public final PhraseStore storage;
   public final SyncClaim claims;
   /**
    * Revision seen by the last currentSnapshot; it stays -1 until that runs, and is the
    * precondition handed to updateRecord.
    */
   public long baseRevision;
   public SyncRecord claim;
   /**
    * True when the last successful writeBase carried a "pending" key; readBase clears it.
    */
   public boolean pending;

   public GaldeZoSession(PhraseCloudSync phraseCloudSync, String ownerKey, String groupKey, SyncPlanner syncController, PhraseStore phraseStore, SyncClaim claimStore) {
      this.store = phraseCloudSync;
      this.ownerKey = ownerKey;
      this.groupKey = groupKey;
      this.cloud = syncController;
      this.storage = phraseStore;
      this.claims = claimStore;
      this.baseRevision = -1L;
   }

   public final boolean isActive() {
      synchronized(this.store.lock) {
         PhraseCloudSync phraseCloudSync = this.store;
         return phraseCloudSync.enabled && this.ownerKey.equals(phraseCloudSync.ownerKey) && this.groupKey.equals(this.store.epoch) && this.cloud.isAvailable();
      }
   }

   public final void ensureActive() throws SyncUnavailableException {
      if (!this.isActive()) throw new SyncUnavailableException();
   }

   public final void commit(PhraseSnapshot expected, PhraseSnapshot candidate, PhraseSnapshot base) throws SyncSkippedException, SyncUnavailableException, JSONException {
      synchronized(this.store.lock) {
         this.ensureActive();
         // Skips when local state changed after the caller read it.
         if (!this.storage.loadState().equals(expected)) throw new SyncSkippedException();
         if (this.ownerKey.equals(base.id) && this.ownerKey.equals(candidate.id)) {
            // A commit needs a saved account revision above zero; without one it fails with
            // IllegalStateException instead of skipping.
            if (this.store.accounts.getSavedRevision() <= 0L) throw new IllegalStateException();
            this.ensureActive();

            try {
               SyncClaim claims = this.claims;
               // Builds the next revision, e.g. expected 7 gives 8; addExact throws rather than
               // wrapping at Long.MAX_VALUE.
               PhraseSnapshot snapshot = new PhraseSnapshot(Math.addExact(expected.revision, 1L), candidate.id, candidate.groups, candidate.phrases);
               SyncRecord claim = this.claim;
               String metadata = new JSONObject().put("base", PluginUtils.toJsonString(base)).toString();
               synchronized(claims) {
                  if (!claims.closed && claims.fileLock.isValid()) {
                     // Only a record read from this same claim store may be used to save;
                     // otherwise the conflict becomes SyncSkippedException below.
                     if (claim == null || (SyncClaim)claim.owner != claims) throw new PhraseConflictException();
                     PhraseStore.validateJson(metadata);
                     claims.store.saveState(expected.revision, snapshot, claim, metadata);
                  } else {
                     throw new IllegalStateException("PHRASE_SYNC_CLAIM_CLOSED");
                  }
               }
            } catch (PhraseConflictException conflict) {
               throw new SyncSkippedException();
            }
         } else {
            throw new SyncUnavailableException();
         }
      }
      // Runs after the lock is released, and only when no exception escaped.
      this.store.notifyPhrasesChanged();
   }

   public final JSONObject readBase() throws SyncUnavailableException, JSONException {
      synchronized(this.store.lock) {
         this.ensureActive();
         this.claim = this.claims.readRecord();
         this.pending = false;
         return new JSONObject((String)this.claim.payload);
      }
   }

   public final void writeBase(JSONObject jsonObject) throws PendingWriteException, SyncSkippedException, SyncUnavailableException {
      synchronized(this.store.lock) {
         this.ensureActive();

         try {
            this.claim = this.claims.updateRecord(this.baseRevision, this.claim, jsonObject.toString());
            this.pending = jsonObject.has("pending");
         } catch (PhraseConflictException conflict) {
            // A conflict becomes PendingWriteException only when the previous write was pending,
            // this one is not, and the stored record's timestamp differs from the held claim's;
            // every other conflict is a skip.
            if (!this.pending || jsonObject.has("pending") || this.claims.readRecord().timestamp == this.claim.timestamp) throw new SyncSkippedException();
            throw new PendingWriteException(0);
         }
      }
   }

   public final PhraseSnapshot currentSnapshot() throws SyncUnavailableException {
      synchronized(this.store.lock) {
         this.ensureActive();
         PhraseSnapshot snapshot = this.storage.loadState();
         this.baseRevision = snapshot.revision;
         return snapshot;
      }
   }
}
