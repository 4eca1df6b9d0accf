/*
 * A single zero-argument action whose mode picks the job on a learning settings screen: 0 fetches
 * the shared engine for the activity, 1 reloads its state, 2 starts a background task, and any
 * other value first asks for confirmation. Mode 2 marks the screen busy, takes the
 * SessionController from the activity's state holder and runs a LearningEditorTask on that
 * controller's executor, sending the outcome to a mode-2 LearningSettingsResultHandler.
 */
package learning;

import dev.octopus.ime.learning.LearningSettingsActivity;

import jb.Action;

import kb.Lambda;

import wa.Unit;

import app.ime.session.EngineHolder;
import app.ime.session.LearningEditorTask;
import app.ime.session.SessionController;

import app.exec.CallbackRunnable;

public final class LearningSettingsAction extends Lambda implements Action {

  public final int mode;

  public final LearningSettingsActivity activity;

  public LearningSettingsAction(LearningSettingsActivity activity, int mode) {
    super(0);
    this.mode = mode;
    this.activity = activity;
    return;
  }

  @Override
  public final Object invoke() {
    LearningSettingsActivity activity;
    switch (this.mode) {
      case 0:
        EngineHolder holder = EngineHolder.SHARED;
        return holder.getEngine(this.activity);
      case 1:{
        activity = this.activity;
        activity.loadState();
        return Unit.INSTANCE;
      }
      case 2:
        activity = this.activity;
        activity.setBusy(true);
        var value = activity.stateHolder.getValue();
        var resultHandler = new LearningSettingsResultHandler(this.activity, 2);
        // The cast expects the state holder to already hold a SessionController; busy is set just
        // before this, and the result handler clears it.
        SessionController controller = (SessionController) value;
        var task = new LearningEditorTask(controller, 0);
        var settingsAction = new CallbackRunnable(task, controller, resultHandler);
        var executor = controller.executor;
        executor.execute(settingsAction);
        return Unit.INSTANCE;
      default:
        // Ask for confirmation; the confirmed action runs mode 2.
        var dialogLambda =
            new LearningSettingsAction(this.activity, 2);
        this.activity.showConfirmDialog(
        "清除全部学习记录？",
            "· 清除后无法撤销。\n· 只清除个人学习记录。\n· 话术、分组、外观设置和当前学习开关都会保留。",
            "清除",
            true,
            dialogLambda
        );
        return Unit.INSTANCE;
    }

  }
}
