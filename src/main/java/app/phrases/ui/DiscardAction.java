/*
 * Adapts the activity's static closeEditor into a no-argument Action bound to one activity, so it
 * can be passed where a callback is expected; each invoke closes that activity's editor and
 * returns Unit.
 */
package app.phrases.ui;

import app.functions.Action;
import app.lang.Unit;
import app.runtime.AdaptedFunction;
import app.runtime.ReferenceOwner;

public final class DiscardAction extends AdaptedFunction implements Action {
  public final PhraseManagerActivity activity;

  public DiscardAction(PhraseManagerActivity receiver) {
    super(0, ReferenceOwner.class, "discard", "back$discard(Ldev/octopus/ime/settings/phrases/GroupedPhraseSettingsActivity;)V", 0);
    this.activity = receiver;
  }

  @Override
  public Object invoke() {
    PhraseManagerActivity.closeEditor(this.activity);
    return Unit.INSTANCE;
  }
}
