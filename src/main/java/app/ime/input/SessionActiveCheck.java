/*
 * Answers, with no arguments, whether a captured request id is still the live one. For caseId 0 to
 * 4, the target is cast to the input method service, and the answer is true when input is active
 * and its session id equals the captured one. Any other caseId casts the target to CommerceView
 * and needs CommerceView.isCurrentRequest to hold and searching2 to be false.
 */
package app.ime.input;

import android.view.KeyEvent;

import app.customer.CommerceView;

import dev.octopus.ime.service.OctopusInputMethodService;

public final class SessionActiveCheck extends kb.j_2 implements jb.a_2, app.functions.Callback0 {

  public final int caseId;
  public final long sessionId;
  /**
   * The field is typed as KeyEvent.Callback so it can hold either the service or the CommerceView.
   * The cast depends on caseId, so a mismatched pair throws ClassCastException.
   */
  public final KeyEvent.Callback target;

  public SessionActiveCheck(KeyEvent.Callback keyEventCallback, long sessionId, int varCaseId) {
    super(0);
    this.caseId = varCaseId;
    this.target = keyEventCallback;
    this.sessionId = sessionId;
  }

  @Override
  public final Object b() {
    switch(this.caseId) {
      case 0: {
        OctopusInputMethodService target = (OctopusInputMethodService) this.target;
        return Boolean.valueOf(target.inputActive && target.sessionId2 == this.sessionId);
      }
      case 1: {
        OctopusInputMethodService target = (OctopusInputMethodService) this.target;
        return Boolean.valueOf(target.inputActive && target.sessionId2 == this.sessionId);
      }
      case 2: {
        OctopusInputMethodService target = (OctopusInputMethodService) this.target;
        return Boolean.valueOf(target.inputActive && target.sessionId2 == this.sessionId);
      }
      case 3: {
        OctopusInputMethodService target = (OctopusInputMethodService) this.target;
        return Boolean.valueOf(target.inputActive && target.sessionId2 == this.sessionId);
      }
      case 4: {
        OctopusInputMethodService target = (OctopusInputMethodService) this.target;
        return Boolean.valueOf(target.inputActive && target.sessionId2 == this.sessionId);
      }
    }
    CommerceView target = (CommerceView) this.target;
    boolean flag = true;
    // flag stays true only if the request is current and no search is running. For example, a
    // current request with searching2 true gives false.
    if (!(CommerceView.isCurrentRequest(target, this.sessionId) && !target.searching2)) {
      flag = false;
    }
    return Boolean.valueOf(flag);
  }
}
