/*
 * Handles the engine's reply, a snapshot and an error string, with one of nine service follow-ups
 * chosen by caseId. The default case instead checks a lookup route code. Cases 3 and 5 to 8 call
 * applyEditResult first, then act only when input is active, the session id matches and no error
 * came back. Cases 0 and 2 update the composing text only for replies no older than the current
 * snapshot. The default case ends by throwing an AccountException whose code says why the lookup
 * could not go on.
 */
package app.ime.input;

import android.view.inputmethod.InputConnection;

import dev.octopus.ime.service.OctopusInputMethodService;

import app.octopus.AccountException;
import app.ime.session.EngineSnapshot;
import app.lookup.LookupErrorCodes;
import app.lookup.LookupHandler;

public final class StateUpdateCallback extends kb.j_2 implements jb.p_2 {

  public final long sessionId;
  public final int caseId;
  public final Object target;

  public StateUpdateCallback(int caseId, long sessionId, Object target) {
    super(2);
    this.caseId = caseId;
    this.target = target;
    this.sessionId = sessionId;
  }

  @Override
  public final Object g(Object o, Object o1) {
    wa.k_2 receiver = wa.k_2.a;
    long receiver2 = this.sessionId;
    switch(this.caseId) {
      case 0: {
        EngineSnapshot engineSnapshot = (EngineSnapshot) o;
        String str = (String) o1;
        OctopusInputMethodService target = (OctopusInputMethodService) this.target;
        if (target.inputActive && target.sessionId2 == receiver2 && str == null && engineSnapshot != null) {
          EngineSnapshot snapshot = target.currentSnapshot;
          // A missing current snapshot counts as revision -1, so any reply of revision 0 or more
          // passes. Equal revisions also pass, so a current 5 and a reply 5 still redraw.
          long revision = snapshot == null ? -1L : snapshot.revision;
          if (revision <= engineSnapshot.revision) {
              OctopusInputMethodService.updateComposing(target, engineSnapshot);
              target.refreshUi();
          }
        }
        return receiver;
      }
      case 1: {
        EngineSnapshot engineSnapshot = (EngineSnapshot) o;
        String str = (String) o1;
        OctopusInputMethodService target = (OctopusInputMethodService) this.target;
        // The result is applied only while the session is current. A reply for an older session is
        // dropped entirely.
        if (target.inputActive && target.sessionId2 == receiver2) {
            target.applyEditResult(engineSnapshot, str);
        }
        return receiver;
      }
      case 2: {
        EngineSnapshot engineSnapshot = (EngineSnapshot) o;
        String str = (String) o1;
        OctopusInputMethodService target = (OctopusInputMethodService) this.target;
        // Same as case 0, but the field must also be a plain text field.
        if (target.inputActive && target.sessionId2 == receiver2 && target.isPlainTextField() && str == null && engineSnapshot != null) {
          EngineSnapshot snapshot = target.currentSnapshot;
          long revision = snapshot == null ? -1L : snapshot.revision;
          if (revision <= engineSnapshot.revision) {
              OctopusInputMethodService.updateComposing(target, engineSnapshot);
              target.refreshUi();
          }
        }
        return receiver;
      }
      case 3: {
        EngineSnapshot engineSnapshot = (EngineSnapshot) o;
        String str = (String) o1;
        OctopusInputMethodService target = (OctopusInputMethodService) this.target;
        target.applyEditResult(engineSnapshot, str);
        if (target.inputActive && target.sessionId2 == receiver2 && str == null) {
            if (engineSnapshot != null) {
                // The enter action runs only when the engine neither handled the key nor produced
                // commit text. For example, a commit of "," suppresses it.
                if (!engineSnapshot.handled && engineSnapshot.commit.length() == 0) {
                    target.performEnterAction2();
                }
            }
        }
        return receiver;
      }
      case 4: {
        EngineSnapshot engineSnapshot = (EngineSnapshot) o;
        String str = (String) o1;
        OctopusInputMethodService target = (OctopusInputMethodService) this.target;
        // The composing text is cleared before applyEditResult runs. The check uses the service's
        // current snapshot, not the reply, and clears only a non-empty preedit when a connection
        // exists.
        if (target.inputActive && target.sessionId2 == receiver2 && str == null) {
            EngineSnapshot snapshot = target.currentSnapshot;
            String text = snapshot == null ? null : snapshot.getDisplayPreedit();
            if (text != null && text.length() != 0) {
              InputConnection connection = target.getCurrentInputConnection();
              if (connection != null) {
                  connection.setComposingText("", 1);
              }
            }
        }
        target.applyEditResult(engineSnapshot, str);
        return receiver;
      }
      case 5: {
        EngineSnapshot engineSnapshot = (EngineSnapshot) o;
        String str = (String) o1;
        boolean needSwipePaging = true;
        OctopusInputMethodService target = (OctopusInputMethodService) this.target;
        target.applyEditResult(engineSnapshot, str);
        // An error-free reply with empty preedit loads settings only when its revision equals
        // committedGeneration. Such a reply cannot reach the error branch below.
        if (target.inputActive && target.sessionId2 == receiver2 && str == null && engineSnapshot != null && engineSnapshot.getDisplayPreedit().length() == 0) {
          Long longId = target.committedGeneration;
          long revision = engineSnapshot.revision;
          if (longId != null && longId.longValue() == revision) {
            target.loadSettings(true);
            return receiver;
          }
        }
        // With an error string, settings load only if the current preedit is empty. A null current
        // snapshot keeps the default of true.
        if (target.inputActive && target.sessionId2 == receiver2 && str != null) {
          EngineSnapshot snapshot = target.currentSnapshot;
          if (snapshot != null) { needSwipePaging = snapshot.getDisplayPreedit().length() == 0; }
          if (needSwipePaging) {
              target.loadSettings(true);
          }
        }
        return receiver;
      }
      case 6: {
        EngineSnapshot engineSnapshot = (EngineSnapshot) o;
        String str = (String) o1;
        boolean needSwipePaging = true;
        OctopusInputMethodService target = (OctopusInputMethodService) this.target;
        target.applyEditResult(engineSnapshot, str);
        if (target.inputActive && target.sessionId2 == receiver2 && str == null) {
          // A null reply snapshot keeps needSwipePaging true, so settings still load.
          if (engineSnapshot != null) { needSwipePaging = engineSnapshot.getDisplayPreedit().length() == 0; }
          if (needSwipePaging) {
              target.loadSettings(true);
          }
        }
        return receiver;
      }
      case 7: {
        EngineSnapshot engineSnapshot = (EngineSnapshot) o;
        String str = (String) o1;
        boolean needSwipePaging = true;
        OctopusInputMethodService target = (OctopusInputMethodService) this.target;
        target.applyEditResult(engineSnapshot, str);
        if (target.inputActive && target.sessionId2 == receiver2 && str == null) {
          if (engineSnapshot != null) { needSwipePaging = engineSnapshot.getDisplayPreedit().length() == 0; }
          // As in case 6, but this opens the phrase manager, and a null snapshot still triggers
          // it.
          if (needSwipePaging) {
              OctopusInputMethodService.openPhraseManager(target);
          }
        }
        return receiver;
      }
      case 8: {
        EngineSnapshot engineSnapshot = (EngineSnapshot) o;
        String str = (String) o1;
        OctopusInputMethodService target = (OctopusInputMethodService) this.target;
        target.applyEditResult(engineSnapshot, str);
        if (target.inputActive && target.sessionId2 == receiver2 && str == null && engineSnapshot != null) {
          // A single space is committed only when the key was not handled and produced no preedit
          // and no commit text.
          if (!engineSnapshot.handled && engineSnapshot.getDisplayPreedit().length() == 0 && engineSnapshot.commit.length() == 0) {
              target.commitComposed(" ");
          }
        }
        return receiver;
      }
      default: {
        // In this case the first argument is a route code, not a snapshot, and the second is
        // ignored.
        String code = (String) o;
        LookupHandler lookupRequest = (LookupHandler) this.target;
        // An unknown code gives LOOKUP_REQUEST_INVALID. A known code gives LOOKUP_UNAVAILABLE if
        // the request is still current, and LOOKUP_SCOPE_CHANGED otherwise.
        if ((String) lookupRequest.request.routes.get(code) != null) {
            LookupErrorCodes result = lookupRequest.resultCollector;
            // getClass throws NullPointerException here if resultCollector is null.
            result.getClass();
            boolean currentRequest = LookupHandler.isRequestCurrent(lookupRequest, receiver2);
            if (currentRequest) {
                throw sneakyThrow(new AccountException("LOOKUP_UNAVAILABLE"));
            }
            throw sneakyThrow(new AccountException("LOOKUP_SCOPE_CHANGED"));
        }
        throw sneakyThrow(new AccountException("LOOKUP_REQUEST_INVALID"));
      }
    }
  }

  // Throws the given exception without declaring it, since g cannot declare checked exceptions.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
