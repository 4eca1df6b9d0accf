/*
 * Keeps the registry of live sessions, helpers that read typed values out of maps, and the
 * teardown for one session. cancel removes the session's RequestBundle and detaches its stream
 * handler. If that identity still owns the manager, it clears ownership, resets runtime state and
 * retires the active flow under the manager's lock, then closes that flow. Last, it clears the
 * store's session slot when the slot still points at this identity's secondary state.
 */
package app.attribution;

import android.os.Handler;
import android.os.Looper;
import app.identity.SlotKey;
import app.platform2.PlatformChannelHandler;
import app.identity.SessionKey;
import app.state.Logger2;
import java.util.IdentityHashMap;
import java.util.Map;

public abstract class ActiveSessions {

  /**
   * IdentityHashMap compares keys by reference, so only the same SessionKey instance that
   * registered a session can remove it.
   */
  public static final IdentityHashMap sessions = new IdentityHashMap<>();

  /**
   * Runnables posted to this handler run on the main thread's looper.
   */
  public static final Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Returns the value's longValue when it is a Number, so Integer 5 gives 5L. An absent or
   * non-numeric value is logged and gives 0, the same as a stored zero.
   */
  public static final long getLong(String block, Map step) {
    Object v = step.get(block);
    Number value = (v instanceof Number) ? (Number) v : null;
    if (value != null) return value.longValue();
    Logger2.logMissing();
    return 0L;
  }

  /**
   * Gives null after logging when the key is absent or holds a non-String value.
   */
  public static final String getString(String block, Map step) {
    Object v = step.get(block);
    String value = (v instanceof String) ? (String) v : null;
    if (value != null) return value;
    Logger2.logMissing();
    return null;
  }

  // Drops the session, retires its flow if it still owns the manager and clears the matching slot.
  public static final void cancel(SessionKey session) {
    RequestBundle ctx = (RequestBundle) sessions.remove(session);
    // A second cancel for the same key finds nothing and returns here.
    if (ctx == null) return;
    ctx.clock.setStreamHandler(null);
    IdentityManager manager = ctx.manager;
    PlatformChannelHandler identity = ctx.identity;
    IdentityManager.requireMainThread();
    IdentityFlow flow = null;
    synchronized (manager.lock) {
      // If another identity has taken ownership, its flow is left alone, and both closeFlow and
      // the slot clearing are skipped.
      if (manager.owner != identity) return;
      manager.owner = null;
      manager.resetRuntime();
      IdentityFlow active = manager.activeFlow;
      if (active != null) active.phase = FlowPhase.RETIRED;
      manager.activeFlow = null;
      flow = active;
    }
    // Runs after manager.lock is released and receives null when there was no active flow.
    manager.closeFlow(flow);
    SlotKey secondary = (SlotKey) identity.secondaryState;
    if (secondary == null) return;
    synchronized (manager.store.lock) {
      // The reference check leaves alone a slot that another session has since claimed.
      if (manager.store.sessionSlot == secondary) {
        manager.store.sessionSlot = null;
        manager.store.currentOperation = null;
      }
    }
  }

}
