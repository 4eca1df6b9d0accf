package app.player.internal;

import android.app.job.JobParameters;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ralvevia.cockpit_mobile.MainActivity;

import dev.octopus.ime.phrases.PhraseSettingsActivity;
import dev.octopus.ime.resources.UpdateStatus;
import dev.octopus.ime.settings.DictionarySettingsActivity;
import dev.octopus.ime.settings.KeyboardSettingsActivity;
import dev.octopus.ime.ui.LookupDragCleanupJob;

import media.MediaInfo;
import media.MediaTimeline;
import media.SymbolStyle;

import app.instances.IgnoringCallback;
import helpers.DownloadProgress;
import helpers.InstanceRegistry;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import engine.Engine;
import engine.EventPayload;
import engine.PendingUpdate;
import engine.PlaybackPosition;
import engine.Player;
import engine.PlayerMessage;
import engine.PlaylistTimeline;
import engine.SourceHolder;

import app.core.DictionaryCallbacks;
import app.core.DictionaryInitializer;
import app.core.SettingsActivity;

import app.state.EventSink;
import app.state.Logger2;
import analytics.MetricsSink;
import app.state.PlayerSnapshot;

import audio.DefaultAudioRouter;
import audio.DeviceLabels;
import audio.ResultHandler;
import audio.RoutingCallback;

import bridge.BridgeEvent;
import app.analysis.BridgeState;

import io.flutter.plugin.common.MethodChannel;

import collections.ListUtils;

import common.DeviceUtils;

import consumers.ValueConsumer;

import app.bridge3.FilePicker;
import app.bridge3.SerialNumberProvider;

import events.EventCall;

import functions.Consumer;

import mathutil.MathUtils;

import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.BinaryMessenger;

import outcome.OutcomeFailure;
import outcome.Outcomes;

import app.plugin.util.SdkHelper;


import app.phrases.ui.PhraseManagerActivity;

import app.galdezo.SyncRecord;

import runtime.CallbackBase;
import runtime.Equality;

import source.PeriodId;

import support.Checks;
import app.bridge.DeviceSelector;

import app.phrases.PersonalPhraseReader;
import app.phrases.PhrasesPanel;
import app.phrases.PanelState;
import app.phrases.LookupResult;

import app.tasks.ApiRegistrar;
import tasks.ResultTask;

import webview.ChannelError;
import webview.ScriptChannel;
import app.bridge2.SslCertificateHolder;

import work.SignalIntegrator;

import app.keyboard.KeyboardPanel;
import app.keyboard.Position;
import app.keyboard.ColorStockGridView;
import app.keyboard.TouchTracker;

/** Runnable whose work is chosen by {@code type}. */
public final class TaskRunnable implements Runnable {
   public final int type;
   public final Object target;
   public final Object argument;

   /**
    * Packs a task kind and its two operands; run() casts target and argument by type, so a
    * mismatched pair fails with ClassCastException.
    */
   public TaskRunnable(int type, Object target, Object argument) {
      this.type = type;
      this.target = target;
      this.argument = argument;
   }

   // Runs the callback at most once, guarded by the flag.
   public TaskRunnable(AtomicBoolean done, Consumer callback) {
      this.type = 21;
      this.target = done;
      this.argument = (CallbackBase)callback;
   }

   /**
    * Same as case 0 but emits event 1013 and leaves the pending command in place.
    */
   private final void dispatchPendingEvent() {
      EventDispatcher dispatcher = (EventDispatcher)this.target;
      PlayerMessage message = (PlayerMessage)this.argument;
      // Taking and releasing the message's monitor orders this thread after any writer that held
      // it.
      synchronized(message){}

      Engine engine = dispatcher.session;
      String tag = DeviceUtils.TAG;
      Player player = engine.player;
      EventSink sink = player.eventSink;
      PlayerSnapshot snapshot = sink.createSnapshot((PeriodId)sink.player.periodId);
      sink.emit(snapshot, 1013, new Logger2(3));
   }

   @Override
   public void run() {
      // Any type not matched below falls to the default branch and sends a recording command.
      int type = this.type;
      switch(type) {
      case 0: {
         EventDispatcher dispatcher = (EventDispatcher)this.target;
         PlayerMessage message = (PlayerMessage)this.argument;
         // Taking the lock orders this read after writes made under the message's monitor.
         synchronized(message){}

         Engine engine = dispatcher.session;
         String tag = DeviceUtils.TAG;
         Player player = engine.player;
         EventSink sink = player.eventSink;
         PlayerSnapshot snapshot = sink.createSnapshot((PeriodId)sink.player.periodId);
         sink.emit(snapshot, 1020, new EventCall(snapshot, message, 9));
         // Cleared only after the event has been emitted with the message.
         player.pendingCommand = null;
         break;
      }
      case 1: {
         PhrasesPanel panel = (PhrasesPanel)this.target;
         Object token = this.argument;
         // An identity check on the token drops retries that a newer request has replaced.
         if (!panel.disposed && panel.toastToken == token) {
            panel.toastText = null;
            PanelState page = panel.renderLock;
            if (page != null) {
               panel.render(page);
            }
         }
         break;
      }
      case 2: {
         PersonalPhraseReader client = (PersonalPhraseReader)this.target;
         Consumer callback = (Consumer)this.argument;
         // Both getClass() calls throw NullPointerException early when either is null.
         client.getClass();
         callback.getClass();
         // A closed client posts nothing, so the callback is never called.
         if (!client.closed) {
            String previous;
            synchronized(client.lock) {
               previous = client.session;
            }

            LookupResult result;
            try {
               // Opens a new session when none is held; otherwise asks for a snapshot of the
               // current one.
               Bundle bundle = client.call(previous == null ? "open" : "snapshot", previous);
               String session = bundle.getString("session");
               if (session == null) {
                  throw new IllegalArgumentException("Required value was null.");
               }

               // The session must be 36 characters and, when resuming, the same session; either
               // failure lands in the catch below as UNAVAILABLE.
               if (session.length() != 36 || (previous != null && !session.equals(previous))) {
                  throw new IllegalArgumentException("Failed requirement.");
               }

               boolean accepted = false;
               synchronized(client.lock) {
                  // The client may close while the call runs; the session is stored only if it is
                  // still open.
                  if (!client.closed) {
                     client.session = session;
                     accepted = true;
                  }
               }

               if (!accepted) {
                  try {
                     // Releases the session just opened because no closed client will track it;
                     // close errors are ignored.
                     client.call("close", session);
                  } catch (Throwable ignored) {
                  }

                  result = new LookupResult("UNAVAILABLE", null, null);
               } else {
                  ThreadPoolExecutor executor = PersonalPhraseReader.executor;
                  result = SdkHelper.parseDatasetBundle(bundle, client.authority);
               }
            } catch (Exception e) {
               String message = e.getMessage();
               String status;
               if (Equality.areEqual(message, "RESOURCE_GRANT_INVALID")) {
                  status = "UC_GRANT_REQUIRED";
               } else if (Equality.areEqual(message, "RESOURCE_SCOPE_CHANGED")) {
                  synchronized(client.lock) {
                     // Forgets the session only if no other call has replaced it since, so the
                     // next call opens a fresh one.
                     if (Equality.areEqual(client.session, previous)) {
                        client.session = null;
                     }

                     status = "CHANGED";
                  }
               } else {
                  status = "UNAVAILABLE";
               }

               result = new LookupResult(status, null, null);
            } catch (LinkageError e) {
               result = new LookupResult("UNAVAILABLE", null, null);
            }

            // The result is handed to the client's handler rather than delivered on this thread.
            client.handler.post(new ResultTask(client, callback, result, 15));
         }
         break;
      }
      case 3: {
         PersonalPhraseReader client = (PersonalPhraseReader)this.target;
         String session = (String)this.argument;
         session.getClass();

         try {
            // Best-effort close; any failure is swallowed.
            client.call("close", session);
         } catch (Throwable ignored) {
         }
         break;
      }
      case 4: {
         SignalIntegrator task = (SignalIntegrator)this.target;
         CountDownLatch latch = (CountDownLatch)this.argument;
         try {
            task.run();
         } finally {
            latch.countDown();
         }
         break;
      }
      case 5: {
         PhraseSettingsActivity activity = (PhraseSettingsActivity)this.target;
         Object outcome = this.argument;
         int state = PhraseSettingsActivity.defaultMode;
         // Skips all updates once the activity is finishing or destroyed.
         if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.setBusy(false);
            if (!(outcome instanceof wa.e_2)) {
               app.phrases2.UserPhrases list = (app.phrases2.UserPhrases)outcome;
               activity.phraseStore = list;
               boolean changed = false;
               if (activity.draftId != null) {
                  long version = activity.draftRevision;
                  // A version below 0 counts as never loaded, so only a real version change with a
                  // draft present triggers the notice.
                  if (version >= 0L && version != list.revision) {
                     changed = true;
                  }
               }

               activity.draftRevision = list.revision;
               activity.refreshContent(changed
                       ? "\u5217\u8868\u5df2\u66f4\u65b0\uff0c\u8349\u7a3f\u5df2\u4fdd\u7559\u3002\u8bf7\u6838\u5bf9\u540e\u4fdd\u5b58\u3002"
                       : "");
            }

            // On failure the previous list and version are kept and only a notice is shown.
            if (Outcomes.errorOf(outcome) != null) {
               activity.refreshContent("\u5e38\u7528\u8bed\u6682\u65f6\u65e0\u6cd5\u8bfb\u53d6\uff0c\u539f\u6709\u5185\u5bb9\u672a\u88ab\u66ff\u6362\u3002\u8bf7\u91cd\u8bd5\u3002");
            }
         }
         break;
      }
      case 6:
         ((ValueConsumer)this.target).accept((BridgeEvent)this.argument);
         break;
      case 7: {
         Player player = (Player)this.target;
         PendingUpdate update = (PendingUpdate)this.argument;
         // The update is applied only when every outstanding operation has been acknowledged, e.g.
         // 3 pending minus 3 acks gives 0.
         int remaining = player.pendingOperationCount -= update.operationAcks;
         if (update.hasReason) {
            player.pendingReason = update.reason;
            player.reasonPending = true;
         }

         if (remaining == 0) {
            PlaybackPosition position = (PlaybackPosition)update.position;
            MediaTimeline timeline = position.timeline;
            boolean wasEmpty = player.current.timeline.isEmpty();
            int index = -1;
            // A timeline that has just become empty drops the masked index and position.
            if (!wasEmpty && timeline.isEmpty()) {
               player.maskingIndex = -1;
               player.maskingPositionMs = 0L;
            }

            if (!timeline.isEmpty()) {
               List timelines = Arrays.asList(((PlaylistTimeline)timeline).timelines);
               // Each holder takes the child timeline at its own index, so both counts must match.
               Checks.checkState(timelines.size() == player.holders.size());
               for (int i = 0; i < timelines.size(); i++) {
                  ((SourceHolder)player.holders.get(i)).timeline = (MediaTimeline)timelines.get(i);
               }
            }

            boolean changed = true;
            // Stays at this sentinel unless a changed position is computed below.
            long positionUs = -9223372036854775807L;
            if (player.reasonPending) {
               boolean bothEmpty = position.timeline.isEmpty() && player.current.timeline.isEmpty();
               boolean samePeriod = position.periodId.equals(player.current.periodId);
               boolean samePosition = position.startPositionUs == player.current.positionUs;
               // No change is reported when both timelines are empty or the period and start
               // position are unchanged.
               if (bothEmpty || samePeriod && samePosition) {
                  changed = false;
               }

               if (changed) {
                  index = player.currentIndex();
                  if (!timeline.isEmpty() && !position.periodId.isGrouped()) {
                     long startPositionUs = position.startPositionUs;
                     SymbolStyle period = player.periodScratch;
                     timeline.getPeriod(position.periodId.key, period);
                     // Adds the period's offset, e.g. a start of 1000000 with offset 500000 gives
                     // 1500000.
                     positionUs = startPositionUs + period.offsetUs;
                  } else {
                     positionUs = position.startPositionUs;
                  }
               }
            } else {
               changed = false;
            }

            // The reason is consumed by this update whether or not it caused a change.
            player.reasonPending = false;
            player.updateState(position, 1, changed, player.pendingReason, positionUs, index);
         }
         break;
      }
      case 8: {
         DictionarySettingsActivity activity = (DictionarySettingsActivity)this.target;
         UpdateStatus data = (UpdateStatus)this.argument;
         int defaultValue = DictionarySettingsActivity.$stable;
         activity.getClass();
         data.getClass();
         if (activity.isActive()) {
            activity.updateStatus = data;
            activity.checking = false;
            activity.buildContent();
            // The incremented count is handed to the new callbacks together with the activity.
            int refreshCount = activity.refreshToken + 1;
            activity.refreshToken = refreshCount;
            activity.runAsync(new DictionaryInitializer(activity, 1), new DictionaryCallbacks(refreshCount, activity, 0));
         }
         break;
      }
      case 9: {
         KeyboardSettingsActivity activity = (KeyboardSettingsActivity)this.target;
         EditText field = (EditText)this.argument;
         int flags = KeyboardSettingsActivity.DEFAULT_MODE;
         ((InputMethodManager)activity.getSystemService("input_method")).showSoftInput(field, 1);
         break;
      }
      case 10: {
         SettingsActivity settings = (SettingsActivity)this.target;
         Bundle extras = (Bundle)this.argument;

         try {
            ContentResolver resolver = settings.getContentResolver();
            StringBuilder authority = new StringBuilder("content://");
            String packageName = settings.getPackageName();
            authority.append(packageName);
            authority.append(".octopus.account");
            Uri uri = Uri.parse(authority.toString());
            // Failures are ignored; the report is best-effort.
            resolver.call(uri, "pluginAnalytics", (String)null, extras);
         } catch (Throwable ignored) {
         }
         break;
      }
      case 11:
         ((MetricsSink)this.target).reporter.reportTrackChangeEvent((TrackChangeEvent)this.argument);
         break;
      case 12:
         ((MetricsSink)this.target).reporter.reportNetworkEvent((NetworkEvent)this.argument);
         break;
      case 13:
         ((MetricsSink)this.target).reporter.reportPlaybackErrorEvent((PlaybackErrorEvent)this.argument);
         break;
      case 14:
         ((MetricsSink)this.target).reporter.reportPlaybackMetrics((PlaybackMetrics)this.argument);
         break;
      case 15:
         ((MetricsSink)this.target).reporter.reportPlaybackStateEvent((PlaybackStateEvent)this.argument);
         break;
      case 16: {
         PhraseManagerActivity activity = (PhraseManagerActivity)this.target;
         EditText field = (EditText)this.argument;
         ((InputMethodManager)activity.getSystemService("input_method")).showSoftInput(field, 1);
         break;
      }
      case 17: {
         EventDispatcher dispatcher = (EventDispatcher)this.target;
         EventPayload payload = (EventPayload)this.argument;
         Engine engine = dispatcher.session;
         String tag = DeviceUtils.TAG;
         KeyboardPanel.go(engine.player.keyboardPanel, payload);
         break;
      }
      case 18:
         this.dispatchPendingEvent();
         break;
      case 19: {
         BridgeState state = (BridgeState)this.target;
         AudioDeviceInfo device = (AudioDeviceInfo)this.argument;
         // Does nothing unless a routing callback is registered.
         if ((RoutingCallback)state.quaternary != null) {
            DeviceSelector selector = ((DefaultAudioRouter)((DownloadProgress)state.secondary).router).selector;
            // Relabels only when the routed device differs from the one already selected.
            if (selector != null && !device.equals((AudioDeviceInfo)selector.selected)) {
               selector.selected = device;
               selector.setSelected(DeviceLabels.labelFor((Context)selector.context, (MediaInfo)selector.config, device));
            }
         }
         break;
      }
      case 20: {
         BridgeState state = (BridgeState)this.target;
         AudioDeviceInfo routedDevice = ((AudioRouting)this.argument).getRoutedDevice();
         // Routing may report no device; only a real device is posted on the state's handler as
         // type 19.
         if (routedDevice != null) {
            ((Handler)state.tertiary).post(new TaskRunnable(19, state, routedDevice));
         }
         break;
      }
      case 21: {
         AtomicBoolean done = (AtomicBoolean)this.target;
         CallbackBase callback = (CallbackBase)this.argument;
         // compareAndSet lets exactly one caller run the callback even across threads.
         if (done.compareAndSet(false, true)) {
            ((Consumer)callback).accept(null);
         }
         break;
      }
      case 22: {
         TouchTracker tracker = (TouchTracker)this.target;
         Object item = this.argument;
         // Clears the override only if no newer item replaced it.
         if (tracker.overrideItem == item) {
            tracker.overrideItem = null;
         }
         break;
      }
      case 23: {
         LookupDragCleanupJob job = (LookupDragCleanupJob)this.target;
         JobParameters params = (JobParameters)this.argument;
         int jobId = LookupDragCleanupJob.JOB_ID;
         // Finishes only the job instance still active; true asks the scheduler to reschedule it.
         if (job.activeParams == params) {
            job.activeParams = null;
            job.jobFinished(params, true);
         }
         break;
      }
      case 24: {
         ColorStockGridView grid = (ColorStockGridView)this.target;
         Position position = (Position)this.argument;
         // Throws NullPointerException early when the position is null.
         position.getClass();
         if ((Boolean)grid.enabledFlag.b() && grid.isAttachedToWindow()) {
            // The index is clamped into 0..size, e.g. 12 with 10 items becomes 10.
            grid.listView.setSelectionFromTop(MathUtils.clamp(position.row, 0, grid.rowItems.size()), position.top);
         }
         break;
      }
      case 25: {
         ScriptChannel channel = (ScriptChannel)this.target;
         String message = (String)this.argument;
         SslCertificateHolder holder = channel.holder;
         IgnoringCallback hooks = new IgnoringCallback(9);
         message.getClass();
         ApiRegistrar view = holder.view;
         view.getClass();
         // The message is sent only when the channel is registered in the instance manager.
         if (!((InstanceRegistry)view.instanceManager).containsInstance(channel)) {
            new ChannelError("missing-instance-error", "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.", "");
         } else {
            BinaryMessenger messenger = (BinaryMessenger)view.messenger;
            MessageCodec codec = view.codec();
            (new BridgeState(messenger, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", codec, null, 6)).sendMessage(ListUtils.listOf(channel, message), new ResultHandler(8, hooks));
         }
         break;
      }
      case 26: {
         FilePicker picker = (FilePicker)this.target;
         SyncRecord record = (SyncRecord)this.argument;
         // Fails the pending call only if this record is still the picker's current host.
         if (picker.host == record) {
            picker.host = null;
            ((MethodChannel.Result)record.payload).error("file_read_failed", (String)null, (Object)null);
         }
         break;
      }
      case 27: {
         Context context = (Context)this.target;
         MethodChannel.Result result = (MethodChannel.Result)this.argument;
         // Read here, off the main thread, then the reply is posted to the main looper.
         String serial = SerialNumberProvider.readSerialNumber(context);
         (new Handler(Looper.getMainLooper())).post(new TaskRunnable(28, result, serial));
         break;
      }
      case 28:
         ((MethodChannel.Result)this.target).success((String)this.argument);
         break;
      default: {
         BridgeState bridge = (BridgeState)this.target;
         String command = (String)this.argument;
         int noRequest = MainActivity.NO_REQUEST;
         bridge.sendWithReply("recordingCommand", command, null);
      }
      }

   }
}
