/*
 * Commits text for a QueryInputSession only while that session still matches the request. It stops
 * if the session id or the current snapshot's revision has changed. With an English layout or an
 * empty preedit it inserts the text directly. Otherwise it hands the text to the session
 * controller, guarded by a StaleCheckedKey built from the same id and version.
 */
package app.keyboard;

import app.ime.session.EngineSnapshot;
import app.ime.session.SessionController;
import app.ime.session.StaleCheckedKey;

// ── 确认输入：会话仍有效时提交文本，否则直接结束 ──────────────────────────

public final class ConfirmCallback extends kb.j_2 implements jb.l_2 {

  public final long requestId;
  public final QueryInputSession owner;
  public final long expectedVersion;
  public final String text;

 public   ConfirmCallback( long requestId, QueryInputSession queryInputSession, long expectedVersion, String text ) {
     super(1);
           this.requestId = requestId;
           owner = queryInputSession;
           this.expectedVersion = expectedVersion;

     this.text = text;
  }

  @Override
public final Object a(Object obj ) {
    jb.a_2 action  = (jb.a_2) obj;

    QueryInputSession queryInputSession = owner;

    // A different session id means the session has moved on, so the text is dropped and only the
    // passed action runs.
    if (requestId != queryInputSession.sessionId) {
        action.b();
        return wa.k_2.a;
    }
    EngineSnapshot engineSnapshot = queryInputSession.currentResult;
    if (engineSnapshot == null || expectedVersion != engineSnapshot.revision) {
        action.b();
        return wa.k_2.a;
    }

    if (queryInputSession.englishLayout || engineSnapshot.getDisplayPreedit().length() == 0) {
        QueryInputSession.insertWithAutoPair(queryInputSession, text);
        action.b();
    } else {
        SessionController controller = queryInputSession.engine;


        // In this branch the action is not invoked here; it travels with the text inside
        // ImeLayoutSwitch to the dispatched work.
        ImeLayoutSwitch imeLayoutSwitch = new ImeLayoutSwitch(queryInputSession,text,action,1);


        long requestId  = this.requestId;
        long expectedVersion  = this.expectedVersion;

        SessionController.dispatch(controller, requestId, imeLayoutSwitch, null, null, null,
                new StaleCheckedKey(controller, requestId, expectedVersion, 0), 252);
        return wa.k_2.a;

    }
    return wa.k_2.a;
  }
}
