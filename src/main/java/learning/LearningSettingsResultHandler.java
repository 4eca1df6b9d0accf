/*
 * Applies the result of an asynchronous learning-settings operation to the activity, with the
 * branch chosen by mode. Mode 0 ends loading and stores the state, mode 1 ends a busy period and
 * replaces the state only on success, and any other mode expects a Boolean flag that either shows
 * a short toast and reloads or shows an error.
 */
package learning;

import android.widget.Toast;

import dev.octopus.ime.learning.LearningSettingsActivity;

import app.function.Function2;

import kb.Intrinsics;
import kb.Lambda;

import wa.Unit;

public final class LearningSettingsResultHandler extends Lambda implements Function2 {
  public final int mode;
  public final LearningSettingsActivity activity;

  public LearningSettingsResultHandler(LearningSettingsActivity activity, int mode) {
    // Arity two matches the two arguments of the Function2 callback.
    super(2);
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object state, Object error) {
    String message = (String) error;
    int mode = this.mode;
    LearningSettingsActivity activity;
    switch (mode) {
      case 0:
        activity = this.activity;
        var stateValue = (LearningSettings) state;
        // The result is dropped when the activity is no longer active.
        if (activity.isActive()) {
          activity.loading = false;
          activity.learningState = stateValue;
          // The state is stored even when there is an error; a null error becomes an empty
          // message, so no error is shown.
          if (message != null) {
            message = LearningSettingsActivity.messageFor(activity, message);
          } else {
            message = "";
          }

          activity.errorMessage = message;
          activity.renderPage();
        }
        break;
      case 1:
        activity = this.activity;
        stateValue = (LearningSettings) state;
        if (activity.isActive()) {
          activity.setBusy(false);
          // On failure, or when the state is null, the previous state is kept and only the error
          // message changes.
          if (message == null && stateValue != null) {
            activity.learningState = stateValue;
            activity.errorMessage = "";
          } else {
            activity.errorMessage =
                LearningSettingsActivity.messageFor(activity, message);
          }
          activity.renderPage();
        }
        break;
      default:
        activity = this.activity;
        if (activity.isActive()) {
          activity.setBusy(false);
          // Success needs both a null error and a state of exactly Boolean.TRUE, so FALSE or null
          // without an error still takes the error path.
          if (message != null || !Intrinsics.areEqual(state, Boolean.TRUE)) {
            activity.errorMessage = LearningSettingsActivity.messageFor(activity, message);
            activity.renderPage();
          } else {
            Toast.makeText(activity, "已清除个人学习记录", 0).show();
            // The state is loaded again instead of only redrawing the page.
            activity.loadState();
          }
        }
        break;
    }
    
    // Every branch returns Unit, since the callback has no meaningful result.
    return Unit.INSTANCE;
  }
}
