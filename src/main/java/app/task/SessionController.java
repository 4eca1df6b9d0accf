/*
 * Holds one remote call session together with its guard and result callback, and tracks closed and
 * suspended flags. The same Object fields are filled in one of three forms: a KeyboardPanel with
 * two handlers, plain account fields, or a SnapshotGuard with a RemoteCallSession and a
 * RequestCallback. refreshState casts the handler form, while release, cancel2, close2 and
 * sendRequest cast the guard form. sendRequest cancels the previous call before issuing a new one,
 * and most failures of the remote session end in release, which runs at most once per suspended
 * cycle.
 */
package app.task;

import android.content.Context;
import android.os.Looper;

import app.account.AccountKind;
import app.ime.input.RemoteCallSession;
import app.ime.input.RequestEnvelope;
import app.keyboard.KeyboardPanel;
import app.recorder.TaskRunnable;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class SessionController {
   /**
    * These fields are Object because their types depend on the constructor used.
    */
   public final Object call;
   public final Object callback;
   public boolean closed;
   public final Object state;
   public boolean suspended;

   public SessionController(Context context, Looper looper, j2.b0_2 handlerFactory) {
      this.state = new KeyboardPanel(context.getApplicationContext());
      // The first handler runs on the given looper, the second on the main looper, and
      // refreshState uses both.
      this.call = handlerFactory.a(looper, null);
      this.callback = handlerFactory.a(Looper.getMainLooper(), null);
   }

   public SessionController(String primaryAccountName, String accountLabel, AccountKind accountKind, boolean closed, boolean suspended) {
      this.state = primaryAccountName;
      this.call = accountLabel;
      this.callback = accountKind;
      this.closed = closed;
      this.suspended = suspended;
   }

   public SessionController(SnapshotGuard guard, RemoteCallSession providerSession, RequestCallback requestCallback) {
      this.state = guard;
      this.call = providerSession;
      this.callback = requestCallback;

      try {
         // If listener registration fails, the controller is released at once and ends up
         // suspended and closed.
         providerSession.onEvent(new CallbackDispatch(0, this));
      } catch (Exception e) {
         release(this);
      } catch (LinkageError e) {
         release(this);
      }

   }

   /**
    * The suspended flag makes this run only once while it is set. The session is closed if it is
    * still open, and the callback always receives null, even when the session was already closed.
    * Exceptions and linkage errors from close and from the callback are swallowed.
    */
   public static void release(SessionController controller) {
      if(!controller.suspended) {
         controller.suspended = true;
         if(!controller.closed) {
            controller.closed = true;
            SnapshotGuard guard = (SnapshotGuard)controller.state;
            guard.open = false;
            guard.snapshot = null;

            try {
               ((RemoteCallSession)controller.call).close();
            } catch (Exception e) {
            } catch (LinkageError e) {
            }
         }

         try {
            ((RequestCallback)controller.callback).invoke(null);
         } catch (Exception e) {
         } catch (LinkageError e) {
         }

      }
   }

   /**
    * Advances an open guard first, then cancels the remote call. A failure to cancel releases the
    * controller.
    */
   public void cancel2() {
      SnapshotGuard guard = (SnapshotGuard)this.state;
      if(guard.open) {
         guard.advance();
      }

      if(!this.closed) {
         try {
            ((RemoteCallSession)this.call).cancel();
         } catch (Exception e) {
            release(this);
         } catch (LinkageError e) {
            release(this);
         }
      }

   }

   /**
    * Unlike release, this neither sets suspended nor notifies the callback.
    */
   public void close2() {
      if(!this.closed) {
         this.closed = true;
         SnapshotGuard guard = (SnapshotGuard)this.state;
         guard.open = false;
         guard.snapshot = null;

         try {
            ((RemoteCallSession)this.call).close();
         } catch (Exception e) {
         } catch (LinkageError e) {
         }

      }
   }

   public void refreshState(boolean enabled, boolean held) {
      j2.d0_2 worker = (j2.d0_2)this.call;
      // When both flags are true, the worker task runs with no timeout. Otherwise the worker task
      // and a one-second main-thread task share the pending flag.
      if(enabled && held) {
         worker.c(new j2.g0_2(this, enabled, held));
      } else {
         // The main-thread task fires after one second unless the worker task clears the flag first.
         AtomicBoolean pending = new AtomicBoolean(true);
         j2.d0_2 main = (j2.d0_2)this.callback;
         TaskRunnable timeout = new TaskRunnable(24, this, pending);
         main.a.postDelayed(timeout, 1000L);
         worker.c(new j2.h0_2(this, pending, enabled, held));
      }
   }

   public void sendRequest(String action, JSONObject payload, ActionListener listener, String tag, jb.p_2 onResult) {
      SnapshotGuard guard = (SnapshotGuard)this.state;
      // Requires an open controller, a live guard and, when a listener is given, one the guard
      // accepts as current.
      if(!this.closed && guard.isAlive() && (listener == null || guard.isCurrent(listener))) {
         JSONObject copy;
         try {
            // The payload is copied by serialising and reparsing it, so later changes by the
            // caller do not reach the request. A payload that cannot be copied releases the
            // controller.
            copy = new JSONObject(payload.toString());
         } catch (Exception e) {
            release(this);
            return;
         } catch (LinkageError e) {
            release(this);
            return;
         }

         // cancel2 may advance the guard, so liveness and the listener are checked again before
         // advance creates the cache entry.
         this.cancel2();
         CacheEntry entry;
         if(guard.isAlive() && (listener == null || guard.isCurrent(listener)) && guard.advance()) {
            // The entry captures the guard's lock, version and sequence at the moment of sending,
            // together with the listener.
            entry = new CacheEntry(guard.lock, guard.version, guard.sequence, listener);
         } else {
            entry = null;
         }

         if(entry != null) {
            RequestEnvelope envelope;
            if(guard.accepts(entry)) {
               envelope = new RequestEnvelope(guard.name, guard.token, entry.stamp, tag);
            } else {
               envelope = null;
            }

            // The envelope is used only as a gate: the request goes out only when the guard
            // accepts the entry.
            if(envelope != null) {
               kb.l_2 done = new kb.l_2();

               try {
                  RemoteCallSession session = (RemoteCallSession)this.call;
                  ImportCallback importCallback = new ImportCallback(done, this, entry, onResult);
                  // The import callback receives the completion holder, this controller, the entry
                  // and onResult. A failure to send releases the controller.
                  session.request(action, copy, importCallback);
               } catch (Exception e) {
                  release(this);
               } catch (LinkageError e) {
                  release(this);
               }
            }
         }
      }

   }

   public void setSuspended(boolean suspended) {
      // Only a real change has any effect, and refreshState runs only when the controller is
      // already closed.
      if(this.suspended != suspended) {
         this.suspended = suspended;
         if(this.closed) {
            this.refreshState(true, suspended);
         }
      }

   }
}
