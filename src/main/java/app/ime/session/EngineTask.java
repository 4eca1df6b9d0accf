/*
 * Runs one controller operation chosen by kind, using the controller's candidateCache,
 * activeCandidate and activeWindowId. Kind 0 ends the native session named by generation, and kind
 * 1 only releases that session's active candidate window. Any other kind builds a NativeKeyCall
 * that either runs at once or waits in the cache's secondary queue.
 */
package app.ime.session;

import dev.octopus.ime.engine.NativeBridge;
import app.media.MediaHub;
import xa.h_2;

/**
 * Session tasks: ending a native session, releasing a session's candidate window, or running
 * a native call now or queueing it behind the one in progress.
 */
public final class EngineTask implements Runnable {
    public final SessionController owner;
    public final long generation;
    public final int kind;

    public EngineTask(SessionController owner, long generation, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.generation = generation;
    }

    @Override
    public void run() {
        CandidateWindow result;
        long handle;
        switch (kind) {
            // Ends the session only when an engine handle exists and this session is the active
            // window. It empties candidateCache, releases the active candidate if it belongs to
            // this session, and calls NativeBridge.end. It then marks no window as active.
            case 0: {
                SessionController ctrl = owner;
                handle = ctrl.nativeHandle;
                if (handle != 0L) {
                    long activeId = ctrl.activeWindowId;
                    long targetId = generation;
                    if (activeId == targetId) {
                        MediaHub contract = ctrl.candidateCache;
                        contract.primary = null;
                        ((h_2) contract.secondary).clear();
                        result = ctrl.activeCandidate;
                        if (result != null) {
                            // A candidate window belonging to another session is left alone.
                            if (result.sessionId != targetId) {
                                result = null;
                            }
                            if (result != null) {
                                ctrl.releaseCandidate(result);
                            }
                        }
                        NativeBridge.INSTANCE.end(ctrl.nativeHandle, targetId);
                        ctrl.activeWindowId = 0L;
                    }
                }
                break;
            }
            case 1: {
                SessionController ctrl = owner;
                result = ctrl.activeCandidate;
                if (result != null) {
                    if (result.sessionId != generation) {
                        result = null;
                    }
                    if (result != null) {
                        ctrl.releaseCandidate(result);
                    }
                }
                break;
            }
            default: {
                SessionController ctrl = this.owner;
                long nextGen = this.generation;
                MediaHub queue = ctrl.candidateCache;
                NativeKeyCall task = new NativeKeyCall(ctrl, nextGen, 7);
                SaleRecord active = (SaleRecord) queue.primary;
                // With no primary entry in progress the call runs now through b(). Otherwise it is
                // appended to the secondary queue.
                if (active == null) {
                    task.b();
                } else {
                    ((h_2) queue.secondary).addLast(task);
                }
            }
        }
    }
}
