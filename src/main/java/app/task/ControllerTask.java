/*
 * Provides a zero-argument action whose behaviour is chosen by kind and applied to one
 * CustomerData. Kind 0 refreshes only while the guard is alive, and any kind above 3 refreshes
 * without checking. Kind 1 rebuilds the draft state from the current query input and may schedule
 * a delayed lookup. Kind 2 closes or shuts down the lookup session, and kind 3 reports whether the
 * guard is alive. Callers of kind 3 get a Boolean back, while the other kinds return Unit, except
 * when kind 2 meets an unsupported session type.
 */
package app.task;

import app.camera2.Utils;
import app.ime.session.EngineSnapshot;
import app.keyboard.QueryInputSession;
import app.lookup.LookupSession;
import app.octopus.DraftState;
import app.state.Logger2;
import functions.Action;
import lang.Unit;
import runtime.Lambda;
import text.StringUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class ControllerTask extends Lambda implements Action {
    public final CustomerData controller;
    /**
     * Selects the switch branch in invoke; values 0 to 3 have their own branches and every other
     * value takes the default refresh.
     */
    public final int kind;

    public ControllerTask(CustomerData controller, int kind) {
        super(0);
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                if (this.controller.guard.isAlive()) {
                    this.controller.requestRefresh(true);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                CustomerData session = this.controller;
                SnapshotGuard guard = session.guard;
                // Nothing is rebuilt unless the guard is alive and the state is in editing mode.
                if (guard.isAlive() && session.state.editing) {
                    QueryInputSession controller = session.queryInput;
                    if (controller == null) {
                        return Unit.INSTANCE;
                    }
                    EngineSnapshot snapshot = controller.currentResult;
                    // A missing snapshot or preedit becomes the empty string, so later steps never
                    // see null.
                    String preedit = snapshot == null ? null : snapshot.getDisplayPreedit();
                    if (preedit == null) {
                        preedit = "";
                    }
                    // The displayed query is the composition followed by any preedit, for example
                    // "ab" plus "c" gives "abc".
                    String queryText = Utils.concat(controller.composition, preedit);
                    // The engine is only queried for a non-blank composition of at most 128 code points without preedit.
                    boolean canQueryEngine = false;
                    if (preedit.length() == 0 && !StringUtils.isBlank(controller.composition)) {
                        String composingText = controller.composition;
                        // Counts code points, not chars, so a surrogate pair counts once; 128
                        // emoji made of 256 chars still qualify.
                        if (composingText.codePointCount(0, composingText.length()) <= 128) {
                            canQueryEngine = true;
                        }
                    }
                    // A new revision is made only when the display text or the query flag differs
                    // from the current state, so repeated calls with unchanged input do nothing.
                    if (!queryText.equals(session.state.display) || canQueryEngine != session.state.ready) {
                        if (session.draft == null) {
                            session.ensureDraft();
                        }
                        // The guard is checked again after ensureDraft; if it is no longer alive,
                        // the state is left as it was.
                        if (guard.isAlive()) {
                            // The query holds the trimmed composition only when the engine may be
                            // queried, otherwise it is empty. The revision goes up by one, for
                            // example 7 becomes 8.
                            DraftState nextDraft = new DraftState(queryText, canQueryEngine ? StringUtils.trim(controller.composition).toString() : "", canQueryEngine, true, session.state.revision + 1L);
                            session.state = nextDraft;
                            session.notifyListeners();
                            session.publishState();
                            // A deferred lookup is scheduled only for a queryable composition,
                            // with the guard still alive and no draft present.
                            if (canQueryEngine && guard.isAlive() && session.draft == null) {
                                DraftState draft = session.state;
                                long revision = draft.revision;
                                String query = draft.query;
                                // The task is stored on the session before it is posted, and
                                // carries the revision and query current at this moment.
                                CallbackTask deferred = session.callbackTask = new CallbackTask(session, revision, query, 0);
                                // The lookup runs on the main handler 350 milliseconds later, not
                                // right away.
                                session.dispatcher.mainHandler.postDelayed(deferred, 350L);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                LookupSession lookupSession = this.controller.lookupSession;
                if (lookupSession != null) {
                    // A session that is AutoCloseable is simply closed; the executor path below is
                    // taken only when it is not.
                    if (lookupSession instanceof AutoCloseable) {
                        lookupSession.close();
                    } else if ((Object) lookupSession instanceof ExecutorService) {
                        ExecutorService it = (ExecutorService) (Object) lookupSession;
                        // The shared common pool is never shut down; only a private executor that
                        // has not yet terminated is.
                        if (!(it == ForkJoinPool.commonPool())) {
                            if (!it.isTerminated()) {
                                it.shutdown();
                                boolean interrupted = false;
                                while (true) {
                                    try {
                                        // Waits in one-day slices and loops until termination is
                                        // confirmed, so this call can block for a long time.
                                        if (!it.awaitTermination(1, TimeUnit.DAYS)) {
                                            continue;
                                        } else {
                                            break;
                                        }
                                    } catch (InterruptedException e) {
                                        // The first interrupt escalates to shutdownNow, and later
                                        // interrupts are absorbed while the loop keeps waiting.
                                        if (!interrupted) {
                                            it.shutdownNow();
                                            interrupted = true;
                                        }
                                    }
                                }
                                if (interrupted) {
                                    // Restores the interrupt status that was swallowed while
                                    // waiting, so callers can still see it.
                                    Thread.currentThread().interrupt();
                                }
                            }
                        }
                    } else {
                        // A session that is neither closeable nor an executor is only logged, and
                        // this branch returns null instead of Unit.
                        Logger2.logUnsupported();
                        return null;
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // The liveness result is returned boxed as the action's value.
                return this.controller.guard.isAlive();
            }
            default: {
                // Unlike kind 0, this refresh runs whether or not the guard is alive.
                this.controller.requestRefresh(true);
                return Unit.INSTANCE;
            }
        }
    }
}
