/*
 * Receives a candidate window or an error string for an earlier candidate request, and applies it
 * to the candidate bar only while that request still matches the service state. invoke first
 * checks that input is active, that the session id and the bar are unchanged, and that the current
 * snapshot revision equals requestSeq; otherwise the result is dropped. An error or a missing
 * window dismisses the bar for the token. A window goes to update, which either completes a
 * pending inline request or, on an autoCommit bar, creates, extends or verifies the active buffer
 * and rebuilds the views.
 */
package app.ime.input;

import android.widget.Toast;

import app.ime.session.Reference;
import app.ime.session.CandidateWindow;
import app.ime.session.CandidateWindowBuffer;
import app.ime.session.EngineSnapshot;

import app.keyboard.CandidateAction;
import app.keyboard.CandidateBar;
import app.keyboard.CandidatePanel2;
import app.keyboard.CandidateViewport;
import app.keyboard.InlineCandidateRequest;
import app.keyboard.InputEventListener;
import app.keyboard.NinePresentation;
import app.keyboard.SelectionState;

import dev.octopus.ime.service.OctopusInputMethodService;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

/** Apply a candidate update to the still-current candidate bar. */
public final class CandidateUpdateFunction extends kb.j_2 implements Function2 {

    public final OctopusInputMethodService service;
    /**
     * Compared with service.sessionId2 when the result arrives.
     */
    public final long sessionId;
    public final CandidateBar view;
    /**
     * Must equal the revision of the service's current snapshot when the result arrives; a newer
     * snapshot makes the result stale.
     */
    public final long requestSeq;
    /**
     * Matched against the epoch of the bar's pending inline request, or against the bar's
     * generation on the autoCommit path.
     */
    public final long token;

    public CandidateUpdateFunction(OctopusInputMethodService service, long sessionId, CandidateBar view, long requestSeq, long token) {
        super(2);
        this.service = service;
        this.sessionId = sessionId;
        this.view = view;
        this.requestSeq = requestSeq;
        this.token = token;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        CandidateWindow localCandidates = (CandidateWindow) first;
        String candidateError = (String) second;
        OctopusInputMethodService service = this.service;
        long sessionId = this.sessionId;
        CandidateBar candidateBar = this.view;
        // A result that arrives after input ended, after the session changed or after the bar was
        // replaced is ignored, and Unit is still returned.
        if (service.inputActive && service.sessionId2 == sessionId && service.candidateView == candidateBar) {
            EngineSnapshot engineSnapshot = service.currentSnapshot;
            if (engineSnapshot != null && engineSnapshot.revision == this.requestSeq) {
                long token = this.token;
                if (candidateError != null || localCandidates == null) {
                    // The toast is shown only when dismissCandidateBar reports that it dismissed
                    // the bar for this token.
                    if (CandidateBar.dismissCandidateBar(candidateBar, token, null, 2)) {
                        Toast.makeText(service, "候选读取未完成，可重新展开", 0).show();
                    }
                } else {
                    update(localCandidates, token, candidateBar);
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Takes one of two paths. The inline-request path is chosen when the bar's pending request
     * carries this token; otherwise the autoCommit path is tried. A window that no longer matches
     * the bar is dropped on either path.
     */
    private void update(CandidateWindow candidateWindow, long token, CandidateBar candidateBar) {
        InputEventListener inputEventListener = candidateBar.colorScheme;
        int offset = candidateWindow.offset;
        long revision = candidateWindow.revision;
        long generation = candidateWindow.generation;
        long sessionId = candidateWindow.sessionId;
        InlineCandidateRequest request = candidateBar.composeBuffer;
        if (request != null && request.epoch == token) {
            // The pending request is cleared before the other checks, so it is used at most once
            // even when the window proves stale.
            candidateBar.composeBuffer = null;
            // The window must belong to the bar's candidate session and match its anchor, its
            // compose cursor and the request's offset; any mismatch discards it.
            if (candidateBar.isCandidateReady() && candidateBar.candidateState != null && sessionId == candidateBar.candidateState.sessionId && generation == candidateBar.anchor && revision == candidateBar.composeCursor && offset == request.offset) {
                try {
                    CandidateWindowBuffer candidateWindowBuffer = candidateBar.inputSession;
                    Reference candidateReference = request.selection;
                    if (candidateReference != null && candidateWindowBuffer != null) {
                        // checkReference finds the requested candidate's position in the new
                        // window. A hold request turns it into a candidate action shown through
                        // the candidateControl layout; otherwise the listener is told about the
                        // key change at once.
                        int checkReference = candidateWindowBuffer.checkReference(candidateReference, candidateWindow);
                        candidateBar.currentCandidate = candidateWindow;
                        if (request.hold) {
                            candidateBar.candidateControl = new CandidateAction(checkReference, candidateReference.candidate, candidateWindow.generation, candidateWindow.revision, candidateWindow, 32);
                            candidateBar.setLayoutType("candidateControl");
                        } else {
                            candidateBar.inputPending = true;
                            inputEventListener.onKeyChanged(candidateWindow, checkReference, false);
                        }
                    } else if (candidateWindowBuffer == null) {
                        // Start a buffer only when the new window still begins with the shown candidates.
                        if (CollectionsKt.take(candidateWindow.candidates, candidateBar.candidates2.size()).equals(candidateBar.candidates2)) {
                            // For example, with shown candidates [a, b], a window [a, b, c] starts
                            // a buffer and redraws the strip, while [x, b, c] changes nothing.
                            candidateBar.inputSession = new CandidateWindowBuffer(candidateWindow);
                            candidateBar.updateCandidateStrip();
                        }
                    } else {
                        candidateWindowBuffer.appendWindow(candidateWindow);
                        candidateBar.updateCandidateStrip();
                    }
                } catch (IllegalStateException ignored) {
                }
            }
            // This path ends here in every case, including after a swallowed
            // IllegalStateException, so it never reaches the autoCommit path.
            return;
        }
        // The token must equal the bar's generation. The window's offset, generation and revision
        // must match the bar's layer index, anchor and compose cursor.
        if (candidateBar.autoCommit && token == candidateBar.generation && offset == candidateBar.layerIndex && generation == candidateBar.anchor && revision == candidateBar.composeCursor) {
            // Without an available hint, the window is simply stored and the strip and board are
            // rebuilt below.
            if (candidateBar.isHintAvailable()) {
                SelectionState selectionState = candidateBar.activeSlot;
                try {
                    if (candidateBar.candidateState == null || sessionId != candidateBar.candidateState.sessionId) {
                        // This throw and the failed checks below are all caught by the same
                        // handler, which dismisses the bar.
                        throw new IllegalStateException("INVALID_CANDIDATE_WINDOW");
                    }
                    if (selectionState != null) {
                        CandidateViewport viewport = selectionState.viewport;
                        Reference candidateReference2 = selectionState.reference;
                        // A pending selection is honoured only when it targets the active
                        // candidate id and its viewport's nine pages are the very buffer object
                        // held as activeSession.
                        if (selectionState.inputTarget == candidateBar.activeCandidateId) {
                            CandidateWindowBuffer candidateWindowBuffer2 = candidateBar.activeSession;
                            NinePresentation ninePresentation = viewport.nine;
                            if (candidateWindowBuffer2 == (ninePresentation != null ? ninePresentation.pages : null)) {
                                // Two nulls pass the identity test above, so a missing buffer is
                                // rejected here.
                                if (candidateWindowBuffer2 == null) {
                                    throw new IllegalArgumentException("Required value was null.");
                                }
                                int checkReference2 = candidateWindowBuffer2.checkReference(candidateReference2, candidateWindow);
                                // The slot is cleared first so the selection is applied once.
                                // inputPending ends true only when the key change is sent to the
                                // listener rather than held.
                                candidateBar.activeSlot = null;
                                candidateBar.currentCandidate = candidateWindow;
                                candidateBar.inputPending = false;
                                if (selectionState.hold) {
                                    candidateBar.candidateControl = new CandidateAction(checkReference2, candidateReference2.candidate, candidateWindow.generation, candidateWindow.revision, candidateWindow, viewport);
                                    candidateBar.setLayoutType("candidateControl");
                                    return;
                                }
                                candidateBar.inputPending = true;
                                inputEventListener.onKeyChanged(candidateWindow, checkReference2, false);
                                return;
                            }
                        }
                        throw new IllegalStateException("Check failed.");
                    }
                    // With no pending selection, the first window creates the buffer. A set capsOn
                    // flag appends the window; otherwise verifyWindow checks it against the
                    // buffer.
                    CandidateWindowBuffer candidateWindowBuffer = candidateBar.activeSession;
                    if (candidateWindowBuffer == null) {
                        candidateBar.activeSession = new CandidateWindowBuffer(candidateWindow);
                    } else if (candidateBar.capsOn) {
                        candidateWindowBuffer.appendWindow(candidateWindow);
                    } else {
                        candidateWindowBuffer.verifyWindow(candidateWindow);
                    }
                    candidateBar.currentCandidate = candidateWindow;
                    candidateBar.inputPending = false;
                    // capsOn is reset, so it allows at most one append until it is set again.
                    candidateBar.capsOn = false;
                    CandidatePanel2 candidatePanel2 = candidateBar.candidatePanelView;
                    // An attached panel with no candidate provider reloads its candidates itself,
                    // and the rebuild below is skipped; otherwise control falls through to it.
                    if (candidatePanel2 != null && candidatePanel2.isAttachedToWindow() && candidateBar.candidateProvider == null) {
                        candidatePanel2.loadCandidates();
                        return;
                    }
                } catch (Exception unused) {
                    // Any failure clears the pending slot and capsOn before the bar is dismissed
                    // for this token.
                    candidateBar.activeSlot = null;
                    candidateBar.capsOn = false;
                    if (CandidateBar.dismissCandidateBar(candidateBar, token, null, 2)) {
                        Toast.makeText(candidateBar.getContext(), "候选已更新，请重新展开", 0).show();
                    }
                    return;
                }
            }
            // Reached when no hint is available or the panel did not reload. The window becomes
            // current and both views are rebuilt.
            candidateBar.currentCandidate = candidateWindow;
            candidateBar.inputPending = false;
            candidateBar.rebuildCandidateStrip();
            candidateBar.rebuildBoard();
        }
    }
}
