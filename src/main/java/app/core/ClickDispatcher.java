/*
 * Routes a view click by kind. Kind 0 treats the target as a SettingsActivity, reports a back
 * click and asks it to close if idle; any other kind calls b() on the target.
 */
package app.core;

import android.view.View;

import app.octopus.ActionOutcome;
import app.octopus.UiAction;

public final class ClickDispatcher implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public ClickDispatcher(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    switch (kind) {
    case 0: {
      SettingsActivity activity = (SettingsActivity) target;
      activity.onAction(UiAction.BACK, ActionOutcome.CLICK);
      activity.closeIfIdle();
      return;
    }
    default: {
      ((jb.a_2) target).b();
    }
    }
  }
}
