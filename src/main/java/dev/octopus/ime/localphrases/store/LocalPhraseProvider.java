/*
 * ContentProvider whose only working entry point is call. Each call must come from this app's own
 * uid and have a null arg, and its extras must have exactly the expected keys. Each method name
 * maps to one PhraseCloudSync operation. The settings.* methods also check a selection token
 * against the current host epoch under the store's lock. A status-2 result triggers a change
 * notification. The reply bundle carries the snapshot, if one survives the owner check, plus the
 * status, a fresh selection token and the sync fields. Query and getType return null, and insert,
 * delete and update throw.
 */
package dev.octopus.ime.localphrases.store;

import app.task.RunnableTask;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;

import app.octopus.AccountResources;
import app.octopus.Registration;

import syncresult.PhraseResult;

import app.text.StringFormat;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import app.galdezo.PhraseCloudSync;
import app.galdezo.PhraseSnapshot;
import app.galdezo.PhraseWire;

import app.state.Logger2;

/** ContentProvider exposing phrase-library state and cloud actions to callers of the same app. */
public final class LocalPhraseProvider extends ContentProvider {
  /** Backing phrase store; its {@code lock} guards the checks and the returned state. */
  public PhraseCloudSync phraseStore;

  /**
   * Registration created in onCreate and closed in shutdown.
   */
  public Registration initTask;

  @Override
  public final boolean onCreate() {
    Context c = getContext();
    phraseStore = new PhraseCloudSync(c);
    initTask = AccountResources.registerObserver(c, new RunnableTask(25, this));
    return true;
  }

  @Override
  public final void shutdown() {
    // Cleanup failures must not skip super.shutdown().
    try {
      Registration task = initTask;
      if (task != null) {
        task.close();
      }
    } catch (Exception e) {
      // Ignore cleanup failures so the ContentProvider lifecycle can still continue.
    }
    super.shutdown();
  }

  @Override
  public final Bundle call(String m, String o, Bundle e) {
    // Runs before any argument check, so a caller with another uid gets a SecurityException rather
    // than a null reply.
    if (Binder.getCallingUid() != android.os.Process.myUid()) {
      throw new SecurityException("LOCAL_PHRASE_ACCESS_DENIED");
    }
    // No method takes the arg parameter; any non-null value is logged and rejected.
    if (o != null) {
      Logger2.error("LOCAL_PHRASE_METHOD");
      return null;
    }
    PhraseResult result;
    // A null method name maps to "", which falls to the default branch and returns null.
    switch (m == null ? "" : m) {
      case "read":
        if (e != null) {
          Logger2.error("LOCAL_PHRASE_METHOD");
          return null;
        }
        result = phraseStore.refreshStatus();
        break;
      case "replace":
        // No key-set check is made here; the extras go straight to decodeSnapshot.
        result = phraseStore.savePhrases(PhraseWire.decodeSnapshot(e));
        break;
      case "settings.replace": {
        // The key set must match exactly; for example, {selectionToken, snapshot, extra} or a
        // missing snapshot key is rejected.
        if (e == null || !e.keySet().equals(new HashSet<>(Arrays.asList("selectionToken", "snapshot")))) {
          Logger2.error("LOCAL_PHRASE_METHOD");
          return null;
        }
        String token = e.getString("selectionToken");
        PhraseSnapshot snapshot = PhraseWire.decodeSnapshot(e.getBundle("snapshot"));
        synchronized (phraseStore.lock) {
          // The token is checked under the lock, so it stays valid until the save ends. A stale
          // token, or a store that isn't ready, yields PhraseResult(6, null, 6) without saving.
          if (phraseStore.buildKey(phraseStore.readHostEpoch()).equals(token) && phraseStore.isReady()) {
            result = phraseStore.savePhrases(snapshot);
          } else {
            result = new PhraseResult(6, null, 6);
          }
        }
        break;
      }
      case "settings.cloud": {
        // revision must be stored as a Long; an Integer under that key fails this check.
        if (e == null || !e.keySet().equals(new HashSet<>(Arrays.asList("selectionToken", "operation", "revision"))) || !(e.get("revision") instanceof Long)) {
          Logger2.error("LOCAL_PHRASE_METHOD");
          return null;
        }
        String token = e.getString("selectionToken");
        String operation = e.getString("operation");
        long revision = e.getLong("revision");
        synchronized (phraseStore.lock) {
          String epoch = phraseStore.readHostEpoch();
          if (phraseStore.buildKey(epoch).equals(token)) {
            // A null operation makes this string switch throw NullPointerException, and an unknown
            // name throws IllegalArgumentException; neither is caught here.
            switch (operation) {
              case "import":
                // The settings.* import and resolve use the store's own ownerKey, while
                // cloud.import and cloud.resolve take the caller's.
                result = phraseStore.importLocalPhrases(phraseStore.ownerKey);
                break;
              case "sync":
                result = phraseStore.syncAccount(null, false);
                break;
              case "local":
                result = phraseStore.switchToLocal();
                break;
              case "connect":
                // Only connect passes the current epoch to syncAccount; sync passes null.
                result = phraseStore.syncAccount(epoch, true);
                break;
              case "resolve":
                result = phraseStore.useCloudVersion(revision, phraseStore.ownerKey);
                break;
              default:
                throw new IllegalArgumentException("PHRASE_SETTINGS_ACTION");
            }
          } else {
            result = new PhraseResult(6, null, 6);
          }
        }
        break;
      }
      case "cloud.connect":
        if (e != null) {
          Logger2.error("LOCAL_PHRASE_METHOD");
          return null;
        }
        // Unlike settings.cloud "connect", this runs without a token check and passes a null
        // epoch.
        result = phraseStore.syncAccount(null, true);
        break;
      case "cloud.sync":
        if (e == null || !e.keySet().equals(Collections.singleton("ownerKey"))) {
          Logger2.error("LOCAL_PHRASE_METHOD");
          return null;
        }
        // If the ownerKey is not the active owner, the result is PhraseResult(5, null, 6) and no
        // sync runs.
        result = phraseStore.isActiveOwner(e.getString("ownerKey")) ? phraseStore.syncAccount(null, false) : new PhraseResult(5, null, 6);
        break;
      case "cloud.local":
        if (e != null) {
          Logger2.error("LOCAL_PHRASE_METHOD");
          return null;
        }
        result = phraseStore.switchToLocal();
        break;
      case "cloud.resolve":
        if (e == null || !e.keySet().equals(new HashSet<>(Arrays.asList("ownerKey", "revision"))) || !(e.get("revision") instanceof Long)) {
          Logger2.error("LOCAL_PHRASE_METHOD");
          return null;
        }
        result = phraseStore.useCloudVersion(e.getLong("revision"), e.getString("ownerKey"));
        break;
      case "cloud.import":
        if (e == null || !e.keySet().equals(Collections.singleton("ownerKey"))) {
          Logger2.error("LOCAL_PHRASE_METHOD");
          return null;
        }
        result = phraseStore.importLocalPhrases(e.getString("ownerKey"));
        break;
      default:
        Logger2.error("LOCAL_PHRASE_METHOD");
        return null;
    }
    // Tell observers of the settings URI when the action reports status 2.
    if (result.status == 2) {
      // A notification failure is ignored, so the caller still gets its reply.
      try {
        getContext().getContentResolver().notifyChange(Uri.parse("content://" + getContext().getPackageName() + ".octopus.local.phrases"), null);
      } catch (RuntimeException ignored) {
      }
    }
    Bundle bundle;
    synchronized (phraseStore.lock) {
      PhraseSnapshot payload = (PhraseSnapshot) result.payload;
      // A payload is dropped if the store isn't ready or its id differs from the current ownerKey.
      // The notification above has already used the original status.
      if (payload != null && (!phraseStore.isReady() || !phraseStore.ownerKey.equals(payload.id))) {
        result = new PhraseResult(6, null, 6);
      }
      payload = (PhraseSnapshot) result.payload;
      if (payload == null) {
        // With no payload the bundle starts empty, but the status and sync fields below are still
        // added.
        bundle = new Bundle();
      } else {
        bundle = PhraseWire.encodeSnapshot(payload);
      }
      bundle.putString("status", PhraseWire.statusName(result.status));
      // Every reply carries a token from the current epoch; callers send it back with the
      // settings.* methods.
      bundle.putString("selectionToken", phraseStore.buildKey(phraseStore.readHostEpoch()));
      bundle.putString("syncState", phraseStore.syncState);
      bundle.putString("syncMessage", phraseStore.syncMessage);
      // cloudMode is true for any ownerKey other than "local".
      bundle.putBoolean("cloudMode", !"local".equals(phraseStore.ownerKey));
    }
    return bundle;
  }

  /**
   * All data goes through call: query and getType return null, and the mutating methods throw
   * UnsupportedOperationException.
   */
  @Override public final String getType(Uri uri) { return null; }
  @Override public final Uri insert(Uri uri, ContentValues values) { throw new UnsupportedOperationException(); }
  @Override public final int delete(Uri uri, String where, String[] args) { throw new UnsupportedOperationException(); }
  @Override public final int update(Uri uri, ContentValues values, String where, String[] args) { throw new UnsupportedOperationException(); }
  @Override public final Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) { return null; }
}
