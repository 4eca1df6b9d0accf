/*
 * Panel controller that shows phrases for one input request, choosing a phrase reader from an
 * account status bundle. onBind stores the source. createView reads the status, works out whether
 * personal phrases are required and whether the bundle epoch matches the session epoch, and then
 * picks an unavailable, unsupported, personal or local reader. It builds a PhrasesPanel and a
 * CacheEntry, renders them, and loads when the request has no answer yet. currentRequest,
 * phraseSession, phraseView and closeable form one set that release2 invalidates and nulls
 * together; onShow, onHide, onClose and createView all call it first. isCurrent lets work continue
 * only for the request currently shown and only while its lifecycle is active.
 */
package dev.octopus.ime.localphrases;

import app.events.Callback;

import app.task.CallbackDispatch;
import app.task.CustomerData;
import app.task.PluginContextWrapper;
import app.task.ImportCallback;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import app.octopus.AccountResources;
import app.octopus.CloseReason;
import app.octopus.PanelController;

import c2.OctopusMethodHandler;

import app.refs.ReadReference;

import app.phrases.ActionHandler;
import app.phrases.CacheEntry;
import app.phrases.EpochAction;
import app.phrases.PanelCallback;
import app.phrases.PanelState;
import app.phrases.PersonalPhraseReader;
import app.phrases.PhraseSources;
import app.phrases.PhrasesPanel;

import app.galdezo.LocalPhraseClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import app.lang.Checks;

import app.func.Action;

import app.state.Logger2;

import app.util.Failure;

public final class LocalPhraseExtension extends PanelController {
   /**
    * Set by onBind and cleared by onHide; createView logs an error and returns null without it.
    */
   public PluginContextWrapper phraseSource;
   public CustomerData currentRequest;
   /**
    * The reader built for the current view. release2 closes it and clears the field.
    */
   public AutoCloseable closeable;
   public CacheEntry phraseSession;
   public PhrasesPanel phraseView;

   @Override
   public final void onShow() {
      this.release2();
   }

   @Override
   public final void onBind(Callback callback) {
      this.phraseSource = (PluginContextWrapper)callback.action;
   }

   @Override
   public final void onHide() {
      this.release2();
      this.phraseSource = null;
   }

   @Override
   public final void onClose(CloseReason reason) {
      this.release2();
   }

   @Override
   public final View createView(CustomerData request) {
      this.release2();
      this.currentRequest = request;
      PluginContextWrapper source = this.phraseSource;
      if (source != null) {
         Object status;
         try {
            // A throwing status call is wrapped as a Failure value, so it takes the same path
            // below as any other non-bundle status.
            status = AccountResources.getStatus(source);
         } catch (Throwable e) {
            status = new Failure(e);
         }

         boolean failed = status instanceof wa.e_2;
         String noReason = null;
         // Any status that is not a bundle, or a failure, gives a null bundle. personal then stays
         // false, epoch stays null, epochMatches stays false and the reader becomes UNAVAILABLE.
         BaseBundle bundle = (Bundle)(failed ? null : status);
         boolean epochMatches = false;
         boolean personal;
         if (bundle != null && bundle.getBoolean("requiresUcPersonalPhrases")) {
            personal = true;
         } else {
            personal = false;
         }

         String epoch;
         if (bundle != null) {
            BaseBundle activeBundle;
            // The general epoch is read only when the bundle is marked active; an inactive bundle
            // leaves epoch null unless the personal epoch below supplies one.
            if (bundle.getBoolean("active")) {
               activeBundle = bundle;
            } else {
               activeBundle = null;
            }

            if (activeBundle != null) {
               epoch = activeBundle.getString("epoch");
            } else {
               epoch = null;
            }
         } else {
            epoch = null;
         }

         // For personal phrases, a present personal epoch replaces the general one.
         if (personal && bundle != null) {
            String personalEpoch = bundle.getString("ucPersonalPhrasesEpoch");
            if (personalEpoch != null) {
               epoch = personalEpoch;
            }
         }

         String currentEpoch = request.dispatcher.imeBinding.session.epoch;
         // A bundle epoch "e1" matches a session epoch "e1". A non-personal bundle with "e1" also
         // matches when the session epoch is null, while a personal one with "e1" does not. A null
         // bundle epoch never matches.
         if (epoch != null && (epoch.equals(currentEpoch) || !personal && currentEpoch == null)) {
            epochMatches = true;
         }

         Object reader;
         if (!epochMatches) {
            reader = PhraseSources.UNAVAILABLE;
         } else if (personal && Checks.areEqual(bundle != null ? bundle.getString("ucPhraseUnavailableReason") : noReason,
               "ENVIRONMENT_UNSUPPORTED")) {
            reader = PhraseSources.UNSUPPORTED;
         } else if (personal) {
            if (epoch == null) {
               Logger2.error("Required value was null.");
               return null;
            }

            // Kept in closeable so release2 closes this reader when the view is torn down.
            PersonalPhraseReader personalReader = (PersonalPhraseReader)(this.closeable = new PersonalPhraseReader(source, epoch));
            reader = new ReadReference(1, personalReader, PersonalPhraseReader.class, "read", "read(Lkotlin/jvm/functions/Function1;)V", 0, 0, 2);
         } else {
            LocalPhraseClient client = (LocalPhraseClient)(this.closeable = new LocalPhraseClient(source));
            reader = new CallbackDispatch(14, client);
         }

         PhrasesPanel panel = new PhrasesPanel(source, new ActionHandler(this, request, 1), new ActionHandler(this, request, 2),
               new EpochAction(epochMatches, this, request, personal), new PanelCallback(0, this, request),
               new OctopusMethodHandler(source, 3, false), new ActionHandler(this, request, 3), personal);
         this.phraseView = panel;
         // phraseSession must be assigned before refreshIfActive, which reads it to render.
         this.phraseSession = new CacheEntry(request, new ImportCallback(reader, this, request, source, 7), new ActionHandler(this, request, 0));
         // Either renders the fresh state or, if it already records a failure, dismisses the
         // request.
         this.refreshIfActive();
         // Loading starts only when the request has no answer yet. If it fails, the request is
         // dismissed, and the finally block makes sure release2 runs even if dismiss throws.
         if (request.lastCandidate == null) {
            try {
               if (this.isCurrent(request)) {
                  CacheEntry session = this.phraseSession;
                  if (session != null) {
                     session.load();
                  }
               }
            } catch (Exception e) {
               try {
                  request.dismiss(true);
               } finally {
                  this.release2();
               }
            } catch (LinkageError e) {
               try {
                  request.dismiss(true);
               } finally {
                  this.release2();
               }
            }
         }

         return panel;
      }

      Logger2.error("Required value was null.");
      return null;
   }

   public final void release2() {
      try {
         CacheEntry session = this.phraseSession;
         int interrupted = 0;
         if (session != null) {
            // Invalidates the entry in place: the generation advances, the entry is marked closed
            // with nothing pending, and its panel state is reset.
            session.generation += 1L;
            session.closed = true;
            session.pending = false;
            session.panel = new PanelState(null, null, null, 255);
         }

         PhrasesPanel panel = this.phraseView;
         if (panel != null) {
            panel.disposed = true;
            // Fresh token objects replace the old ones, so a token captured earlier no longer
            // matches by identity.
            panel.renderToken = new Object();
            panel.toastToken = new Object();
            panel.toastText = null;
            panel.renderLock = null;
            panel.removeAllViews();
         }

         AutoCloseable resource = this.closeable;
         if (resource != null) {
            if (resource instanceof AutoCloseable) {
               resource.close();
            } else if (resource instanceof ExecutorService) {
               ExecutorService service = (ExecutorService)resource;
               if (service != ForkJoinPool.commonPool()) {
                  boolean terminated = service.isTerminated();
                  if (!terminated) {
                     service.shutdown();
                     while (!terminated) {
                        try {
                           terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                           if (interrupted == 0) {
                              service.shutdownNow();
                              interrupted = 1;
                           }
                        }
                     }

                     if (interrupted != 0) {
                        Thread.currentThread().interrupt();
                     }
                  }
               }
            } else if (resource instanceof TypedArray) {
               ((TypedArray)resource).recycle();
            } else if (resource instanceof MediaMetadataRetriever) {
               ((MediaMetadataRetriever)resource).release();
            } else {
               if (!(resource instanceof MediaDrm)) {
                  Logger2.unsupported();
                  return;
               }

               ((MediaDrm)resource).release();
            }
         }

         // Cleared only after close succeeds. If close throws, these fields stay set and the
         // throwable leaves unchecked through the catch below.
         this.phraseSession = null;
         this.phraseView = null;
         this.closeable = null;
         this.currentRequest = null;
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   public final boolean isCurrent(CustomerData session) {
      boolean current;
      // Needs reference identity with the stored request and an active lifecycle, so an equal but
      // different request object doesn't count.
      if (this.currentRequest == session && session.lifecycle.isActive()) {
         current = true;
      } else {
         current = false;
      }

      return current;
   }

   /**
    * Runs the action only for the current request. An Exception or LinkageError dismisses the
    * request and always runs release2 afterwards, even if dismiss throws; other Errors propagate.
    */
   public final void runIfCurrent(CustomerData session, jb.a_2 action) {
      try {
         if (this.isCurrent(session)) {
            action.b();
            return;
         }
      } catch (Exception e) {
         try {
            session.dismiss(true);
         } finally {
            this.release2();
         }
      } catch (LinkageError e) {
         try {
            session.dismiss(true);
         } finally {
            this.release2();
         }
      }

   }

   public final void refreshIfActive() {
      CustomerData session = this.currentRequest;
      if (session != null && this.isCurrent(session)) {
         CacheEntry entry = this.phraseSession;
         if (entry != null) {
            PanelState state = entry.panel;
            if (state != null) {
               // A state with a positive failure count and a failure object dismisses the request
               // instead of rendering. A count above zero with a null failure still renders.
               if (state.failureCount > 0L && state.failure != null) {
                  session.dismiss(true);
                  return;
               }

               PhrasesPanel panel = this.phraseView;
               if (panel != null) {
                  panel.render(state);
               }
            }
         }
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
