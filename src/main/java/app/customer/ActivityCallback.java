/*
 * Packs three unrelated callbacks into one Lambda, chosen by the kind (0, 1 or 2) that each
 * constructor fixes. Kind 0 takes a lookup result and either starts a customer selection, adding
 * what it returns to a list, or forwards a failure to the continuation. Kind 1 decides which panel
 * object the input method service gets. Kind 2 applies a phrase-import outcome to the settings
 * activity. Kinds 0 and 2 return Unit.INSTANCE; kind 1 returns what it built, or null.
 */
package app.customer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.bridge2.DelegatingHolder;
import app.core.CloseableRegistry;
import app.ime.input.ImeScope;
import app.ime.input.ValidityCheckSupplier;
import app.keyboard.KeyboardPanel;
import app.lookup.BackendDescriptor;
import app.lookup.LookupHandler;
import app.media.MediaHub;
import app.state.Logger2;
import app.task.ExtensionFactory;
import app.task.FieldTree;
import app.task.InsertTextMapping;
import dev.octopus.ime.resources.ImportBundle;
import dev.octopus.ime.resources.PackImportResult;
import dev.octopus.ime.resources.PhraseGroup;
import dev.octopus.ime.resources.UcPhraseClient;
import dev.octopus.ime.service.OctopusInputMethodService;
import dev.octopus.ime.settings.PublicPhraseSettingsActivity;
import ia.ExifCopier;
import jb.Action;
import jb.Consumer;
import kb.Lambda;
import wa.Pair2;
import wa.Result;
import wa.Unit;
import xa.CollectionUtils;

public final class ActivityCallback extends Lambda implements Consumer, app.functions.Callback1 {
   public final int kind;
   /**
    * These five fields have no fixed type: each constructor stores its arguments in a different
    * arrangement, and the matching branch of invoke must cast them back the same way.
    */
   public final Object host;
   public final Object helper;
   public final Object value;
   public final Object extra;
   public final Object items;

   public ActivityCallback(kb.l_2 cancelled, ArrayList cart, LookupManager coordinator, String id, ActionContinuation onError) {
      super(1);
      this.kind = 0;
      this.host = cancelled;
      this.items = cart;
      this.helper = coordinator;
      this.value = id;
      this.extra = onError;
   }

   public ActivityCallback(String text, OctopusInputMethodService host, ExtensionFactory items, MediaHub helper, ImeScope extra) {
      super(1);
      this.kind = 1;
      this.value = text;
      this.host = host;
      this.items = items;
      this.helper = helper;
      this.extra = extra;
   }

   public ActivityCallback(PublicPhraseSettingsActivity host, CloseableRegistry helper, UcPhraseClient value, ImportBundle extra, ArrayList items) {
      super(1);
      this.kind = 2;
      this.host = host;
      this.helper = helper;
      this.value = value;
      this.extra = extra;
      this.items = items;
   }

   @Override
   public final Object invoke(Object input) {
      switch (this.kind) {
      case 0:
         LookupResult result = (LookupResult) input;
         ActionContinuation callback = (ActionContinuation) this.extra;
         // A null result throws NullPointerException. Nothing happens while the host's a flag is
         // set, and results that are neither Ready nor FailedResult are ignored.
         result.getClass();
         if (!((kb.l_2) this.host).a) {
            if (result instanceof Ready) {
               ArrayList list = (ArrayList) this.items;
               LookupManager lookupManager = (LookupManager) this.helper;
               String customerId = (String) this.value;
               list.add(lookupManager.selectCustomer(customerId, callback));
            } else if (result instanceof FailedResult) {
               callback.invoke(result);
            }
         }
         break;
      case 1:
         Action onDone = (Action) input;
         ExtensionFactory factory = (ExtensionFactory) this.items;
         onDone.getClass();
         String text = (String) this.value;
         OctopusInputMethodService service = (OctopusInputMethodService) this.host;
         Object panel;
         // A non-null text always yields a DelegatingHolder over that text, and the factory is
         // never consulted.
         if (text != null) {
            panel = new DelegatingHolder(service, text);
         } else {
            int initMarker = OctopusInputMethodService.INIT_MARKER;
            if ((Boolean) service.featureEnabled.getValue() && factory.needsSpecialHandling()) {
               panel = new DelegatingHolder(service, (String) null);
            } else {
               BackendDescriptor backend = factory.backend;
               // A LookupHandler needs both a backend and a media hub; if either is null,
               // ExifCopier(24) is returned. The two validity checks share the service and scope
               // and differ only in their last argument, 0 or 1.
               if (backend != null) {
                  MediaHub hub = (MediaHub) this.helper;
                  if (hub != null) {
                     Map params = factory.actions;
                     String title = factory.insertAction;
                     InsertTextMapping fieldTree = factory.insertMapping;
                     String fieldName = fieldTree != null ? fieldTree.idParam : null;
                     ImeScope scope = (ImeScope) this.extra;
                     ValidityCheckSupplier firstCheck = new ValidityCheckSupplier(service, scope, 0);
                     ValidityCheckSupplier secondCheck = new ValidityCheckSupplier(service, scope, 1);
                     FieldTree mapping = factory.resultContract;
                     if (mapping != null) {
                        try {
                           return new LookupHandler(service, backend, params, title, fieldName, hub, firstCheck, secondCheck, mapping);
                        } catch (java.net.URISyntaxException e) {
                           // An unusable back-end address passes on unchecked, as the other failures here do.
                           throw new IllegalStateException(e);
                        }
                     }
                     // With backend and hub present but no resultContract, this path logs and
                     // returns null instead of falling back.
                     Logger2.error("Required value was null.");
                     return null;
                  }
               }
               panel = new ExifCopier(24);
            }
         }
         return panel;
      default:
         Object outcome = ((Result) input).value;
         ImportBundle bundle = (ImportBundle) this.extra;
         PublicPhraseSettingsActivity activity = (PublicPhraseSettingsActivity) this.host;
         CloseableRegistry registry = (CloseableRegistry) this.helper;
         int i = PublicPhraseSettingsActivity.ZERO_VALUE;
         if (activity.isActive(registry)) {
            activity.saving = false;
            UcPhraseClient client = (UcPhraseClient) this.value;
            ArrayList added = (ArrayList) this.items;
            // An outcome that is not a wa.e_2 is read as a wa.d_2 holding the group and the import
            // result. An unauthorized client reloads the session. A true returnOnSuccess extra
            // finishes with result -1 (Activity.RESULT_OK). Otherwise the state is stored and the
            // notice counts the added phrases and names the bundle's scene.
            if (!(outcome instanceof wa.e_2)) {
               wa.d_2 pair = (wa.d_2) outcome;
               PhraseGroup group = (PhraseGroup) pair.first;
               PackImportResult importResult = (PackImportResult) pair.second;
               if (!client.isAuthorized()) {
                  activity.reloadSession();
               } else if (activity.getIntent().getBooleanExtra("dev.octopus.ime.settings.returnOnSuccess", false)) {
                  activity.setResult(-1);
                  activity.finish();
               } else {
                  activity.journalState = group;
                  activity.scopeInfo = importResult;
                  activity.selection = (KeyboardPanel)(new KeyboardPanel(bundle, importResult));
                  activity.notice = "已添加 " + added.size() + " 条话术，已保存到「话术」，可按“" + bundle.scene + "”场景查找。";
                  activity.render(true);
               }
            }

            // The failure check runs after the success branch and independently of it. A
            // throwable's message becomes the notice, and finishImport gets the added items as a
            // LinkedHashSet, which drops duplicates and keeps their order.
            Throwable throwable = Result.exceptionOrNull(outcome);
            if (throwable != null) {
               activity.notice = PublicPhraseSettingsActivity.messageForError(activity, throwable.getMessage());
               activity.finishImport(registry, bundle, new java.util.LinkedHashSet(added));
            }
         }
         break;
      }
      return Unit.INSTANCE;
   }
}
