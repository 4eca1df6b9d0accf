/*
 * Screen that lists phrases and adds cloud-phrase buttons to the list. It loads its state through
 * PhraseProviderClient.loadSettings and saves edits through saveSettings. The buttons it shows
 * depend on the loaded state's cloudMode, available and syncState fields. onCreate registers a
 * content observer on the provider URI and an account registration, and onDestroy releases both.
 * performCloudAction runs one background action per call, tagged with the request id current when
 * it starts.
 */
package dev.octopus.ime.localphrases.store;

import app.task.CallbackContinuation;
import app.task.DispatchTask;
import app.task.RunnableTask;

import android.content.ContentResolver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.observers.AccountChangeObserver;

import app.octopus.AccountResources;
import app.octopus.Registration;

import app.galdezo.PhraseActionLambda;
import app.galdezo.PhraseProviderClient;

import app.core.SettingsActivity;

import app.state.Logger2;

import app.phrases.ui.PhraseManagerActivity;
import app.phrases.ui.UserPhrases;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import app.lang.ObjectChecks;

public final class LocalPhraseManagementActivity extends PhraseManagerActivity {
   public static final int NO_REQUEST = 0;
   /**
    * Assigned in onCreate from AccountResources.registerObserver and released in onDestroy; it
    * stays null before onCreate, and onDestroy skips release in that case.
    */
   public Registration taskExecutor;
   public final AccountChangeObserver settingsObserver;

   public LocalPhraseManagementActivity() {
      // The observer is built with a main-looper Handler, so its change callbacks arrive on the
      // main thread.
      Handler handler = new Handler(Looper.getMainLooper());
      this.settingsObserver = new AccountChangeObserver(this, handler, 4);
   }

   // Runs a cloud action in the background unless the screen is already closing.
   public static final void performCloudAction(LocalPhraseManagementActivity activity, UserPhrases state, String action) {
      DispatchTask value = new DispatchTask(15, activity, state, action);
      // When the activity is no longer active, the task is built but never run, and the busy flag
      // is left as it was.
      if (activity.isActive()) {
         // The id is read before the task starts, so the continuation carries the request that was
         // current when the action began.
         long requestId = activity.requestId;
         activity.setBusy(true);
         activity.runAsync(value, new CallbackContinuation(3, requestId, activity, null));
      }
   }

   @Override
   public final UserPhrases loadState() {
      return PhraseProviderClient.loadSettings(this);
   }

   @Override
   public final void renderListExtras(UserPhrases state) {
      SettingsActivity.addSectionTitle(this, state.syncMessage);
      // The connect button is always shown. Local and cloud-only buttons need cloudMode, sync and
      // import also need available, and use-cloud-version appears only when syncState equals
      // "conflict".
      getBody().addView(SettingsActivity.makeButton$default(this, "连接个人云话术", false, false, new PhraseActionLambda(this, state, 0), 6));
      if (state.cloudMode) {
         getBody().addView(SettingsActivity.makeButton$default(this, "使用本机话术", false, false, new PhraseActionLambda(this, state, 1), 14));
         if (state.available) {
            getBody().addView(SettingsActivity.makeButton$default(this, "同步话术", false, false, new PhraseActionLambda(this, state, 2), 14));
            getBody().addView(SettingsActivity.makeButton$default(this, "导入本机话术到当前账号", false, false, new PhraseActionLambda(this, state, 4), 14));
            if (ObjectChecks.areEqual(state.syncState, "conflict")) {
               getBody().addView(SettingsActivity.makeButton$default(this, "使用云端版本", false, false, new PhraseActionLambda(this, state, 6), 14));
            }
         }
      }

      SettingsActivity.addSpacing$default(this, null, 0, 3);
   }

   @Override
   public final UserPhrases transformState(UserPhrases newState) {
      // Returns the state that saveSettings hands back, not newState itself.
      return PhraseProviderClient.saveSettings(this, newState);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ContentResolver contentResolver = this.getContentResolver();
      // With notifyForDescendants true, the observer also fires for URIs nested under the
      // provider's content URI.
      contentResolver.registerContentObserver(PhraseProviderClient.contentUri(this), true, this.settingsObserver);
      // The registration is kept so onDestroy can close it or shut down its executor.
      this.taskExecutor = AccountResources.registerObserver(this, new RunnableTask(24, this));
   }

   @Override
   public final void onDestroy() {
      this.getContentResolver().unregisterContentObserver(this.settingsObserver);
      Registration registration = this.taskExecutor;
      if (registration != null) {
         // Close the registration, or shut its executor down and wait for it to finish.
         if (registration instanceof AutoCloseable) {
            registration.close();
         } else {
            // A registration that is neither AutoCloseable nor an ExecutorService is treated as
            // unreachable, and the method returns here.
            if (!((Object) registration instanceof ExecutorService)) {
               Logger2.unreachable();
               return;
            }
            ExecutorService service = (ExecutorService) (Object) registration;
            // The shared common pool is never shut down here; only a dedicated executor is.
            if (service != ForkJoinPool.commonPool()) {
               boolean terminated = service.isTerminated();
               if (!terminated) {
                  service.shutdown();
                  boolean interrupted = false;
                  while (!terminated) {
                     try {
                        // Waits in day-long slices until the executor reports termination.
                        terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                     } catch (InterruptedException e) {
                        // On the first interrupt the executor is forced down with shutdownNow, and
                        // the loop keeps waiting for it to end.
                        if (!interrupted) {
                           service.shutdownNow();
                           interrupted = true;
                        }
                     }
                  }
                  // Restores the interrupt flag that was swallowed while waiting.
                  if (interrupted) {
                     Thread.currentThread().interrupt();
                  }
               }
            }
         }
      }

      super.onDestroy();
   }
}
