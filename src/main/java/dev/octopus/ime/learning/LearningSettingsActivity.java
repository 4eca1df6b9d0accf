/*
 * Settings screen that shows whether personal learning is on and lets the user toggle it or clear
 * its records. onCreate renders once with no data, and each onResume calls loadState. loadState
 * marks the screen as loading, renders again and hands a LearningEditorTask to the session
 * controller's executor, with a LearningSettingsResultHandler that holds this activity. renderPage
 * builds the page only from the fields loading, errorMessage, learningState and busy, so any
 * change to them shows only after renderPage runs again.
 */
package dev.octopus.ime.learning;

import app.task.DelayedAction;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import learning.LearningSettings;
import learning.LearningSettingsAction;
import learning.LearningSettingsResultHandler;

import app.core.SettingsActivity;

import app.exec.CallbackRunnable;

import app.util.LazyValue;

import app.ime.session.LearningEditorTask;
import app.ime.session.SessionController;

public final class LearningSettingsActivity extends SettingsActivity {
   public static final int INITIAL_STATE = 0;

   /**
    * Learning state last received. While it is null, renderPage skips the toggle card, the clear
    * row and the notes, and shows at most the header and an error card.
    */
   public LearningSettings learningState;

   /**
    * Set before a load starts. loadState refuses to start another load while this or busy is set,
    * so repeated resumes don't queue duplicate tasks.
    */
   public boolean loading;

   /**
    * Built on first access by a LearningSettingsAction; loadState reads the value as a
    * SessionController.
    */
   public final LazyValue stateHolder = new LazyValue(new LearningSettingsAction(this, 0));

   /**
    * An empty string means no error. Any non-empty text makes renderPage add an error card whose
    * button retries the load.
    */
   public String errorMessage = "";

   // Maps a learning error code to the message shown to the user.
   public static final String messageFor(LearningSettingsActivity activity, String code) {
      if (code != null) {
         // Matches on hashCode first and then confirms with equals, so another string with a
         // colliding hash still reaches the default message.
         int hash = code.hashCode();
         if (hash != -526093808) {
            if (hash != -174552109) {
               if (hash == 1867988663 && code.equals("LEARNING_EDITOR_ACTIVE")) {
                  return "\u8bf7\u5148\u6536\u8d77\u952e\u76d8\uff0c\u518d\u91cd\u8bd5\u3002\u8bbe\u7f6e\u5c1a\u672a\u6539\u53d8\u3002";
               }
            } else if (code.equals("LEARNING_CONFLICT")) {
               return "\u5b66\u4e60\u72b6\u6001\u5df2\u88ab\u5176\u4ed6\u9875\u9762\u4fee\u6539\uff0c\u8bf7\u91cd\u65b0\u8bfb\u53d6\u540e\u6838\u5bf9\u3002";
            }
         } else if (code.equals("LEARNING_CLEAR_FAILED")) {
            return "\u6e05\u9664\u5c1a\u672a\u5b8c\u6210\uff0c\u4e0b\u6b21\u6253\u5f00\u5f15\u64ce\u524d\u4f1a\u7ee7\u7eed\u6e05\u7406\uff0c\u8bf7\u91cd\u8bd5\u3002";
         }
      }

      // Null and unrecognised codes both end here.
      return "\u4e0d\u5f71\u54cd\u65e5\u5e38\u8f93\u5165\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\u3002";
   }

   public final void loadState() {
      if (!this.loading && !this.busy) {
         this.loading = true;
         // Rendering before the task is submitted makes the loading card appear at once, instead
         // of the previous content.
         this.renderPage();
         SessionController controller = (SessionController)this.stateHolder.getValue();
         LearningSettingsResultHandler handler = new LearningSettingsResultHandler(this, 0);
         LearningEditorTask task = new LearningEditorTask(controller, 1);
         // The task runs through the controller's executor rather than inline. CallbackRunnable
         // carries the task, the controller and the handler that receives the outcome.
         controller.executor.execute(new CallbackRunnable(task, controller, handler));
      }

   }

   public final void renderPage() {
      setHeader$default(this, "\u5b66\u4e60\u4e0e\u8bcd\u5e93", "\u8fd4\u56de\u8f93\u5165\u6cd5\u8bbe\u7f6e", null, 28);
      // While loading, the page holds only the header and one text card, and every other field is
      // ignored.
      if (this.loading) {
         newCard$default(this, 0, 3).addView(makeText$default(this, "\u6b63\u5728\u8bfb\u53d6\u5b66\u4e60\u72b6\u6001\u2026", 0.0F, 0, 14));
      } else {
         if (this.errorMessage.length() > 0) {
            addCard$default(this, "\u65e0\u6cd5\u8bfb\u53d6\u5b66\u4e60\u72b6\u6001", this.errorMessage, false, "\u91cd\u65b0\u8bfb\u53d6", new LearningSettingsAction(this, 1), 8);
         }

         LearningSettings state = this.learningState;
         if (state != null) {
            boolean enabled = state.enabled;
            String title;
            if (enabled) {
               title = "\u4e2a\u4eba\u5b66\u4e60\uff1a\u5f00\u542f\u4e2d";
            } else {
               title = "\u4e2a\u4eba\u5b66\u4e60\uff1a\u5df2\u6682\u505c";
            }

            String summary;
            if (enabled) {
               summary = "\u4f1a\u6839\u636e\u4f60\u7684\u8f93\u5165\u4e60\u60ef\u8c03\u6574\u5019\u9009\u987a\u5e8f\u3002";
            } else {
               summary = "\u4e0d\u65b0\u589e\u5b66\u4e60\u8bb0\u5f55\uff0c\u4e5f\u6682\u4e0d\u4f7f\u7528\u5df2\u6709\u5b66\u4e60\u6392\u5e8f\u3002";
            }

            // The inverse of enabled, passed as the card's flag so the card differs between the on
            // and off states.
            boolean paused;
            if (!enabled) {
               paused = true;
            } else {
               paused = false;
            }

            String buttonText;
            if (enabled) {
               buttonText = "\u6682\u505c\u5b66\u4e60";
            } else {
               buttonText = "\u6062\u590d\u5b66\u4e60";
            }

            // The toggle action receives the exact state object this render displayed.
            addCard$default(this, title, summary, paused, buttonText, new DelayedAction(22, this, state), 4);
            String note = "\u6682\u505c\u540e\uff0c\u4e0d\u65b0\u589e\u4e2a\u4eba\u5b66\u4e60\u8bb0\u5f55\uff0c\u4e5f\u6682\u4e0d\u4f7f\u7528\u5df2\u6709\u5b66\u4e60\u6392\u5e8f\uff1b\u5df2\u6709\u8bb0\u5f55\u4fdd\u7559\uff0c\u6062\u590d\u540e\u7ee7\u7eed\u4f7f\u7528\u3002";
            addSectionTitle(this, note);
            addSpacing$default(this, null, 0, 3);
            // The clear-all row has its own action instance, separate from the retry and toggle
            // actions.
            addRow$default(this, newCard$default(this, 0, 1), "\u6e05\u9664\u5168\u90e8\u5b66\u4e60\u8bb0\u5f55", "\u53ea\u6e05\u9664\u4e2a\u4eba\u5b66\u4e60\u8bb0\u5f55\uff0c\u65e0\u6cd5\u64a4\u9500", null, new LearningSettingsAction(this, 3), 8);
            addSpacing$default(this, null, 8, 1);
            ViewGroup body = this.getBody();
            TextView heading = makeText$default(this, "\u8bf4\u660e", 13.0F, 0, 4);
            heading.setPadding(this.dp(4), 0, 0, this.dp(6));
            body.addView(heading);
            note = "\u00b7 \u5bc6\u7801\u6846\u548c\u7981\u6b62\u5b66\u4e60\u7684\u8f93\u5165\u6846\u59cb\u7ec8\u4e0d\u5b66\u4e60\u3002\n\u00b7 \u5728\u952e\u76d8\u4e2d\u957f\u6309\u67d0\u4e2a\u5019\u9009\u8bcd\uff0c\u53ef\u4ee5\u53d6\u6d88\u8fd9\u4e2a\u8bcd\u7684\u4f18\u5148\u7ea7\u3002\n\u00b7 \u53d6\u6d88\u5355\u4e2a\u8bcd\u7684\u4f18\u5148\u7ea7\uff0c\u548c\u6e05\u9664\u5168\u90e8\u5b66\u4e60\u8bb0\u5f55\u662f\u4e24\u79cd\u4e0d\u540c\u64cd\u4f5c\u3002";
            addSectionTitle(this, note);
         }

         // Reapplies the busy flag through setBusy after the controls for this render exist.
         if (this.busy) {
            this.setBusy(true);
         }
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Runs with loading false and no state, so only the header (and an error card, if
      // errorMessage is set) appears until onResume starts the load.
      this.renderPage();
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Reloads on every resume; the guard in loadState keeps loads from overlapping.
      this.loadState();
   }
}
