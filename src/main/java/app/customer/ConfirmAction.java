/*
 * Runs one of three confirmation actions, chosen by which constructor built the object. It can
 * apply a date range to a copy of a customer query, close a phrase dialog and move the editor to
 * its edit screen, or add or remove a tag in an order's tag draft. Each constructor stores its
 * mode and arguments in final fields. b() then casts those fields back and runs the matching
 * branch, always returning the same unit value.
 */
package app.customer;

import android.app.Dialog;

import app.keyboard.OrderDetailView;
import app.keyboard.TagEditDraft;
import app.phrases.ui.Draft;
import app.phrases.ui.PhraseGroup;
import app.phrases.ui.PhraseManagerActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ConfirmAction extends kb.j_2 implements app.functions.Callback0 {
  /**
   * Set only by the constructors: 0 for the commerce filter, 1 for the phrase editor and 2 for the
   * tag picker; any other value would also reach the tag branch.
   */
  public final int mode;
  /**
   * receiver, subject and payload hold different types in each mode, so b() only works if they
   * keep the types its constructor accepted.
   */
  public final Object receiver;
  public final Object subject;
  public final boolean flag;
  public final Object payload;

  /**
   * Mode 1: the dialog is always closed, and flag decides whether the editor then switches to
   * editing under choice's group id.
   */
  public ConfirmAction(PhraseManagerActivity editor, Dialog dialog, boolean flag, PhraseGroup choice) {
    super(0);
    this.mode = 1;
    this.receiver = editor;
    this.subject = dialog;
    this.flag = flag;
    this.payload = choice;
  }

  /**
   * Mode 2: flag true removes tag from the selection's tags, false adds it if absent.
   */
  public ConfirmAction(OrderDetailView picker, boolean flag, TagEditDraft selection, String tag) {
    super(0);
    this.mode = 2;
    this.receiver = picker;
    this.flag = flag;
    this.subject = selection;
    this.payload = tag;
  }

  public ConfirmAction(boolean flag, CommerceView store, CustomerBusinessQuery state, DateRange selection) {
    super(0);
    this.mode = 0;
    this.flag = flag;
    this.receiver = store;
    this.subject = state;
    this.payload = selection;
  }

  @Override
  public final Object b() {
    int mode = this.mode;
    wa.k_2 unit = wa.k_2.a;
    Object subject = this.subject;
    boolean flag = this.flag;
    Object receiver = this.receiver;
    Object payload = this.payload;
    switch (mode) {
      case 0:
        {
          CommerceView store = (CommerceView) receiver;
          // The filter receives a query built from the stored state and the selected range, not
          // the stored state itself.
          CustomerBusinessQuery state = CustomerBusinessQuery.copy((CustomerBusinessQuery) subject, (DateRange) payload, null, null, null, null, false, 62);
          // flag (the by-product date menu) applies the copied query to the analysis view, else
          // to the current records tab.
          if (flag) {
            CommerceView.applyAnalysisFilter(store, state);
          } else {
            CommerceView.applyTabFilter(store, state);
          }
          return unit;
        }
      case 1:
        {
          PhraseManagerActivity editor = (PhraseManagerActivity) receiver;
          Dialog dialog = (Dialog) subject;
          editor.dismissDialog(dialog);
          if (flag) {
            Draft draft = editor.draft;
            Draft updated;
            // Without a draft there is nothing to relabel, so draft stays null but the screen
            // still switches to "edit".
            if (draft != null) {
              String label = ((PhraseGroup) payload).groupId;
              // The new draft carries the chosen group id and the editor's current revision.
              updated = Draft.copy$default(draft, label, editor.state.revision, 7);
            } else {
              updated = null;
            }
            editor.draft = updated;
            editor.screen = "edit";
            // Called after draft and screen are assigned so the refresh sees both new values.
            editor.refreshUi();
          }
          return unit;
        }
      default:
        {
          String tag = (String) payload;
          OrderDetailView picker = (OrderDetailView) receiver;
          TagEditDraft selection = (TagEditDraft) subject;
          List list;
          if (flag) {
            // Drop only the first occurrence of the tag.
            Iterable tags = (Iterable) selection.draft;
            int capacity = xa.m_2.X(tags, 10);
            ArrayList remaining = new ArrayList<>(capacity);
            list = remaining;
            // Once removed is true the match check is skipped, so every later item is kept.
            boolean removed = false;
            for (Object item : tags) {
              boolean keep = true;
              if (!removed && kb.i_2.a(item, tag)) {
                removed = true;
                keep = false;
              }
              if (keep) {
                remaining.add(item);
              }
            }
          } else {
            // If the tag is already present the same list is reused unchanged; otherwise the list
            // from v0 over the tags and the tag is used.
            boolean contains = selection.draft.contains(tag);
            List tags = selection.draft;
            list = contains ? tags : xa.k_2.v0((Collection) tags, tag);
          }
          // The old draft is replaced, not modified. A failed save's notice ends in both cases.
          picker.viewState = new TagEditDraft(list);
          picker.saveFailed = false;
          return unit;
        }
    }
  }
}
