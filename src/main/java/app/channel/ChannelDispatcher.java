/*
 * Holds one object whose behaviour is chosen by the integer kind given at construction. Each
 * constructor fills target and delegate with different objects, and each method casts those two
 * fields to the types it needs, so a method is only usable on an instance built for the matching
 * kind. The methods cover several jobs: opening Flutter channels with this object as handler,
 * editing and restoring a search draft on a CustomerData, wrapping reader images with recorder
 * metadata, and routing platform view calls between two controllers. They also route audio input
 * to Bluetooth SCO, commit phrase snapshots under revision checks, build key parameters, and
 * compute a PRF whose path depends on kind. No state is shared beyond the public fields, which
 * other classes may read and write directly.
 */
package app.channel;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;
import android.view.View;

import caltevia.Prf;

import app.analysis.BridgeState;
import app.analysis.CodecFactory;
import app.analysis.ListenerBridge;
import app.analysis.OrderCallback;
import app.analysis.ViewStyle;
import app.audio.AudioCompat;
import app.audio.AudioDeviceListener;
import app.audio.ScoAudioReceiver;
import app.bridge.DispatchingCallback;
import app.bridge.FipsPolicy;
import app.callbacks.Callback;
import app.capture.RecorderState;
import app.context.ContextProvider;
import app.crypto.KeyParams;
import app.crypto.KeyVariant;
import app.emoji.EmojiEditableFactory;
import app.emoji.EmojiTextWatcher;
import app.engine.ContextBinding;
import app.engine.EngineContext;
import app.engine.PlatformViewFactory;
import app.events.ErrorEvent;
import app.events.ResultEvent;
import app.extensions.ExtensionLoader;
import app.extractor.Extractor;
import app.functions.Action;
import app.functions.Consumer;
import app.imaging.ImageListener;
import app.imaging.MetadataMap;
import app.imaging.NameTagsView;
import app.camerax.PluginUtils;
import app.keyboard.KeyboardPanel;
import app.keyboard.QueryInputSession;
import app.keyboard.SyncState;
import app.lambda.Lambda;
import app.state.Logger2;
import app.lookup.ViewController;
import app.lookup.ViewSource;
import io.flutter.plugin.common.BinaryMessenger;
import app.galdezo.PhraseCloudSync;
import app.galdezo.PhraseSnapshot;
import app.galdezo.PhraseStore;
import app.galdezo.SyncRecord;
import app.platformview.InputCallback;
import app.platformview.PlatformViewRequest;
import app.platformview.ViewEventHandler;
import app.platformview.ViewFocusRequest;
import app.platformview.ViewSizeRequest;
import app.player.ImageCache;
import app.player.PlayerEventChannel;
import listeners.PhraseSyncListener;
import app.playback.PositionSource;
import app.plugin.BinaryMessageChannel;
import app.plugin.BooleanCallback;
import app.plugin.ImageReaderSource;
import app.plugin.MessageCodec;
import app.plugin.MethodCodecs;
import app.plugin.StringCodecs;
import app.prf.ShortInputPrf;
import app.records.SyncRecordHolder;
import app.audio2.AudioRecordConfig;
import io.flutter.plugin.platform.g_2;
import app.session.SessionSource;
import app.octopus.ActionOutcome;
import app.octopus.DraftState;
import app.octopus.NativeLibrary;
import app.octopus.UiAction;
import app.strings.StringUtils;
import syncresult.PhraseResult;
import app.task.CallbackTask;
import app.task.CustomerData;
import app.task.LocalDraft;
import app.task.LookupDispatcher;
import app.task.SnapshotGuard;
import app.task2.TaskCallbacks;
import app.text.StringFormat;
import com.google.common.collect.ImmutableList;
import app.tracks.TrackSource;
import app.errors.Errors;
import app.views.ViewFactoryEntry;
import app.widget.InputField;

import dev.octopus.ime.extension.api.SharedPhraseModel;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.n_2;
import io.flutter.plugin.platform.q_2;
import io.flutter.plugin.platform.r_2;
import io.flutter.view.i_2;

import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Multi-purpose dispatcher; what {@link #target} and {@link #delegate} hold depends on {@link #kind}.
 */
public final class ChannelDispatcher implements DeferredRunnable, ImageReaderSource, TaskCallbacks, ViewController, NameTagsView, io.flutter.plugin.platform.j_2, ViewEventHandler, Prf, PlatformViewFactory {
   /**
    * Set by every constructor; compute switches on it, and it tells which casts in the other
    * methods hold for this instance.
    */
   public int kind;
   /**
    * Untyped holder whose content depends on kind. For example, it holds the opened BridgeState
    * for the messenger constructor, a boxed key size after setKeySize, a CustomerData for the
    * search methods, or a SecretKeySpec for kind 23.
    */
   public Object target;
   /**
    * Second untyped holder; wrapImage and releaseAudioRouting set it back to null after use, so
    * state kept here lasts only until that point.
    */
   public Object delegate;
   /** Read by KeyboardPanel: the capture request state and the capture configs. */
   public Object state;
   public Object entries;

   /**
    * Opens a channel on the messenger and registers a Callback or InputCallback wrapping this
    * object as its handler. Kind 6 uses the platform_views_2 name with the standard method codec,
    * kind 8 uses textinput with a string codec, and every other kind uses localization with a
    * string codec; the channel is kept in target.
    */
   public ChannelDispatcher(BinaryMessenger messenger, int kind) {
      this.kind = kind;
      switch (kind) {
         case 6: {
            Callback handler = new Callback(25, this);
            BridgeState channel = new BridgeState(messenger, "flutter/platform_views_2", MethodCodecs.STANDARD, null, 7);
            this.target = channel;
            channel.setStreamHandler(handler);
            return;
         }
         case 8: {
            InputCallback handler = new InputCallback(4, this);
            BridgeState channel = new BridgeState(messenger, "flutter/textinput", StringCodecs.STRING, null, 7);
            this.target = channel;
            channel.setStreamHandler(handler);
            return;
         }
         default: {
            Callback handler = new Callback(20, this);
            BridgeState channel = new BridgeState(messenger, "flutter/localization", StringCodecs.STRING, null, 7);
            this.target = channel;
            channel.setStreamHandler(handler);
            return;
         }
      }
   }

   /**
    * The three-argument constructor takes delegate before target, so the session source ends up in
    * delegate and the value derived from its handle in target.
    */
   public static ChannelDispatcher fromSession(SessionSource source) {
      return new ChannelDispatcher(0, source, SessionKeys.derive(source.getSessionHandle()));
   }

   /**
    * Returns the text-editing map: the text plus selection and composing ranges, each pair written
    * by StringFormat.putRange under the key names given. Example: text "abc" with selection 3..3
    * and composing -1..-1 yields those four numbers under selectionBase, selectionExtent,
    * composingBase and composingExtent.
    */
   public static HashMap buildEditingState(int selectionBase, int selectionExtent, int composingBase, int composingExtent, String text) {
      HashMap state = new HashMap<>();
      state.put("text", text);
      StringFormat.putRange(selectionBase, state, "selectionBase", selectionExtent, "selectionExtent");
      StringFormat.putRange(composingBase, state, "composingBase", composingExtent, "composingExtent");
      return state;
   }

   /**
    * Needs setKeySize to have stored an Integer in target and a KeyVariant to be in delegate; if
    * either is missing, Errors.fail is called and null returned.
    */
   public KeyParams createKeyParams() {
      Integer keySize = (Integer)this.target;
      if (keySize == null) {
         Errors.fail("Key size is not set");
         return null;
      } else if ((KeyVariant)this.delegate == null) {
         Errors.fail("Variant is not set");
         return null;
      } else {
         return new KeyParams(keySize, (KeyVariant)this.delegate);
      }
   }

   /**
    * Resets the search draft on the CustomerData in target. The guard is checked again after
    * ensureDraft and after clearSession, so a customer that stops being alive during either call
    * gets no further updates. Otherwise a new DraftState one revision higher is built, recording
    * whether a draft exists; then the cache is reset, listeners are notified, the state is
    * published and the session restarted, with a SEARCH_CLEAR success emitted last.
    */
   public void clearSearch() {
      CustomerData customer = (CustomerData)this.target;
      SnapshotGuard guard = customer.guard;
      if (guard.isAlive()) {
         if (customer.draft == null) {
            customer.ensureDraft();
         }

         if (guard.isAlive()) {
            QueryInputSession composer = customer.queryInput;
            if (composer != null) {
               composer.clearSession();
            }

            if (guard.isAlive()) {
               boolean hasDraft = customer.draft != null;
               long revision = customer.state.revision + 1L;
               customer.state = new DraftState(revision, 7, hasDraft);
               customer.resetCache();
               customer.notifyListeners();
               customer.publishState();
               // queryInput is read again rather than reusing composer, so the session started is
               // whichever one is attached after publishing.
               composer = customer.queryInput;
               if (composer != null) {
                  composer.startSession();
               }

               customer.emitAction(UiAction.SEARCH_CLEAR, ActionOutcome.SUCCESS);
            }
         }
      }
   }

   /**
    * Wraps an image in a ViewStyle carrying its size and a sync record with the source timestamp
    * and metadata. When a RecorderState sits in delegate, the metadata holds one entry mapping the
    * recorder id to its first item, so items must be non-empty or get(0) throws; otherwise the
    * metadata is empty. delegate is cleared afterwards, so the tag goes only on the next image
    * wrapped; a null image returns null and leaves delegate untouched.
    */
   public ViewStyle wrapImage(OrderCallback image) {
      if (image == null) {
         return null;
      } else {
         MetadataMap metadata;
         if ((RecorderState)this.delegate == null) {
            metadata = MetadataMap.EMPTY;
         } else {
            RecorderState recorder = (RecorderState)this.delegate;
            Pair tag = new Pair<>(recorder.id, recorder.items.get(0));
            metadata = MetadataMap.EMPTY;
            ArrayMap entries = new ArrayMap<>();
            entries.put((String)tag.first, tag.second);
            metadata = new MetadataMap(entries);
         }

         this.delegate = null;
         return new ViewStyle(image, new Size(image.getWidth(), image.getHeight()), new SyncRecordHolder(new SyncRecord(image.getSource().getTimestamp(), null, metadata)));
      }
   }

   /**
    * If the attached session is active, it is marked initialized with no pending request and its
    * view refreshed. Otherwise the cache is reset and the session, if any, started. Either way,
    * the state is copied with the two boolean arguments false and true before listeners run and
    * the state is published.
    */
   public void refreshComposition() {
      CustomerData customer = (CustomerData)this.target;
      if (customer.guard.isAlive()) {
         QueryInputSession composer = customer.queryInput;
         if (composer != null && composer.active) {
            composer.initialized = true;
            composer.requestPending = false;
            composer.refreshView(true);
         } else {
            customer.resetCache();
            // Read again after resetCache, so the session started is the one attached at this
            // point.
            composer = customer.queryInput;
            if (composer != null) {
               composer.startSession();
            }
         }

         customer.state = DraftState.copyWith(customer.state, null, null, false, true, 23);
         customer.notifyListeners();
         customer.publishState();
      }
   }

   /**
    * Undoes updateText. If a LocalDraft exists, the session is cleared and detached, the draft
    * dropped and state set back to the DraftState saved in the draft. The fields are reset even
    * when the guard is no longer alive; only notifying and publishing are skipped then.
    */
   public void restoreSearch() {
      CustomerData customer = (CustomerData)this.target;
      LocalDraft draft = customer.draft;
      if (draft != null) {
         QueryInputSession composer = customer.queryInput;
         if (composer != null) {
            composer.clearSession();
            customer.detachQueryInput(composer);
         }

         customer.queryInput = null;
         customer.draft = null;
         customer.state = draft.saved;
         SnapshotGuard guard = customer.guard;
         if (guard.isAlive()) {
            customer.notifyListeners();
            customer.publishState();
         }
      }

   }

   /**
    * Looks up the extension constructor while holding the lock of the AtomicBoolean in delegate.
    * Once a ClassNotFoundException has set that flag, every later call skips the lookup and
    * returns null. Other lookup failures throw a RuntimeException each time without setting the
    * flag. The constructor is invoked outside the lock with the given arguments, and any failure
    * there becomes an IllegalStateException.
    */
   public Extractor newExtractor(Object... arguments) {
      AtomicBoolean unavailable = (AtomicBoolean)this.delegate;
      Constructor constructor = null;
      synchronized (unavailable) {
         if (!((AtomicBoolean)this.delegate).get()) {
            try {
               constructor = ((ExtensionLoader)this.target).getConstructor();
            } catch (ClassNotFoundException e) {
               // The extension is not on the classpath; remember that and stop looking it up.
               ((AtomicBoolean)this.delegate).set(true);
            } catch (Exception e) {
               throw new RuntimeException("Error instantiating extension", e);
            }
         }
      }

      if (constructor == null) {
         return null;
      }

      try {
         return (Extractor)constructor.newInstance(arguments);
      } catch (Exception e) {
         throw new IllegalStateException("Unexpected error creating extractor", e);
      }
   }

   /**
    * Delivers queued events in order to the cache's callback. An ErrorEvent goes out as an error
    * with code VideoError and its message; anything else is cast to ResultEvent and sent as a
    * success. With no ImageCache in target, the list is left as it is for a later call; after
    * delivery it is cleared.
    */
   public void sendPendingEvents() {
      ArrayList events = (ArrayList)this.delegate;
      if ((ImageCache)this.target == null) {
         return;
      }

      // The size is read once, so events added by a callback during the loop are not sent in this
      // pass, yet clear() at the end removes them as well.
      int size = events.size();
      int index = 0;
      while (index < size) {
         Object event = events.get(index);
         index++;
         ImageCache cache = (ImageCache)this.target;
         if (event instanceof ErrorEvent) {
            String message = ((ErrorEvent)event).message;
            ((BooleanCallback)cache.callback).error("VideoError", message, null);
            continue;
         }

         ResultEvent result = (ResultEvent)event;
         ((BooleanCallback)cache.callback).success(result);
      }

      events.clear();
   }

   /**
    * Runs onReady once input routing is settled. Without lowLatency it runs at once; with a chosen
    * device that is not SCO, earlier routing is released first. With no receiver yet, one is
    * created in delegate, registered for broadcasts and device changes, and filled with input
    * sources; a second call while a receiver exists just runs onReady.
    */
   public void routeBluetoothAudio(AudioRecordConfig recordConfig, Action onReady) {
      if (!recordConfig.lowLatency) {
         onReady.run();
         return;
      }

      // 7 is a Bluetooth SCO device
      AudioDeviceInfo device = recordConfig.deviceInfo;
      if (device != null && device.getType() != 7) {
         this.releaseAudioRouting();
         onReady.run();
         return;
      }

      if ((ScoAudioReceiver)this.delegate == null) {
         ScoAudioReceiver receiver = new ScoAudioReceiver((Context)this.target);
         this.delegate = receiver;
         Callback callback = new Callback(12, onReady);
         Action ready = (Action)callback.target;
         receiver.context.registerReceiver(receiver, receiver.filter);
         receiver.scoPending = true;
         receiver.callback = callback;
         AudioDeviceListener deviceListener = receiver.deviceCallback = new AudioDeviceListener(0, receiver);
         AudioManager audioManager = receiver.audioManager;
         audioManager.registerAudioDeviceCallback(deviceListener, null);
         // getDevices(1) is AudioManager.GET_DEVICES_INPUTS, so only input devices are listed.
         AudioDeviceInfo[] inputs = audioManager.getDevices(1);
         List inputList = Arrays.asList(inputs);
         ArrayList sources = new ArrayList<>();
         for (Object input : inputList) {
            AudioDeviceInfo info = (AudioDeviceInfo)input;
            // skip telephony, remote submix and echo reference inputs
            if (info.isSource() && info.getType() != 18 && info.getType() != 25 && info.getType() != 28) {
               sources.add(input);
            }
         }

         HashSet devices = receiver.devices;
         devices.addAll(sources);
         // With no sources, or no SCO among them, ready runs at once. With an SCO source but SCO
         // unavailable off call, control falls out to the final ready.run below.
         if (!devices.isEmpty()) {
            Iterator iterator = devices.iterator();
            // Walks the set looking for an SCO input; reaching the end without one runs ready and
            // returns, and finding one falls through to the availability check.
            do {
               if (!iterator.hasNext()) {
                  ready.run();
                  return;
               }
            } while (((AudioDeviceInfo)iterator.next()).getType() != 7);

            if (audioManager.isBluetoothScoAvailableOffCall()) {
               if (audioManager.isBluetoothScoAvailableOffCall()) {
                  // On API 31+, the first SCO communication device is selected; whether or not one
                  // is found, scoConnected is set and ready runs.
                  if (Build.VERSION.SDK_INT >= 31) {
                     for (AudioDeviceInfo info : audioManager.getAvailableCommunicationDevices()) {
                        if (info.getType() == 7) {
                           AudioCompat.setCommunicationDevice(audioManager, info);
                           receiver.scoConnected = true;
                           ready.run();
                           return;
                        }
                     }

                     receiver.scoConnected = true;
                     ready.run();
                     return;
                  }

                  // Below API 31, SCO is started if it is off, and the method returns without
                  // running ready here.
                  if (!audioManager.isBluetoothScoOn()) {
                     audioManager.startBluetoothSco();
                  }
               }

               return;
            }
         }

         ready.run();
         return;
      }

      onReady.run();
   }

   /**
    * Returns status 1 with the loaded snapshot, or status 6 with no snapshot when loading throws.
    * It is synchronized on this object, like commitUpdate, so the two never interleave.
    */
   public synchronized PhraseResult readLatestState() {
      try {
         return new PhraseResult(1, ((PhraseStore)this.target).loadState(), 6);
      } catch (Exception e) {
         return new PhraseResult(6, null, 6);
      }
   }

   /**
    * Registers under a key built from namespace and name. Registering an object that is equal in
    * both directions to the existing one does nothing. A different object under an existing key
    * goes to Errors.reject and the map keeps the first one.
    */
   public void registerPrimitive(Channel primitive) throws GeneralSecurityException {
      HashMap registry = (HashMap)this.target;
      if (primitive == null) {
         androidx.lifecycle.s_2.i("primitive constructor must be non-null");
      } else {
         Context2 key = new Context2(primitive.namespace, primitive.name);
         if (registry.containsKey(key)) {
            Channel existing = (Channel)registry.get(key);
            // Equality is checked both ways, so an equals that holds only one way does not pass as
            // a duplicate.
            if (existing.equals(primitive) && primitive.equals(existing)) {
               return;
            }

            Errors.reject(key, "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: ");
         } else {
            registry.put(key, primitive);
         }
      }
   }

   /**
    * Commits an update under a revision check: updated.revision is the revision the caller read,
    * and the write is made at that revision plus one. Status 5 means a negative or maximal
    * revision, a different id, or failed validation. Status 3 with the current snapshot means the
    * stored revision differs. Status 6 means a load, check or cloud-state failure, and status 2
    * with the written snapshot means success.
    */
   public synchronized PhraseResult commitUpdate(PhraseSnapshot updated) {
      long expectedRevision;
      PhraseSnapshot incoming;
      try {
         expectedRevision = updated.revision;
         // Long.MAX_VALUE is refused because adding one would overflow into a negative revision.
         if (expectedRevision < 0L || expectedRevision == Long.MAX_VALUE) {
            throw new IllegalArgumentException();
         }

         // The incoming snapshot keeps the id, groups and phrases of updated but carries the next
         // revision; for example, revision 4 read gives revision 5 written.
         incoming = new PhraseSnapshot(expectedRevision + 1L, updated.id, updated.groups, updated.phrases);
      } catch (RuntimeException e) {
         return new PhraseResult(5, null, 6);
      }

      PhraseSnapshot current;
      try {
         current = ((PhraseStore)this.target).loadState();
      } catch (Exception e) {
         return new PhraseResult(6, null, 6);
      }

      if (!current.id.equals(incoming.id)) {
         return new PhraseResult(5, null, 6);
      }

      int status = 3;
      // Example: the caller read revision 4 but the store now holds 6, so status 3 comes back with
      // the revision-6 snapshot for the caller to retry from.
      if (current.revision != expectedRevision) {
         return new PhraseResult(3, current, 6);
      }

      try {
         // With the native library loaded, SharedPhraseModel validates the change from the current
         // JSON to the updated JSON for this id. Otherwise checkAgainst runs; an
         // IllegalArgumentException from it maps to 5 and any other failure to 6.
         if (NativeLibrary.LOADED) {
            String id = current.id;
            String currentJson = PluginUtils.toJsonString(current);
            Charset charset = StandardCharsets.UTF_8;
            if (!SharedPhraseModel.validate(id, currentJson.getBytes(charset), PluginUtils.toJsonString(updated).getBytes(charset))) {
               return new PhraseResult(5, null, 6);
            }
         } else {
            updated.checkAgainst(current);
         }
      } catch (IllegalArgumentException e) {
         return new PhraseResult(5, null, 6);
      } catch (Exception e) {
         return new PhraseResult(6, null, 6);
      }

      // The write is refused with status 6 unless cloud sync reports ready and the saved revision
      // it returns is positive.
      try {
         PhraseCloudSync cloudSync = ((PhraseSyncListener)this.delegate).cloudSync;
         long accountId = cloudSync.accounts.getSavedRevision();
         if (!cloudSync.isReady()) {
            throw new IllegalStateException();
         }

         if (accountId <= 0L) {
            throw new IllegalStateException();
         }
      } catch (Exception e) {
         return new PhraseResult(6, null, 6);
      }

      try {
         // saveState receives the expected revision; a returned snapshot that differs from
         // incoming is treated as a failed write.
         PhraseSnapshot written = ((PhraseStore)this.target).saveState(expectedRevision, incoming, null, null);
         if (!incoming.equals(written)) {
            throw new IllegalStateException();
         }

         return new PhraseResult(2, written, 6);
      } catch (Exception e) {
         // The write may still have landed; re-read the store to find out.
      }

      // After a failed or mismatched write, the store is read again. A stored snapshot equal to
      // incoming means the write landed (2), one equal to current means it did not (4), and
      // anything else keeps status 3 with the stored snapshot. Example: a save that threw after
      // writing reads back incoming and returns 2.
      try {
         PhraseSnapshot stored = ((PhraseStore)this.target).loadState();
         if (stored.equals(incoming)) {
            status = 2;
         } else if (stored.equals(current)) {
            status = 4;
         }

         return new PhraseResult(status, stored, 6);
      } catch (Exception e) {
         return new PhraseResult(6, null, 6);
      }
   }

   /**
    * Only 32, 48 or 64 is accepted and stored boxed in target for createKeyParams; any other size
    * throws and leaves an earlier value in place.
    */
   public void setKeySize(int bytes) throws InvalidAlgorithmParameterException {
      if (bytes != 32 && bytes != 48 && bytes != 64) {
         throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 32-byte, 48-byte and 64-byte AES-SIV keys are supported", Integer.valueOf(bytes)));
      } else {
         this.target = bytes;
      }
   }

   /**
    * Undoes routeBluetoothAudio. On API 31+ it clears the communication device; on older versions
    * it stops SCO if it is on. It then unregisters the device callback, and it unregisters the
    * broadcast receiver only while scoPending marks it as registered. delegate becomes null even
    * with no receiver, so the next routing call creates a new one.
    */
   public void releaseAudioRouting() {
      ScoAudioReceiver receiver = (ScoAudioReceiver)this.delegate;
      if (receiver != null) {
         AudioManager audioManager = receiver.audioManager;
         if (Build.VERSION.SDK_INT >= 31) {
            audioManager.clearCommunicationDevice();
         } else if (audioManager.isBluetoothScoOn()) {
            audioManager.stopBluetoothSco();
         }

         AudioDeviceListener deviceListener = receiver.deviceCallback;
         if (deviceListener != null) {
            audioManager.unregisterAudioDeviceCallback(deviceListener);
            receiver.deviceCallback = null;
         }

         receiver.callback = null;
         receiver.scoConnected = false;
         if (receiver.scoPending) {
            receiver.context.unregisterReceiver(receiver);
            receiver.scoPending = false;
         }
      }

      this.delegate = null;
   }

   /**
    * While editing, the attached session, if any, is started. When the state is ready instead, a
    * SEARCH success is emitted and the current query is passed to the Consumer held in
    * resizeListener. An Exception or LinkageError there makes the lookup dispatcher fail the
    * session. Nothing happens when the customer is not alive or the state is neither editing nor
    * ready.
    */
   public void handleSearch() {
      CustomerData customer = (CustomerData)this.target;
      if (customer.guard.isAlive()) {
         DraftState state = customer.state;
         if (state.editing) {
            QueryInputSession composer = customer.queryInput;
            if (composer != null) {
               composer.onStart();
               return;
            }
         } else if (state.ready) {
            LookupDispatcher dispatcher = customer.lookupDispatcher;

            try {
               customer.emitAction(UiAction.SEARCH, ActionOutcome.SUCCESS);
               Object listener = customer.resizeListener;
               if (listener != null) {
                  ((Consumer)listener).accept(customer.state.query);
                  return;
               }
            } catch (Exception | LinkageError e) {
               dispatcher.failSession(customer);
            }
         }
      }
   }

   /**
    * Bumps the session epoch, marks any active token loaded before dropping it, clears pending
    * tasks and marks the session uninitialized. The state is then copied with both boolean
    * arguments false and published; the guard check covers the whole method.
    */
   public void cancelSearch() {
      CustomerData customer = (CustomerData)this.target;
      if (customer.guard.isAlive()) {
         QueryInputSession composer = customer.queryInput;
         if (composer != null) {
            composer.epoch += 1L;
            SyncState token = composer.activeToken;
            if (token != null) {
               token.loaded = true;
            }

            composer.activeToken = null;
            composer.initialized = false;
            composer.pendingTasks.clear();
         }

         customer.state = DraftState.copyWith(customer.state, null, null, false, false, 23);
         customer.notifyListeners();
         customer.publishState();
      }
   }

   @Override
   public void setEnabled(boolean interactive) {
      ((r_2)((r_2)this.target).w.b).r = interactive;
   }

   /**
    * Both acquireLatestImage and readNextImage go through wrapImage, so a pending recorder tag
    * attaches to whichever image is taken first.
    */
   @Override
   public OrderCallback acquireLatestImage() {
      return this.wrapImage(((ImageReaderSource)this.target).acquireLatestImage());
   }

   @Override
   public void b(i_2 bridge) {
      ((r_2)this.target).i.a = bridge;
      ((q_2)this.delegate).h.a = bridge;
   }

   /**
    * Calls are routed by id: if the controller in delegate finds a view for the id, its q handles
    * the call; otherwise the call goes to the target's w. sizeView, removeView and disposeViewById
    * follow the same rule.
    */
   @Override
   public void resizeView(int id, int newSize) {
      q_2 controller = (q_2)this.delegate;
      if (controller.f(id) != null) {
         controller.q.resizeView(id, newSize);
      } else {
         ((r_2)this.target).w.resizeView(id, newSize);
      }
   }

   @Override
   public void close() {
      ((ImageReaderSource)this.target).close();
   }

   /**
    * Decodes with the codec stored in the channel's tertiary slot and hands the reply over wrapped
    * in a KeyboardPanel. A RuntimeException from decoding or dispatching is logged under the
    * channel name held in secondary and answered with a null reply, so the sender still gets a
    * reply.
    */
   @Override
   public void handleMessage(ByteBuffer message, BinaryMessenger.BinaryReply reply) {
      BridgeState channel = (BridgeState)this.delegate;

      try {
         ((BinaryMessageChannel)this.target).dispatch(((MessageCodec)channel.tertiary).decode(message), new KeyboardPanel(8, this, reply));
      } catch (RuntimeException e) {
         Log.e("BasicMessageChannel#" + (String)channel.secondary, "Failed to handle message", e);
         reply.reply(null);
      }

   }

   @Override
   public int getFormat() {
      return ((ImageReaderSource)this.target).getFormat();
   }

   /**
    * Prefers the view found by the delegate controller and falls back to the target when it has
    * none for that id.
    */
   @Override
   public View f(int viewId) {
      q_2 controller = (q_2)this.delegate;
      if (controller.f(viewId) != null) {
         return controller.f(viewId);
      } else {
         return ((r_2)this.target).f(viewId);
      }
   }

   @Override
   public void flush() {
      ((ImageReaderSource)this.target).flush();
   }

   @Override
   public int getHeight() {
      return ((ImageReaderSource)this.target).getHeight();
   }

   @Override
   public Surface getSurface() {
      return ((ImageReaderSource)this.target).getSurface();
   }

   @Override
   public int getWidth() {
      return ((ImageReaderSource)this.target).getWidth();
   }

   /**
    * Looks up the factory entry by view type, decoding params with the entry's codec only when
    * params are present. The created view gets the requested layout direction, and the platform
    * view is stored under its id. If getView returns null, a warning is logged and nothing is
    * stored; an unregistered type goes to Errors.checkType.
    */
   @Override
   public void createPlatformView(PlatformViewRequest request) {
      q_2 controller = (q_2)((q_2)this.delegate).q.b;
      n_2 registry = controller.a;
      String viewType = request.viewType;
      int viewId = request.viewId;
      ViewFactoryEntry entry = (ViewFactoryEntry)((HashMap)registry.b).get(viewType);
      if (entry != null) {
         ByteBuffer params = request.params;
         Object arguments;
         if (params != null) {
            arguments = entry.factory.decode(params);
         } else {
            arguments = null;
         }

         PlatformView platformView = entry.create(controller.c, arguments);
         View view = platformView.getView();
         if (view != null) {
            view.setLayoutDirection(request.direction);
            controller.i.put(viewId, platformView);
         } else {
            Logger2.warn("PlatformView#getView() returned null, but an Android view reference was expected.");
         }
      } else {
         Errors.checkType(viewType, "Trying to create a platform view of unregistered type: ");
      }
   }

   /**
    * Passes the raw position through the function in target; the result must be a non-null Long or
    * unboxing fails. getDuration works the same way.
    */
   @Override
   public long getPosition() {
      return (Long)((DispatchingCallback)this.target).apply_2(((PositionSource)this.delegate).getPosition());
   }

   @Override
   public void sizeView(ViewSizeRequest request) {
      q_2 controller = (q_2)this.delegate;
      if (controller.f(request.viewId) != null) {
         controller.q.sizeView(request);
      } else {
         ((r_2)this.target).w.sizeView(request);
      }
   }

   /**
    * Kind 23 computes a MAC with the provider in delegate, keyed by the SecretKeySpec in target,
    * and rejects outputLength above 16. Other kinds send inputs of up to 64 bytes to the
    * ShortInputPrf in target and longer ones to the dispatcher in delegate. Any throwable is
    * rethrown unchanged through rethrowUnchecked.
    */
   @Override
   public byte[] compute(int outputLength, byte[] data) {
      try {
         switch (this.kind) {
            case 23: {
               if (outputLength > 16) {
                  throw new InvalidAlgorithmParameterException("outputLength must not be larger than 16");
               }

               Mac mac = Mac.getInstance("CALTEVIA", (Provider)this.delegate);
               mac.init((SecretKeySpec)this.target);
               byte[] tag = mac.doFinal(data);
               // Example: outputLength 8 returns the first 8 bytes of the tag, while an
               // outputLength equal to the tag length returns the tag array itself.
               return outputLength != tag.length ? Arrays.copyOf(tag, outputLength) : tag;
            }
            default:
               // short inputs go to the first PRF, longer ones to the second
               return data.length <= 64 ? ((ShortInputPrf)this.target).compute(outputLength, data) : ((ChannelDispatcher)this.delegate).compute(outputLength, data);
         }
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * Returns at once for ids the delegate controller finds a view for; only other ids reach the
    * target and the given callback.
    */
   @Override
   public void disposeView(ViewFocusRequest request, DispatchingCallback callback) {
      if (((q_2)this.delegate).f(request.viewId) != null) {
         return;
      }

      ((r_2)this.target).w.disposeView(request, callback);
   }

   @Override
   public void addListener(ImageListener listener, Executor executor) {
      ((ImageReaderSource)this.target).addListener(new ListenerBridge(6, this, listener), executor);
   }

   @Override
   public void updateViewPosition(int id, double top, double left) {
      if (((q_2)this.delegate).f(id) != null) {
         return;
      }

      ((r_2)this.target).w.updateViewPosition(id, top, left);
   }

   /**
    * Returns false for ids the delegate controller finds a view for, and otherwise gives the
    * target's answer.
    */
   @Override
   public boolean o(int viewId) {
      if (((q_2)this.delegate).f(viewId) != null) {
         return false;
      }

      return ((r_2)this.target).o(viewId);
   }

   @Override
   public long getViewId(PlatformViewRequest request) {
      return ((r_2)this.target).w.getViewId(request);
   }

   @Override
   public void removeView(int id) {
      q_2 controller = (q_2)this.delegate;
      if (controller.f(id) != null) {
         controller.q.removeView(id);
      } else {
         ((r_2)this.target).w.removeView(id);
      }
   }

   @Override
   public long getDuration() {
      return (Long)((DispatchingCallback)this.target).apply_2(((PositionSource)this.delegate).getDuration());
   }

   @Override
   public void s() {
      ((r_2)this.target).s();
      ((q_2)this.delegate).s();
   }

   @Override
   public EngineContext createEngineContext() {
      return new ContextBinding((Context)this.target, ((ContextProvider)this.delegate).createContext());
   }

   @Override
   public void updateView(PlatformViewRequest request) {
      ((r_2)this.target).w.updateView(request);
   }

   @Override
   public int getRemainingImages() {
      return ((ImageReaderSource)this.target).getRemainingImages();
   }

   @Override
   public void disposeViewById(int id) {
      q_2 controller = (q_2)this.delegate;
      if (controller.f(id) != null) {
         controller.q.disposeViewById(id);
      } else {
         ((r_2)this.target).w.disposeViewById(id);
      }
   }

   @Override
   public OrderCallback readNextImage() {
      return this.wrapImage(((ImageReaderSource)this.target).readNextImage());
   }

   /**
    * Gives false while the delegate controller holds no FlutterJNI; otherwise asks the engine
    * whether surface control is enabled.
    */
   @Override
   public boolean isSurfaceControlActive() {
      FlutterJNI jni = ((q_2)this.delegate).e;
      if (jni == null) {
         return false;
      }

      return jni.IsSurfaceControlEnabled();
   }

   /**
    * Opens a local draft holding normalizedText. It is accepted only when the customer is alive,
    * has no draft, is not editing, and the text has at most 128 code points, so a surrogate pair
    * counts once; otherwise false is returned and nothing changes. A pending callback task is
    * removed from the main handler, and the current state is saved in the LocalDraft for
    * restoreSearch. The new state puts the text in both of its text fields, records whether it is
    * non-blank, and bumps the revision by one.
    */
   public boolean updateText(String normalizedText, Consumer onAccepted, Consumer onFailed) {
      CustomerData customer = (CustomerData)this.target;
      if (customer.guard.isAlive() && customer.draft == null && !customer.state.editing && normalizedText.codePointCount(0, normalizedText.length()) <= 128) {
         CallbackTask pending = customer.callbackTask;
         if (pending != null) {
            ((LookupDispatcher)this.delegate).mainHandler.removeCallbacks(pending);
         }

         customer.callbackTask = null;
         customer.draft = new LocalDraft(customer.state, onAccepted, onFailed);
         QueryInputSession composer = customer.queryInput;
         if (composer != null) {
            composer.clearSession();
            customer.detachQueryInput(composer);
         }

         customer.queryInput = null;
         customer.state = new DraftState(normalizedText, normalizedText, !StringUtils.isBlank(normalizedText), true, customer.state.revision + 1L);
         customer.resetCache();
         customer.notifyListeners();
         customer.publishState();
         QueryInputSession restarted = customer.queryInput;
         if (restarted != null) {
            restarted.startSession();
         }

         return true;
      }

      return false;
   }

   /**
    * Parameter order is kind, delegate, target, unlike the four-argument form, which takes target
    * first.
    */
   public ChannelDispatcher(int kind, Object delegate, Object target) {
      this.kind = kind;
      this.delegate = delegate;
      this.target = target;
   }

   /**
    * Only kind is set; target and delegate stay null, and the flag is not stored.
    */
   public ChannelDispatcher(int kind, boolean flag) {
      this.kind = kind;
   }

   /**
    * Same as the (kind, delegate, target) form but with target first; the flag is not stored.
    */
   public ChannelDispatcher(Object target, Object delegate, boolean flag, int kind) {
      this.kind = kind;
      this.target = target;
      this.delegate = delegate;
   }

   /**
    * Kind 26 keeps the application context with a new ContextProvider for createEngineContext;
    * every other kind keeps the context as given.
    */
   public ChannelDispatcher(Context context, int kind) {
      this.kind = kind;
      switch (kind) {
         case 26:
            this.target = context.getApplicationContext();
            this.delegate = new ContextProvider(1);
            return;
         default:
            this.target = context;
            return;
      }
   }

   /**
    * Kind 16 starts with two empty maps, kind 29 only with an empty list in delegate, and every
    * other kind with a ReentrantLock and an insertion-ordered map.
    */
   public ChannelDispatcher(int kind) {
      this.kind = kind;
      switch (kind) {
         case 16:
            this.target = new HashMap<>();
            this.delegate = new HashMap<>();
            return;
         case 29:
            this.delegate = new ArrayList<>();
            return;
         default:
            this.target = new ReentrantLock();
            this.delegate = new LinkedHashMap<>();
            return;
      }
   }

   /**
    * Kind 15 pairs the view source with a kind-13 dispatcher, which the int constructor fills with
    * a lock and an ordered map.
    */
   public ChannelDispatcher(ViewSource source) {
      this.kind = 15;
      ChannelDispatcher cache = new ChannelDispatcher(13);
      this.target = source;
      this.delegate = cache;
   }

   /**
    * Copies both registry maps, so registerPrimitive calls on this instance leave the registry's
    * own maps unchanged.
    */
   public ChannelDispatcher(ConstructorRegistry registry) {
      this.kind = 16;
      this.target = new HashMap<>(registry.constructors);
      this.delegate = new HashMap<>(registry.converters);
   }

   public ChannelDispatcher(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Kind 23 setup for compute: it refuses to run unless FipsPolicy.isCompatible(1) holds, then
    * keeps the key as an AES SecretKeySpec and the provider passed to Mac.getInstance.
    */
   public ChannelDispatcher(byte[] key, Provider provider) {
      this.kind = 23;
      if (!FipsPolicy.isCompatible(1)) {
         Errors.fail("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available");
         throw null;
      }

      this.target = new SecretKeySpec(key, "AES");
      this.delegate = provider;
   }

   /**
    * Kind 7 registers a handler on the processtext channel and keeps only the PackageManager; the
    * channel object is not stored in a field.
    */
   public ChannelDispatcher(BinaryMessenger messenger, PackageManager packageManager) {
      this.kind = 7;
      Callback handler = new Callback(26, this);
      this.target = packageManager;
      new BridgeState(messenger, "flutter/processtext", MethodCodecs.STANDARD, null, 7).setStreamHandler(handler);
   }

   public ChannelDispatcher(Context context, ContextProvider provider) {
      this.kind = 26;
      this.target = context.getApplicationContext();
      this.delegate = provider;
   }

   /**
    * Attaches an emoji text watcher to the field and installs one EmojiEditableFactory shared by
    * every field. The factory is created once under LOCK with a second null check, so concurrent
    * first calls still build only one. The DynamicLayout watcher class is looked up without
    * initializing it, and a failed lookup leaves watcherClass unset.
    */
   public ChannelDispatcher(InputField editText) {
      this.kind = 12;
      this.target = editText;
      EmojiTextWatcher watcher = new EmojiTextWatcher(editText);
      this.delegate = watcher;
      editText.addTextChangedListener(watcher);
      if (EmojiEditableFactory.instance == null) {
         Object lock = EmojiEditableFactory.LOCK;
         synchronized (lock) {
            if (EmojiEditableFactory.instance == null) {
               EmojiEditableFactory factory = new EmojiEditableFactory();
               try {
                  EmojiEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EmojiEditableFactory.class.getClassLoader());
               } catch (Throwable e) {
                  // the watcher class is optional; the factory works without it
               }

               EmojiEditableFactory.instance = factory;
            }
         }
      }

      editText.setEditableFactory(EmojiEditableFactory.instance);
   }

   public ChannelDispatcher(g_2 renderTarget) {
      this.kind = 22;
      this.delegate = renderTarget;
   }

   /**
    * Takes an immutable copy of the track source, so later changes to the source are not seen; the
    * indices array is stored as passed, without copying.
    */
   public ChannelDispatcher(TrackSource source, int[] indices) {
      this.kind = 24;
      this.target = ImmutableList.copyOf(source);
      this.delegate = indices;
   }

   /**
    * The flag starts false, so the first newExtractor call tries the lookup.
    */
   public ChannelDispatcher(ExtensionLoader loader) {
      this.kind = 27;
      this.target = loader;
      this.delegate = new AtomicBoolean(false);
   }

   public ChannelDispatcher(PlayerEventChannel channel) {
      this.kind = 20;
      this.target = channel;
      this.delegate = new HashMap<>();
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to T is unchecked, so the throwable leaves as it is; the return type only lets
      // callers write throw rethrowUnchecked(...), as the method never returns normally.
      throw (T) thrown;
   }
}
