/*
 * Packs many small deferred actions into one class. The constructor stores an integer kind with a
 * target and an argument, and b() switches on kind, casts both objects to the types that branch
 * expects and runs it. Most branches act on commerce views, lookup queues, coupon and customer
 * extensions, phrase panels, share capabilities or the input method service, and then return
 * wa.k_2.a. A few return a Boolean, a String or a PanelController instead. Each instance must be
 * built with the pairing of target and arg that its kind's branch reads, or b() fails with
 * ClassCastException, and any throwable from a branch leaves b() unwrapped through sneakyThrow.
 */
package app.task;

import android.widget.EditText;

import app.analysis.CodecFactory;
import app.cards.CardState;
import app.camera2.Utils;
import app.channel.ChannelDispatcher;
import app.customer.BusinessCustomer;
import app.customer.BusinessShop;
import app.customer.CardResultHandler;
import app.customer.CommerceView;
import app.customer.CouponPanel;
import app.customer.CustomerBusinessQuery;
import app.customer.CustomerListView;
import app.customer.CustomerLookupFunction;
import app.customer.DateRange;
import app.customer.DocumentBusinessQuery;
import app.customer.RemoteCustomerData;
import learning.LearningSettings;
import app.customer.LookupManager;
import app.customer.LookupState;
import app.customer.OrderType;
import app.customer.SaleDocumentsView;
import app.customer.ShareToken;
import app.customer.TextChangeHandler;
import app.event.Event;
import app.event.Holder;
import app.exec.CallbackRunnable;
import app.handler.EventHandler;
import app.dalberel.ShareFormatter;
import app.ime.input.DelayedInvoker;
import app.ime.session.CandidateSession;
import app.ime.session.InputSnapshot;
import app.editor.InputEventKeys;
import app.keyboard.CustomerInfo;
import learning.LearningSettingsResultHandler;
import app.customer.LearningStore;
import app.octopus.CustomerNavigationSelection;
import app.octopus.PanelController;
import app.phrases.PanelState;
import app.phrases.PhrasesPanel;
import app.phrases2.UserPhrases;
import app.galdezo.PhraseEntry;
import app.galdezo.PhraseSnapshot;
import app.state.Logger2;
import c2.OctopusMethodHandler;
import dalberel.DalbeRelManager;

import dev.octopus.ime.extension.commerce.CustomerExtension;
import dev.octopus.ime.extension.commerce.DocumentsExtension;
import dev.octopus.ime.extension.commerce.SspdCouponExtension;
import dev.octopus.ime.extension.commerce.SspdCustomerExtension;
import dev.octopus.ime.learning.LearningSettingsActivity;
import dev.octopus.ime.phrases.PhraseSettingsActivity;
import dev.octopus.ime.service.OctopusInputMethodService;
import dev.octopus.ime.settings.KeyboardSettingsActivity;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Zero-argument callbacks that share one class; {@code kind} selects which one runs
 * on {@code target} and {@code arg}.
 */
public final class DelayedAction extends kb.j_2 implements jb.a_2, app.functions.Callback0 {
   /**
    * Picks the branch b() runs: kinds 0 through 28 each have a case, and any other value falls to
    * the default branch, which clears an EditText.
    */
   public final int kind;
   /**
    * Its type depends on kind. Usually this is the object acted on, but kind 13 reads its sort
    * string from here and its view from arg.
    */
   public final Object target;
   /**
    * Its type also depends on kind, and it is cast without checks when b() runs.
    */
   public final Object arg;

   public DelayedAction(int kind, Object target, Object arg) {
      super(0);
      this.kind = kind;
      this.target = target;
      this.arg = arg;
   }

   /**
    * Kind 16: when the extension has no query yet, b() calls resetAndLoad; otherwise it runs
    * onReady.
    */
   public DelayedAction(SspdCouponExtension extension, jb.a_2 onReady) {
      super(0);
      this.kind = 16;
      this.target = extension;
      this.arg = (kb.j_2)onReady;
   }

   /**
    * Kind 1 reports true only while enabled yields true and the slot has no channel.
    */
   public DelayedAction(jb.a_2 enabled, CardState slot) {
      super(0);
      this.kind = 1;
      this.target = enabled;
      this.arg = slot;
   }

   /**
    * Kind 2 opens a channel for the slot under the same condition that kind 1 tests.
    */
   public DelayedAction(CardState slot, jb.l_2 callback) {
      super(0);
      this.kind = 2;
      this.target = slot;
      this.arg = (kb.j_2)callback;
   }

   @Override
   public final Object b() {
      try {
         // Return value for the boolean branches, which stays false unless a branch proves its
         // condition.
         boolean result = false;
         // Stays null unless a branch finds a value, so kinds 9 and 21 can return null.
         String text = null;
         switch(this.kind) {
         case 0: {
            Set seen = ((DraftFactory)this.arg).seen;
            ExtensionDescriptor descriptor = (ExtensionDescriptor)this.target;
            try {
               // Loads the named class with DraftFactory's loader without initialising it,
               // requires it to be a PanelController subtype and builds it through a public
               // no-argument constructor.
               Object instance = Class.forName(descriptor.className, false, DraftFactory.class.getClassLoader())
                     .asSubclass(PanelController.class).getConstructor().newInstance();
               return (PanelController)instance;
            } catch (Exception e) {
               // Both reflective exceptions and linkage errors record the descriptor id in the
               // factory's seen set before failing with the same message.
               seen.add(descriptor.id);
               throw new IllegalStateException("EXTENSION_CLASS_UNAVAILABLE", e);
            } catch (LinkageError e) {
               seen.add(descriptor.id);
               throw new IllegalStateException("EXTENSION_CLASS_UNAVAILABLE", e);
            }
         }
         case 1:
            return ((Boolean)((jb.a_2)this.target).b()).booleanValue() && ((CardState)this.arg).channel == null ? true : result;
         case 2: {
            CardState slot = (CardState)this.target;
            kb.j_2 callback = (kb.j_2)this.arg;
            // Works only when the slot is enabled and has no channel, so a second call while a
            // channel is open does nothing.
            if((Boolean)((jb.a_2)slot.enabled).b() && slot.channel == null) {
               ChannelDispatcher dispatcher = new ChannelDispatcher(4, ((jb.a_2)slot.factory).b());
               // The channel is set before the resetter and the callback run, so a nested call
               // made from them finds a channel and skips.
               slot.channel = dispatcher;
               slot.pending = null;
               ((jb.a_2)slot.resetter).b();
               // The callback gets a CardResultHandler tied to this slot and dispatcher. What it
               // returns becomes the dispatcher's delegate only if slot.commit accepts the
               // dispatcher.
               jb.a_2 delegate = (jb.a_2)((jb.l_2)callback).a(new CardResultHandler(slot, dispatcher, 1));
               if(slot.commit(dispatcher)) {
                  dispatcher.delegate = delegate;
               }
            }

            return wa.k_2.a;
         }
         case 3:
            ((TextChangeHandler)this.target).invoke((String)this.arg);
            return wa.k_2.a;
         case 4: {
            CommerceView view = (CommerceView)this.target;
            Candidate candidate = view.listener2;
            CustomerData store = view.store;
            // Rebuilds only when the view has a candidate, the store accepts it, and the store's
            // filter matches this customer's id.
            if(candidate != null && store.isValid(candidate) && store.filterMatches(candidate, ((BusinessCustomer)this.arg).id)) {
               view.rebuild();
            }

            return wa.k_2.a;
         }
         case 5: {
            CommerceView view = (CommerceView)this.target;
            // The pending request is cleared before the search for the selected customer starts.
            view.clearPendingRequest();
            view.startSearch(((CustomerNavigationSelection)this.arg).customerId, true);
            return wa.k_2.a;
         }
         case 6: {
            CommerceView view = (CommerceView)this.target;
            // The new filter starts from the view's default query, not its current one, with only
            // the shop id set from the chosen shop.
            CommerceView.applyAnalysisFilter(view, CustomerBusinessQuery.copy(view.defaultQuery, null, null, ((BusinessShop)this.arg).id, null, null, false, 59));
            return wa.k_2.a;
         }
         case 7:
            CommerceView.switchTab((CommerceView)this.target, (OrderType)this.arg);
            return wa.k_2.a;
         case 8: {
            LookupState lookupState = (LookupState)this.target;
            // Marks the lookup loaded and takes it out of the queue in every case. Only when it
            // was the current lookup does the manager clear current, close an active host session
            // and move on to the next queued lookup.
            lookupState.loaded = true;
            LookupManager manager = (LookupManager)this.arg;
            xa.h_2 queue = manager.queue;
            CustomerData host = manager.host;
            queue.remove(lookupState);
            if(manager.current == lookupState) {
               manager.current = null;
               if(host.session.isActive()) {
                  host.close();
               }

               manager.processNext();
            }

            return wa.k_2.a;
         }
         case 9: {
            CustomerExtension extension = (CustomerExtension)this.target;
            // Returns the selected customer's id only if the given session is still the
            // extension's active one; otherwise it returns null.
            if(extension.activeSession() == (CustomerData)this.arg) {
               CustomerInfo info = extension.store.state.selected;
               if(info != null) {
                  text = info.id;
               }
            }

            return text;
         }
         case 10: {
            ShareToken token = (ShareToken)this.target;
            // Follows the same pattern as kind 8, but for share tokens: the token is cancelled and
            // dequeued, and only the current token triggers closing and draining.
            token.cancelled = true;
            RemoteCustomerData service = (RemoteCustomerData)this.arg;
            xa.h_2 queue = service.queue;
            CustomerData host = service.controller;
            queue.remove(token);
            if(service.current == token) {
               service.current = null;
               if(host.session.isActive()) {
                  host.close();
               }

               service.drain();
            }

            return wa.k_2.a;
         }
         case 11:
            ((jb.l_2)this.target).a(this.arg);
            return wa.k_2.a;
         case 12: {
            SaleDocumentsView view = (SaleDocumentsView)this.target;
            // Only the date range of the current query is replaced.
            SaleDocumentsView.applyQuery(view, DocumentBusinessQuery.copy$default(view.query, null, (DateRange)this.arg, null, false, 27));
            return wa.k_2.a;
         }
         case 13: {
            SaleDocumentsView view = (SaleDocumentsView)this.arg;
            // When the current sort is anything but "default", the query is always reapplied. The
            // fourth argument is true only if the chosen sort equals the current one and oldest is
            // false. For example, with current sort "date" and oldest false, choosing "date"
            // passes true, while choosing "amount" passes false.
            if(!kb.i_2.a((String)this.target, "default") || !view.query.sort.equals("default")) {
               DocumentBusinessQuery query = view.query;
               String sort = (String)this.target;
               // Choosing the current sort again flips the direction.
               SaleDocumentsView.applyQuery(view, DocumentBusinessQuery.copy$default(query, null, null, sort, query.sort.equals(sort) && !view.query.oldest, 7));
            }

            return wa.k_2.a;
         }
         case 14: {
            CustomerData session = ((DocumentsExtension)this.target).session;
            CustomerData other = (CustomerData)this.arg;
            // True only when the given session is the extension's own session and that session is
            // active.
            return session == other && other.session.isActive() ? true : result;
         }
         case 15: {
            SspdCouponExtension extension = (SspdCouponExtension)this.target;
            String couponId = (String)this.arg;
            CustomerData session = extension.session;
            if(session != null) {
               Candidate query = extension.query;
               // A select goes out only with a session and a query, while the session is active
               // and the query is valid for it, and no earlier select is still loading. The
               // loadingMore flag blocks overlapping selects.
               if(query != null && (extension.isSessionActive() && !extension.loadingMore && session.isValid(query))) {
                  // The incremented sequence number goes to the lookup callback, so each select
                  // carries its own request number.
                  long requestId = extension.requestSeq += 1L;
                  extension.searching = false;
                  extension.loadingMore = true;
                  extension.sessionKey = null;
                  CouponPanel panel = extension.listHolder;
                  // The panel is rebuilt after the flags change, before the request is sent.
                  if(panel != null) {
                     panel.rebuild();
                  }

                  JSONObject payload = new JSONObject().put("couponId", couponId);
                  session.send("select", payload, query, new CustomerLookupFunction(extension, session, requestId, couponId, 1));
               }
            }

            return wa.k_2.a;
         }
         case 16: {
            SspdCouponExtension extension = (SspdCouponExtension)this.target;
            if(extension.query == null) {
               extension.resetAndLoad();
            } else {
               ((jb.a_2)this.arg).b();
            }

            return wa.k_2.a;
         }
         case 17:
            ((SspdCouponExtension)this.target).pageSize += 20;
            ((CouponPanel)this.arg).rebuild();
            return wa.k_2.a;
         case 18:
            ((SspdCustomerExtension)this.target).enabled ^= true;
            ((CustomerListView)this.arg).render();
            return wa.k_2.a;
         case 19:
            SspdCustomerExtension.search((SspdCustomerExtension)this.target, ((CustomerNavigationSelection)this.arg).customerId, 1);
            return wa.k_2.a;
         case 20:
            ((EventHandler)((Holder)this.target).listener).handle((Event)this.arg);
            return wa.k_2.a;
         case 21: {
            DalbeRelManager manager = (DalbeRelManager)this.arg;
            String installation = (String)manager.secondary;
            // Only these capability strings are accepted. One unknown entry, or an empty request
            // set, logs HOST_SHARE_INVALID and returns null.
            Set supported = xa.i_2.Y(new String[]{"text:session", "text:timeline", "image:session",
                  "image:timeline", "webpage:session", "webpage:timeline", "miniProgram:session",
                  "album:session", "video:session"});
            Set requested = (Set)this.target;
            if(!requested.isEmpty()) {
               if(!requested.isEmpty()) {
                  Iterator iterator = requested.iterator();
                  while(iterator.hasNext()) {
                     if(!supported.contains((String)iterator.next())) {
                        Logger2.error("HOST_SHARE_INVALID");
                        return text;
                     }
                  }
               }

               // The revision is a hash of the installation and the sorted capability list.
               String source = "1|" + installation + "|" + xa.k_2.p0((Iterable)xa.k_2.y0(requested), ",", null, null, null, 62);
               MessageDigest digest = MessageDigest.getInstance("SHA-256");
               byte[] bytes = source.getBytes(pb.a_2.a);
               byte[] hash = digest.digest(bytes);
               String revision = xa.i_2.S(hash, ShareFormatter.hexByteFormatterA);
               JSONObject capabilities = manager.readCapabilities();
               JSONObject pending = manager.readJsonFile("pending.json");
               // When kb.i_2.a accepts the stored revision against the new one, pending files are
               // deleted only if the pending state passes the check against "claimed". On any
               // other revision they are always deleted.
               if(kb.i_2.a(capabilities != null ? capabilities.optString("revision") : null, revision)) {
                  if(pending != null) {
                     text = pending.optString("state");
                  }

                  if(kb.i_2.a(text, "claimed")) {
                     manager.deletePendingFiles();
                  }
               } else {
                  manager.deletePendingFiles();
               }

               // Every valid call makes a fresh generation id, writes it with protocol 1, the
               // installation, the revision and the requested list into capabilities.json, and
               // returns it.
               text = Utils.randomUuid();
               JSONObject updated = new JSONObject().put("protocol", 1).put("installation", installation)
                     .put("revision", revision).put("generation", text)
                     .put("supported", new JSONArray((Collection)xa.k_2.y0(requested)));
               manager.writeJsonFile("capabilities.json", updated);
               return text;
            }

            Logger2.error("HOST_SHARE_INVALID");
            return text;
         }
         case 22: {
            LearningSettingsActivity activity = (LearningSettingsActivity)this.target;
            int flags = LearningSettingsActivity.INITIAL_STATE;
            // The activity is marked busy before the task is queued. The task receives the current
            // revision and the inverse of the current enabled flag, so it requests a toggle, and
            // the result goes to the handler.
            activity.setBusy(true);
            app.ime.session.SessionController controller = (app.ime.session.SessionController)activity.stateHolder.getValue();
            LearningSettings store = (LearningSettings)this.arg;
            long revision = store.revision;
            boolean enable = !store.enabled;
            LearningSettingsResultHandler handler = new LearningSettingsResultHandler(activity, 1);
            LearningStore task = new LearningStore(controller, revision, enable, 2);
            controller.executor.execute(new CallbackRunnable(task, controller, handler));
            return wa.k_2.a;
         }
         case 23: {
            PhrasesPanel panel = (PhrasesPanel)this.target;
            String selected = panel.selectedGroup;
            String group = (String)this.arg;
            // Acts only when kb.i_2.a rejects the pair, meaning a different group was chosen.
            // Expansion and scroll state are then reset, the snapshot's phrase ids are saved under
            // the new group, and the last state is rendered again if one exists.
            if(!kb.i_2.a(selected, group)) {
               panel.selectedGroup = group;
               panel.expandedId = null;
               panel.listScrollY = 0;
               panel.listScroll = null;
               PhraseSnapshot snapshot = panel.snapshot;
               if(snapshot != null) {
                  OctopusMethodHandler storage = panel.store;
                  String snapshotId = snapshot.id;
                  String currentGroup = panel.selectedGroup;
                  List phrases = snapshot.phrases;
                  Iterable iterable = (Iterable)phrases;
                  ArrayList ids = new ArrayList(xa.m_2.X(iterable, 10));
                  for(PhraseEntry entry : (Iterable<PhraseEntry>)iterable) {
                     ids.add(entry.id);
                  }

                  storage.savePhrasesPanel(snapshotId, currentGroup, xa.k_2.G0(ids));
               }

               PanelState lastState = panel.renderLock;
               if(lastState != null) {
                  panel.render(lastState);
               }
            }

            return wa.k_2.a;
         }
         case 24: {
            PhraseSettingsActivity activity = (PhraseSettingsActivity)this.target;
            // Starts an empty draft with a random id, tied to the revision of the given phrase
            // set.
            activity.draftId = UUID.randomUUID().toString();
            activity.draftText = "";
            activity.originalText = "";
            activity.draftRevision = ((UserPhrases)this.arg).revision;
            activity.refreshContent("");
            return wa.k_2.a;
         }
         case 25: {
            CodecFactory lock = ((OctopusInputMethodService)this.target).bufferLock;
            InputEventKeys keys = (InputEventKeys)this.arg;
            // Under the lock's monitor, only a caller whose keys pass tryAcquire while acquired is
            // unset gets true. While acquired stays set, every later call returns false.
            synchronized(lock) {
               if(lock.tryAcquire(keys) && !lock.acquired) {
                  lock.acquired = true;
                  result = true;
               }
            }

            return result;
         }
         case 26:
            ((OctopusInputMethodService)this.target).mainHandler.removeCallbacks((DelayedInvoker)this.arg);
            return wa.k_2.a;
         case 27: {
            OctopusInputMethodService service = (OctopusInputMethodService)this.target;
            CandidateSession current = service.activeSession2;
            Object gesture = ((kb.p_2)this.arg).b;
            if(gesture == null) {
               kb.i_2.f("gesture");
               throw null;
            }

            // Clears state only if the gesture's session is still the active one, so a stale
            // gesture leaves a newer session alone.
            if(current == (CandidateSession)gesture) {
               service.pendingCallback = null;
               service.activeSession2 = null;
               service.scheduleUpdate();
            }

            return wa.k_2.a;
         }
         case 28: {
            OctopusInputMethodService service = (OctopusInputMethodService)this.target;
            // True only while input is active and the snapshot's input id matches the current one.
            return service.inputActive && service.activeInputId == ((InputSnapshot)this.arg).inputId ? true : result;
         }
         default: {
            EditText field = (EditText)this.target;
            // Clears the field's text and drops the activity's reference only if that field is the
            // one the activity holds.
            field.getText().clear();
            KeyboardSettingsActivity activity = (KeyboardSettingsActivity)this.arg;
            if(activity.inputField == field) {
               activity.inputField = null;
            }

            return wa.k_2.a;
         }
         }
      } catch (Throwable thrown) {
         // Every throwable, checked or not, leaves b() unchanged.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions from the digest and JSON calls without wrapping them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
