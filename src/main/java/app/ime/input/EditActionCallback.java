/*
 * Follows an engine edit with one of five actions, chosen by caseId. Every case except 3 first
 * passes the snapshot and error string to applyEditResult. It then acts only if input is active,
 * the session id still matches and no error string came back. Case 3 instead applies the result
 * inside a batch edit on the tracker's connection, guarded by
 * EditorWriteSession.isCurrentIfWriteAllowed with a SessionActiveCheck. If that guarded path did
 * not run, case 3 hands the snapshot to the controller.
 */
package app.ime.input;

import android.view.inputmethod.InputConnection;

import dev.octopus.ime.service.OctopusInputMethodService;

import app.ime.session.EditorWriteSession;
import app.ime.session.EngineSnapshot;
import app.ime.session.SessionController;

public final class EditActionCallback extends kb.j_2 implements jb.p_2 {

  public final long sessionId;
  public final String text;
  public final int caseId;
  public final OctopusInputMethodService service;

  public EditActionCallback(OctopusInputMethodService imeService, long sessionId, String str, int i) {
    super(2);
    this.caseId = i;
    this.service = imeService;
    this.sessionId = sessionId;
    this.text = str;
  }

    @Override
    public final Object g(Object o, Object o1) {
      EngineSnapshot engineSnapshot = (EngineSnapshot) o;
      String str = (String) o1;
      wa.k_2 receiver4 = wa.k_2.a;
      long receiver3 = this.sessionId;
      String receiver2 = this.text;
      OctopusInputMethodService receiver = this.service;
      // caseId is fixed at construction: 0 saves the input scheme, 1 commits a candidate, 2 and 3
      // commit composed text, and any other value opens settings, each with the stored text.
      switch(this.caseId) {
        case 0: {
          receiver.applyEditResult(engineSnapshot, str);
          // Cases 0 and 1 also need commitFailed to be false, and here a null snapshot blocks the
          // action.
          if (receiver.inputActive && receiver.sessionId2 == receiver3 && !receiver.commitFailed && str == null && engineSnapshot != null && engineSnapshot.getDisplayPreedit().length() == 0) {
            OctopusInputMethodService.saveInputScheme(receiver, receiver3, receiver2);
          }
          return receiver4;
        }
        case 1: {
          receiver.applyEditResult(engineSnapshot, str);
          if (receiver.inputActive && receiver.sessionId2 == receiver3 && str == null && engineSnapshot != null && engineSnapshot.getDisplayPreedit().length() == 0 && !receiver.commitFailed) {
            receiver.commitCandidate(receiver2);
          }
          return receiver4;
        }
        case 2: {
          receiver.applyEditResult(engineSnapshot, str);
          if (receiver.inputActive && receiver.sessionId2 == receiver3 && str == null) {
            // A null snapshot yields null, and the next check treats that as empty preedit, so the
            // commit still runs.
            String begin = engineSnapshot == null ? null : engineSnapshot.getDisplayPreedit();
            if (begin == null || begin.length() == 0) {
              receiver.commitComposed(receiver2);
            }
          }
          return receiver4;
        }
        case 3: {
          // With a null snapshot or any error string, this case skips the batch path and only
          // applies the result.
          if (engineSnapshot != null && str == null) {
            EditorWriteSession tracker = receiver.composingTracker;
            AlbumFactoryProvider onStale = new AlbumFactoryProvider(receiver, 16);
            long rebindFlags;
            // SessionActiveCheck with case 3 reports whether input is active and the service
            // session id still equals the captured one.
            SessionActiveCheck activeCheck = new SessionActiveCheck(receiver, rebindFlags = receiver3, 3);
            EditorWriteSession editorState = tracker;
            // getClass throws NullPointerException here if the tracker is null.
            editorState.getClass();
            boolean outerGuard = false;
            InputConnection connection = editorState.connection;
            if (connection != null) {
              // generation is read once before the batch, so every guard call compares against the
              // same value.
              long rebindFlags2 = editorState.generation;
              if (EditorWriteSession.isCurrentIfWriteAllowed(rebindFlags2, editorState, activeCheck, rebindFlags, onStale)) {
                try {
                  try {
                    connection.beginBatchEdit();
                    // The guard is checked again after beginBatchEdit, because the session can
                    // change between the first check and the start of the batch.
                    if (EditorWriteSession.isCurrentIfWriteAllowed(rebindFlags2, editorState, activeCheck, rebindFlags, onStale)) {
                      // The flag is set before the result is applied, so the controller fallback
                      // is skipped even if the edit then throws.
                      outerGuard = true;
                      receiver.applyEditResult(engineSnapshot, null);
                      if (receiver.inputActive && receiver.sessionId2 == rebindFlags) {
                        if (engineSnapshot.getDisplayPreedit().length() == 0 && !receiver.commitFailed) {
                          receiver.commitComposed(receiver2);
                        }
                      }
                      // The session is checked again after the edit; the result is not used.
                      EditorWriteSession.isCurrentIfWriteAllowed(rebindFlags2, editorState, activeCheck, rebindFlags, onStale);
                    }
                  } catch (RuntimeException e) {
                    // On a runtime failure, the selection is reset to -1,-1 only if the session is
                    // still current. The exception is not rethrown.
                    if (EditorWriteSession.isCurrentIfWriteAllowed(rebindFlags2, editorState, activeCheck, rebindFlags, onStale)) {
                      editorState.resetSelection(-1, -1);
                    }
                  }
                } finally {
                  try {
                    // endBatchEdit runs whenever the first guard passed, and a failure inside it
                    // is ignored.
                    connection.endBatchEdit();
                  } catch (Throwable e) {
                  }
                }
              }
            }
            // Reached when the connection is null, a guard fails, or beginBatchEdit throws. The
            // snapshot then goes to the controller with false and NO_OP_2.
            if (!outerGuard) {
              SessionController receiver6 = receiver.controller;
              if (receiver6 != null) {
                  receiver6.deliverWithReceipt(engineSnapshot, false, NoOpCallback.NO_OP_2);
              } else {
                // With a null controller, the field name is passed to kb.i_2.f, and throw null
                // raises a NullPointerException if that call returns.
                kb.i_2.f("controller");
                throw null;
              }
            }
          } else {
            receiver.applyEditResult(engineSnapshot, str);
          }
          return receiver4;
        }
        default: {
          receiver.applyEditResult(engineSnapshot, str);
          if (receiver.inputActive && receiver.sessionId2 == receiver3 && str == null) {
            String begin = engineSnapshot == null ? null : engineSnapshot.getDisplayPreedit();
            if (begin == null || begin.length() == 0) {
              OctopusInputMethodService.openSettings(receiver, receiver2);
            }
          }
            return receiver4;
        }
      }
    }
}
