/*
 * Serves Bundle requests that open, snapshot or close reader sessions tied to an account epoch.
 * handle validates the request shape first. Open then checks the current scope and grant, creates
 * a SharedUcPhraseReader and replies with its first read. Snapshot reads an existing session
 * again, and close removes one. The session map is guarded by the manager's lock, while each read
 * is serialized on its ReaderSession. A stale epoch, a replaced session, or a read code of 2 or 3
 * gives RESOURCE_SCOPE_CHANGED. closeOthers drops every session from other epochs.
 */
package dev.octopus.ime.resources;

import android.content.Context;
import android.os.Bundle;

import app.account.AccountClient;
import app.analysis.TrustProviderLambda;
import app.camera2.Utils;
import app.state.Logger2;
import cloud.CloudUcSettings;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public final class ResourceSessionManager {
   /**
    * When true, open refuses to create sessions and reports RESOURCE_UNAVAILABLE.
    */
   public boolean closed;
   public final Context context;
   public final jb.a_2 trustProvider;
   /**
    * Maps session id to ReaderSession. Every method here reads or changes it only while holding
    * this manager's lock.
    */
   public final LinkedHashMap sessions;

   public ResourceSessionManager(Context context) {
      NetworkClientFactory trustManager = NetworkClientFactory.trustManager;
      this.context = context;
      // The shared NetworkClientFactory.trustManager; each b() call on it builds a new
      // SharedTrustManager.
      this.trustProvider = trustManager;
      this.sessions = new LinkedHashMap();
   }

   public final Bundle handle(Bundle request) {
      String operation = request.getString("operation");
      String expectedEpoch = request.getString("expectedEpoch");
      // Any expectedEpoch other than a 36-character string is rejected before the operation is
      // even looked at.
      if(expectedEpoch != null && expectedEpoch.length() == 36) {
         String session = request.getString("session");
         if(operation != null) {
            Set keys;
            knownOperation: {
               // The hashCode switch is followed by equals, so only the exact strings "open",
               // "close" and "snapshot" pass. Anything else falls through to
               // RESOURCE_OPERATION_DENIED.
               switch(operation.hashCode()) {
               case 3417674:
                  if(!operation.equals("open")) {
                     break;
                  }

                  // open carries no session key, while close and snapshot must each carry exactly
                  // three keys.
                  keys = xa.i_2.Y(new String[]{"operation", "expectedEpoch"});
                  break knownOperation;
               case 94756344:
                  if(!operation.equals("close")) {
                     break;
                  }

                  keys = xa.i_2.Y(new String[]{"operation", "expectedEpoch", "session"});
                  break knownOperation;
               case 284874180:
                  if(!operation.equals("snapshot")) {
                     break;
                  }

                  keys = xa.i_2.Y(new String[]{"operation", "expectedEpoch", "session"});
                  break knownOperation;
               }

               throw new PhraseStateException("RESOURCE_OPERATION_DENIED");
            }

            // The request's key set is checked against the expected set through kb.i_2.a. A
            // failure gives RESOURCE_REQUEST_INVALID.
            if(kb.i_2.a(request.keySet(), keys)) {
               boolean valid;
               if(operation.equals("open")) {
                  valid = true;
               } else if(session != null && session.length() == 36) {
                  valid = true;
               } else {
                  valid = false;
               }

               if(valid) {
                  // close checks no account state and always replies with Bundle.EMPTY. An unknown
                  // id or a mismatched epoch is silently ignored by closeSession.
                  if(operation.equals("close")) {
                    if(session != null) {
                      this.closeSession(session, expectedEpoch);
                      Bundle empty = Bundle.EMPTY;
                      return empty;
                    } else {
                      Logger2.error("Required value was null.");
                      return null;
                    }
                  }

                  if(operation.equals("open")) {
                     // A session is created only when the caller's epoch is the account's current
                     // one and a grant exists for it.
                     if(!kb.i_2.a(AccountClient.currentScope(this.context).epoch, expectedEpoch)) {
                        throw new PhraseStateException("RESOURCE_SCOPE_CHANGED");
                     } else {
                        CloudUcSettings grant = AccountClient.grantFor(this.context, expectedEpoch);
                        if(grant == null) {
                           throw new PhraseStateException("RESOURCE_GRANT_INVALID");
                        } else {
                           // The id is generated outside the lock. The closed and size checks and
                           // the insertion all happen under it, so concurrent opens cannot push
                           // the map past four entries.
                           String sessionId = Utils.randomUuid();
                           ReaderSession created;
                           synchronized(this) {
                              // At most four readers are open at a time.
                              if(this.closed || this.sessions.size() >= 4) {
                                 throw new PhraseStateException("RESOURCE_UNAVAILABLE");
                              }

                              // Each reader gets its own SharedTrustManager from trustProvider,
                              // plus a TrustProviderLambda bound to this manager and the epoch.
                              SharedCloudPhrases.PlatformPolicy policy = new SharedCloudPhrases.PlatformPolicy((SharedTrustManager)this.trustProvider.b(), new TrustProviderLambda(4, this, expectedEpoch));
                              created = new ReaderSession(expectedEpoch, new SharedUcPhraseReader((String)grant.bearer, grant.guid, grant.saasId, policy));
                              this.sessions.put(sessionId, created);
                           }

                           // If the first read throws, the new session is closed so a failed open
                           // leaves no entry behind. closeSession ignores an id that buildReply
                           // already removed.
                           try {
                              return this.buildReply(sessionId, created);
                           } catch (Exception error) {
                              this.closeSession(sessionId, expectedEpoch);
                              throw error;
                           }
                        }
                     }
                  } else {
                     ReaderSession existing;
                     synchronized(this) {
                        // Snapshot only uses a session whose stored epoch equals the request's. An
                        // unknown id and an epoch mismatch both end in RESOURCE_SCOPE_CHANGED.
                        existing = (ReaderSession)this.sessions.get(session);
                        if(existing == null || !existing.epoch.equals(expectedEpoch)) {
                           existing = null;
                        }
                     }

                     if(existing == null) {
                        throw new PhraseStateException("RESOURCE_SCOPE_CHANGED");
                     } else if(session != null) {
                        return this.buildReply(session, existing);
                     } else {
                        Logger2.error("Required value was null.");
                        return null;
                     }
                  }
               } else {
                  throw new PhraseStateException("RESOURCE_REQUEST_INVALID");
               }
            } else {
               throw new PhraseStateException("RESOURCE_REQUEST_INVALID");
            }
         } else {
            throw new PhraseStateException("RESOURCE_OPERATION_DENIED");
         }
      } else {
         throw new PhraseStateException("RESOURCE_REQUEST_INVALID");
      }
   }

   /**
    * Removes and closes a reader only when both the id and the epoch match. A request cannot close
    * a session opened under another epoch.
    */
   public final synchronized void closeSession(String sessionId, String epoch) {
      ReaderSession session = (ReaderSession)this.sessions.get(sessionId);
      if(session != null) {
         ReaderSession matching = null;
         if(session.epoch.equals(epoch)) {
            matching = session;
         }

         if(matching != null) {
            this.sessions.remove(sessionId);
            matching.reader.close();
         }
      }

   }

   /**
    * Holds the session's own lock for the whole read, so one reader is never read by two requests
    * at once. The epoch is checked both before and after read(), because the account may switch
    * while it runs.
    */
   public final Bundle buildReply(String sessionId, ReaderSession session) {
      Bundle reply;
      synchronized(session) {
         if(!AccountClient.isCurrentEpoch(this.context, session.epoch)) {
            throw new PhraseStateException("RESOURCE_SCOPE_CHANGED");
         }

         SharedUcPhraseReader.Reply result = session.reader.read();
         if(!AccountClient.isCurrentEpoch(this.context, session.epoch)) {
            throw new PhraseStateException("RESOURCE_SCOPE_CHANGED");
         }

         int code = result.code;
         // Code 0 continues. Codes 2 and 3 close the session and report RESOURCE_SCOPE_CHANGED.
         // Any other code reports RESOURCE_UNAVAILABLE and keeps the session open.
         if(code != 0) {
            if(code != 2 && code != 3) {
               throw new PhraseStateException("RESOURCE_UNAVAILABLE");
            }

            // Takes the manager lock while the session lock is held. No method here takes these
            // two locks in the opposite order.
            this.closeSession(sessionId, session.epoch);
            throw new PhraseStateException("RESOURCE_SCOPE_CHANGED");
         }

         boolean replaced;
         synchronized(this) {
            // A session closed or replaced during the read no longer maps to this object, so its
            // result is discarded.
            replaced = this.sessions.get(sessionId) != session;
         }

         if(replaced) {
            throw new PhraseStateException("RESOURCE_SCOPE_CHANGED");
         }

         reply = new Bundle();
         reply.putString("session", sessionId);
         reply.putString("epoch", session.epoch);
         byte[] body = result.body;
         // A missing body raises IllegalArgumentException rather than PhraseStateException.
         if(body == null) {
            throw new IllegalArgumentException("Required value was null.");
         }

         reply.putByteArray("bodyUtf8", body);
         reply.putBoolean("readOnly", true);
      }

      return reply;
   }

   /**
    * Closes every session whose epoch differs from the given one. It removes through the iterator,
    * so the map is never changed behind the loop.
    */
   public final synchronized void closeOthers(String epoch) {
      Iterator iterator = this.sessions.values().iterator();

      while(iterator.hasNext()) {
         ReaderSession session = (ReaderSession)iterator.next();
         if(!session.epoch.equals(epoch)) {
            iterator.remove();
            session.reader.close();
         }
      }

   }
}
