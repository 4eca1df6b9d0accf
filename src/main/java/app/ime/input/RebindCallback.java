/*
 * Routes the engine's reply, a snapshot plus an error string, to one of five follow-ups chosen by
 * caseId. Which constructor is used sets the case. The resume constructor sets 0 to finish a
 * rebind, the InputEventKeys constructor sets 1 to delete or submit keys, and the controller
 * constructor sets 4 to forward the reply to a wrapped callback. The general constructor takes the
 * case from its caller. receiver and argument are plain Objects cast per case, so each case needs
 * the pair its constructor stored.
 */
package app.ime.input;

import app.analysis.CodecFactory;
import app.editor.InputEventKeys;
import app.ime.session.EngineSnapshot;
import app.ime.session.SessionController;
import app.keyboard.ActionCallback;

import dev.octopus.ime.service.OctopusInputMethodService;

public final class RebindCallback extends kb.j_2 implements jb.p_2 {

  public final int caseId;
  public final Object receiver;
  public final long sessionId;
  public final Object argument;

  public RebindCallback(ConfigurationResume target, long sessionId, OctopusInputMethodService octopusInputMethodService) {
    super(2);
    this.caseId = 0;
    this.argument = target;
    this.sessionId = sessionId;
    this.receiver = octopusInputMethodService;
  }

  public RebindCallback(SessionController controller, long sessionId, jb.p_2 callback) {
    super(2);
    this.caseId = 4;
    this.argument = controller;
    this.sessionId = sessionId;
    this.receiver = callback;
  }

  public RebindCallback(OctopusInputMethodService octopusInputMethodService, kb.j_2 callback, long sessionId, int i) {
    super(2);
    this.caseId = i;
    this.receiver = octopusInputMethodService;
    this.argument = callback;
    this.sessionId = sessionId;
  }

  public RebindCallback(OctopusInputMethodService octopusInputMethodService, long sessionId, InputEventKeys keys) {
    super(2);
    this.caseId = 1;
    this.receiver = octopusInputMethodService;
    this.sessionId = sessionId;
    this.argument = keys;
  }

  @Override
  public final Object g(Object o, Object o1) {
    EngineSnapshot engineSnapshot = (EngineSnapshot) o;
    String str = (String) o1;
    wa.k_2 receiver = wa.k_2.a;
    long receiver2 = this.sessionId;
    switch(this.caseId) {
      case 0: {
        ConfigurationResume resume = (ConfigurationResume) this.argument;
        OctopusInputMethodService target = (OctopusInputMethodService) this.receiver;
        // The reply is used only if it belongs to the resume's new generation and rebindInput
        // accepts it. Otherwise it is dropped.
        if (resume.newGeneration == receiver2 && target.rebindInput(resume)) {
          // Success needs no error, a snapshot and an empty commit. For example, a commit of "a"
          // sends the rebind down the failure path.
          if (str == null && engineSnapshot != null && engineSnapshot.commit.length() <= 0) {
            OctopusInputMethodService.rebindSession(target, resume, engineSnapshot, receiver2);
            return receiver;
          }
          try {
            // A null error string is recorded as "invalid-state", so the failure entry always has
            // a value.
            target.debugInfo.put("rebindFailure", str == null ? "invalid-state" : str);
          } catch (org.json.JSONException e) {
            throw sneakyThrow(e);
          }
          target.handleRebindRequest(resume);
        }
        return receiver;
      }
      case 1: {
        InputEventKeys keys = (InputEventKeys) this.argument;
        OctopusInputMethodService target = (OctopusInputMethodService) this.receiver;
        // submit records whether submitTask accepted the keys. While it stays false, the keys are
        // released below.
        boolean submit = false;
        CodecFactory pool = target.bufferLock;
        try {
          target.applyEditResult(engineSnapshot, str);
          if (target.inputActive && target.sessionId2 == receiver2 && str == null && engineSnapshot != null && !engineSnapshot.handled) {
            // Null keys means a backward delete. Otherwise the keys must be acquired from
            // bufferLock before a task is submitted.
            if (keys == null) {
              target.deleteBackward();
            } else if (pool.tryAcquire(keys)) {
              submit = target.submitTask(keys);
            }
          }
        } catch (Throwable thrown) {
          // On any throw, the keys are released and the error is rethrown.
          if (keys != null) {
            pool.release(keys);
          }
          throw thrown;
        }
        // Covers a failed guard, a failed acquire, and submitTask returning false.
        if (!submit && keys != null) {
          pool.release(keys);
        }
        return receiver;
      }
      case 2: {
        OctopusInputMethodService target = (OctopusInputMethodService) this.receiver;
        target.applyEditResult(engineSnapshot, str);
        ActionCallback ref = (ActionCallback) this.argument;
        EngineSnapshot snapshot = target.currentSnapshot;
        // The callback gets true only if the reply is error-free, the session is current, the
        // preedit is empty, no commit failed, and the service snapshot has the same revision. For
        // example, a current revision of 7 against a reply of revision 6 gives false.
        ref.invoke((str == null && engineSnapshot != null && target.inputActive && receiver2 == target.sessionId2 && engineSnapshot.getDisplayPreedit().length() == 0
                   && snapshot != null && snapshot.revision == engineSnapshot.revision && !target.commitFailed));
        return receiver;
      }
      case 3: {
        OctopusInputMethodService target = (OctopusInputMethodService) this.receiver;
        target.applyEditResult(engineSnapshot, str);
        ActionCallback ref = (ActionCallback) this.argument;
        EngineSnapshot snapshot = target.currentSnapshot;
        // Case 3 reports to its ActionCallback under the same conditions as case 2.
        ref.invoke((str == null && engineSnapshot != null && target.inputActive && receiver2 == target.sessionId2 && engineSnapshot.getDisplayPreedit().length() == 0
                   && snapshot != null && snapshot.revision == engineSnapshot.revision && !target.commitFailed));
        return receiver;
      }
      default: {
        // A null snapshot is dropped only when the controller's revision differs from the captured
        // id. Otherwise the pair is forwarded unchanged.
        if (engineSnapshot == null && ((SessionController) this.argument).revision.get() != receiver2) {
            return receiver;
        }
        ((jb.p_2) this.receiver).g(engineSnapshot, str);
        return receiver;
      }
    }
  }

  // Rethrows the checked JSONException of JSONObject.put without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
