/*
 * Checks, when a candidate list arrives, that the editor is still in the state captured when the
 * list was requested, and only then hands the list on. The constructor stores the commit count,
 * session id, connection, composing span and word. a() compares each against the live service and
 * returns early on any mismatch. When every check passes and the text before the cursor matches
 * the word, it installs an EnglishWordTicket as the service's event sink and shows the list in the
 * candidate bar.
 */
package app.ime.input;

import android.view.inputmethod.InputConnection;

import dev.octopus.ime.service.OctopusInputMethodService;

import java.util.List;

import app.ime.session.RebindState;
import app.keyboard.CandidateBar;

public final class CursorTextCheck extends kb.j_2 implements jb.l_2 {

  public final long expectedVersion;
  public final OctopusInputMethodService service;
  public final InputConnection connection;
  public final String text;
  public final long sessionId;
  public final RebindState expectedSpan;

  public CursorTextCheck(OctopusInputMethodService service, long sessionId, long expectedVersion, InputConnection connection, RebindState expectedSpan, String text) {
    super(1);
    this.service = service;
    this.sessionId = sessionId;
    this.expectedVersion = expectedVersion;
    this.connection = connection;
    this.expectedSpan = expectedSpan;
    this.text = text;
  }

  @Override
  public final Object a(Object o) {
    List list = (List) o;
    Object obj;
    RebindState span = this.service.composingTracker.captureSnapshot(this.sessionId, this.service.getCurrentInputConnection());
    // Any commit since construction changes commitCount, so the list is dropped.
    if (this.expectedVersion != this.service.commitCount) {
      return wa.k_2.a;
    }
    // The span must match exactly: an expected span of 4..9 against a live 4..10 rejects the list.
    if (!this.service.inputActive || !this.service.englishMode || this.service.blocked || this.service.suspended || this.service.restarting || this.sessionId != this.service.sessionId2 || this.service.getCurrentInputConnection() != this.connection || span == null || span.start != this.expectedSpan.start || span.end != this.expectedSpan.end) {
      return wa.k_2.a;
    }
    try {
      CharSequence receiver = this.connection.getTextBeforeCursor(this.text.length(), 0);
      obj = receiver != null ? receiver.toString() : null;
    } catch (Throwable e) {
      // A read that throws is wrapped rather than rethrown. The check below passes null in its
      // place.
      obj = new wa.e_2(e);
    }
    if (!kb.i_2.a(obj instanceof wa.e_2 ? null : obj, this.text)) {
      return wa.k_2.a;
    }
    this.service.eventSink = new EnglishWordTicket(this.sessionId, this.connection, this.text, this.expectedSpan.end, list);
    CandidateBar currentView = this.service.candidateView;
    if (currentView != null) {
      currentView.setCandidates(list, this.sessionId, this.text);
    }
    return wa.k_2.a;
  }
}
