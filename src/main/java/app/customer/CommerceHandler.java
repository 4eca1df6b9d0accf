/*
 * Routes one asynchronous result to one of six handlers chosen by the branch field, which each
 * constructor fixes along with requestId and four untyped slots: target, session, payload and
 * callback. a() casts those slots and its argument to the types the chosen branch expects, so a
 * handler built for one branch must only be invoked with that branch's input. The branches handle
 * customer and order lookup responses, sales lookups, product lookup statuses, an input-method
 * commit step, phrase save results and a product view stock reload. Most branches first check that
 * requestId still matches their owner's current session, generation or request, and drop the
 * result otherwise.
 */
package app.customer;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import app.cache.Cache;
import app.channel.ChannelDispatcher;
import app.channel.UnmatchedBranch;
import app.ime.input.CommitCandidateLambda;
import app.ime.session.EditorPolicy;
import app.ime.session.EngineSnapshot;
import app.ime.session.SessionController;
import app.keyboard.AccessState;
import app.keyboard.CustomerSearchView;
import app.keyboard.ImageLoader2;
import app.keyboard.ProductLookupView;
import app.keyboard.ProductSearchState;
import app.octopus.ActionOutcome;
import app.octopus.LookupStatus;
import app.octopus.PanelController;
import app.octopus.ResponseSource;
import app.octopus.UiAction;
import app.phrases.ui.PhraseManagerActivity;
import app.phrases.ui.UserPhrases;
import app.task.Candidate;
import app.task.CustomerData;
import app.util3.AppUtils;
import dev.octopus.ime.extension.commerce.CustomerExtension;
import dev.octopus.ime.extension.commerce.ProductExtension;
import dev.octopus.ime.service.OctopusInputMethodService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public final class CommerceHandler extends kb.j_2 implements jb.l_2 {
  /**
   * Selects which case of a() runs; 0 to 4 are explicit and any other value falls to the default
   * product-view case.
   */
  public final int branch;
  /**
   * Compared with the owner's current id or generation so that late results from superseded
   * requests are ignored.
   */
  public final long requestId;
  /**
   * target is the owner object the branch updates; session, payload and callback carry
   * branch-specific extras whose types depend on the constructor and branch used.
   */
  public final Object target;
  public final Object session;
  public final Object payload;
  public final Object callback;

  /**
   * Fixed to branch 1: session receives a Ready or FailedResult, payload turns the response JSON
   * into a value, and callback receives that value on success.
   */
  public CommerceHandler(SalesLookupController lookup, long requestId, jb.l_2 resultConsumer, jb.l_2 parser, jb.l_2 onSuccess) {
    super(1);
    this.branch = 1;
    this.target = lookup;
    this.requestId = requestId;
    this.session = (kb.j_2) resultConsumer;
    this.payload = (kb.j_2) parser;
    this.callback = (kb.j_2) onSuccess;
  }

  /**
   * Generic constructor; the caller picks branch and must supply slot values matching what that
   * branch casts them to, for example branch 3 expects an InputConnection, EditorInfo and
   * EditorPolicy in session, payload and callback.
   */
  public CommerceHandler(KeyEvent.Callback target, long requestId, Object session, Object payload, Object callback, int branch) {
    super(1);
    this.branch = branch;
    this.target = target;
    this.requestId = requestId;
    this.session = session;
    this.payload = payload;
    this.callback = callback;
  }

  /**
   * Variant that stores a CustomerData as session, which branches 0 and 2 use for their currency
   * checks; branch is again chosen by the caller.
   */
  public CommerceHandler(PanelController panel, CustomerData customerData, long requestId, Object payload, Serializable callback, int branch) {
    super(1);
    this.branch = branch;
    this.target = panel;
    this.session = customerData;
    this.requestId = requestId;
    this.payload = payload;
    this.callback = callback;
  }

  /**
   * Fixed to branch 4: session keeps the phrases as they were before saving so identity can be
   * compared, payload runs after a success, and callback, which may be null, receives the error
   * message.
   */
  public CommerceHandler(long requestId, PhraseManagerActivity manager, UserPhrases original, jb.a_2 onDone, jb.l_2 onError) {
    super(1);
    this.branch = 4;
    this.requestId = requestId;
    this.target = manager;
    this.session = original;
    this.payload = onDone;
    this.callback = onError;
  }

  @Override
  public final Object a(Object o) {
    switch (branch) {
    case 0: {
        ResponseSource responseSource = (ResponseSource) o;
        LookupKind lookupKind = (LookupKind) callback;
        PendingRequest pendingRequest = (PendingRequest) payload;
        responseSource.getClass();
        CustomerExtension customerExtension = (CustomerExtension) target;
        // A stale session or requestId means nothing below runs, not even on the error path.
        boolean current = CustomerExtension.isCurrentSession((CustomerExtension) customerExtension, (CustomerData) session, requestId);
        OrderLookup orderLookup = customerExtension.store;
        if (current) {
          // A response named OK is applied; any other name is treated as an error code in the else
          // branch.
          if (kb.i_2.a(responseSource.getName(), "OK")) {
            JSONObject data = responseSource.getData();
            // Missing data becomes an empty object, which then fails the accountSetId requirement
            // below and is handled by the catch.
            if (data == null) {
              data = new JSONObject();
            }
            orderLookup.getClass();
            // A null result from validate skips applying the data entirely, leaving candidate null
            // for the steps that follow.
            PendingRequest pendingRequest2 = orderLookup.validate(pendingRequest);
            Candidate candidate = null;
            if (pendingRequest2 != null) {
              // stays null when the response could not be applied
              CustomerScreenState customerScreenState = null;
              try {
                LookupKind lookupKind2 = (LookupKind) pendingRequest2.kind;
                // accountSetId must be a String; for any kind other than SEARCH it must also equal
                // the account set already held in state, so a response for another account set is
                // rejected.
                Object obj = data.get("accountSetId");
                if (!(obj instanceof String)) {
                  throw new IllegalArgumentException("Failed requirement.");
                }
                if (lookupKind2 != LookupKind.SEARCH && !obj.equals(orderLookup.state.accountSetId)) {
                  throw new IllegalArgumentException("Failed requirement.");
                }
                CustomerScreenState page;
                // Kinds are matched by ordinal: 0 and 1 apply a customer page, 2 a single customer
                // lookup, and 3 and 4 an order page; any later ordinal throws UnmatchedBranch.
                switch (lookupKind2.ordinal()) {
                  case 0:
                  case 1:
                    page = orderLookup.applyCustomerPage(pendingRequest2, data);
                    break;
                  case 2:
                    page = orderLookup.applyCustomerLookup(pendingRequest2, data);
                    break;
                  case 3:
                  case 4:
                    page = orderLookup.applyOrderPage(pendingRequest2, data);
                    break;
                  default:
                    throw new UnmatchedBranch();
                }
                // The applied page is copied with the response's accountSetId, so a SEARCH result
                // adopts the account set it came from.
                customerScreenState = CustomerScreenState.copy(page, (String) obj, null, null, null, false, null, 0, 0L, false, false, false, 0, 0L, false, null, null, 131022);
              } catch (Exception e) {
                // The failure is recorded only while the same request is still pending: SEARCH and
                // MORE replace the state with a fresh error state, and other kinds keep the
                // current state with LOOKUP_INVALID_RESPONSE attached.
                if (orderLookup.validate(pendingRequest) == pendingRequest2) {
                  orderLookup.pending = null;
                  LookupKind lookupKind3 = (LookupKind) pendingRequest2.kind;
                  orderLookup.state = (lookupKind3 == LookupKind.SEARCH || lookupKind3 == LookupKind.MORE)
                    ? new CustomerScreenState("LOOKUP_INVALID_RESPONSE", 131039)
                    : CustomerScreenState.copy((CustomerScreenState) orderLookup.state, null, null, null, null, false, "LOOKUP_INVALID_RESPONSE", 0, 0L, false, false, false, 0, 0L, false, null, null, 131023);
                }
              }
              if (customerScreenState != null) {
                // The session is checked again before the result is read; if it lapsed, candidate
                // stays null and the computed state is discarded.
                if (CustomerExtension.isCurrentSession(customerExtension, (CustomerData) session, requestId)) {
                  candidate = responseSource.getResult();
                }
                // The new state is committed only with a non-null result and while the request is
                // still pending; otherwise candidate is reset so the code below takes the
                // no-result path.
                if (candidate != null && orderLookup.validate(pendingRequest) == pendingRequest2) {
                  orderLookup.pending = null;
                  orderLookup.state = customerScreenState;
                }
                else {
                  candidate = null;
                }
              }
            }
            if (CustomerExtension.isCurrentSession(customerExtension, (CustomerData) session, requestId)) {
              // With no candidate, an error in state is reported, and SEARCH or MORE also drop the
              // surface and stop the search; without an error the lookup, surface and renderer are
              // reset and the lookup finished.
              if (candidate == null) {
                if (orderLookup.state.errorCode != null) {
                  if (lookupKind == LookupKind.SEARCH || lookupKind == LookupKind.MORE) {
                    customerExtension.surface = null;
                    ((CustomerData) session).updateSearch(false, false);
                  }
                  if (CustomerExtension.isCurrentSession(customerExtension, (CustomerData) session, requestId)) {
                    customerExtension.runIfActive(new SwitchingLambda(9, AppUtils.toLookupError(orderLookup.state.errorCode), customerExtension));
                  }
                } else {
                  orderLookup.reset();
                  customerExtension.surface = null;
                  CustomerSearchView customerSearchView = customerExtension.renderer;
                  if (customerSearchView != null) {
                    customerSearchView.reset();
                  }
                  ((CustomerData) session).finishLookup(true);
                }
              } else if (!((CustomerData) session).acceptScope(candidate)) {
                orderLookup.reset();
                customerExtension.surface = null;
                CustomerSearchView customerSearchView = customerExtension.renderer;
                if (customerSearchView != null) {
                  customerSearchView.reset();
                }
                ((CustomerData) session).finishLookup(true);
              } else {
                // An accepted result becomes the surface; a SELECT also cancels any running
                // channel search before the refresh.
                customerExtension.surface = candidate;
                if (lookupKind == LookupKind.SELECT) {
                  ChannelDispatcher dispatcher = ((CustomerData) session).getDispatcher();
                  if (dispatcher != null) {
                    dispatcher.cancelSearch();
                  }
                }
                customerExtension.refresh();
              }
            }
          }
          else {
            // Error path: nothing changes unless validate still reports a pending request.
            String errorCode = responseSource.getName();
            orderLookup.getClass();
            if (orderLookup.validate(pendingRequest) != null) {
              orderLookup.pending = null;
              // Null or unrecognised error codes collapse to LOOKUP_UPSTREAM_UNAVAILABLE. Codes in
              // SESSION_ERRORS wipe the state, and the rest keep it with the error attached.
              if (errorCode == null || !OrderLookup.ALL_ERRORS.contains(errorCode)) {
                errorCode = "LOOKUP_UPSTREAM_UNAVAILABLE";
              }
              CustomerScreenState customerScreenState;
              // A name absent from ALL_ERRORS is stored as LOOKUP_UPSTREAM_UNAVAILABLE and then
              // takes whichever of the two forms its membership in SESSION_ERRORS selects.
              if (OrderLookup.SESSION_ERRORS.contains(errorCode)) {
                customerScreenState = new CustomerScreenState(errorCode, 131039);
              } else {
                customerScreenState = CustomerScreenState.copy(orderLookup.state, null, null, null, null, false, errorCode, 0, 0L, false, false, false, 0, 0L, false, null, null, 131023);
              }
              orderLookup.state = customerScreenState;
              // The reported error is derived from the stored code, so it reflects the collapsed
              // code rather than the raw response name.
              customerExtension.runIfActive(new SwitchingLambda(9, AppUtils.toLookupError(customerScreenState.errorCode), customerExtension));
            }
          }
        }
        return wa.k_2.a;
      }
    case 1: {
        ResponseSource responseSource = (ResponseSource) o;
        jb.l_2 consumer = (jb.l_2) session;
        responseSource.getClass();
        SalesLookupController salesLookupController = (SalesLookupController) target;
        CustomerData session2 = salesLookupController.session;
        CategoryActionHandler categoryActionHandler = salesLookupController.logger;
        // A dead session lifecycle drops the response without touching pendingGeneration.
        if (!session2.lifecycle.isAlive()) {
          return wa.k_2.a;
        }
        Long pendingGeneration = salesLookupController.pendingGeneration;
        // Both the pending generation and the current generation must equal requestId; a response
        // for an older or already handled request is ignored.
        if (pendingGeneration == null || pendingGeneration.longValue() != requestId || salesLookupController.generation != requestId)
          return wa.k_2.a;
        // Cleared before any outcome, so a second delivery for the same request fails the null
        // check above.
        salesLookupController.pendingGeneration = null;
        if (!kb.i_2.a(responseSource.getName(), "OK")) {
          AccessState lookupError = AppUtils.toLookupError(responseSource.getName());
          // Errors whose AccessState resets the session clear all lookup state and are logged by
          // name; other errors, including ones with no mapping, reach the consumer as a
          // FailedResult.
          if (lookupError != null && lookupError.resetsSession) {
            salesLookupController.clearState();
            categoryActionHandler.a(responseSource.getName());
          }
          else {
            consumer.a(new FailedResult(responseSource.getName()));
          }
          return wa.k_2.a;
        }
        Object parsed;
        try {
          kb.j_2 lambda = (kb.j_2) payload;
          JSONObject data = responseSource.getData();
          // Missing data is thrown so it is reported as LOOKUP_INVALID_RESPONSE, exactly like a
          // parser failure.
          if (data == null) {
            throw new IllegalArgumentException("Required value was null.");
          }
          parsed = ((jb.l_2) lambda).a(data);
        } catch (Exception e) {
          consumer.a(new FailedResult("LOOKUP_INVALID_RESPONSE"));
          return wa.k_2.a;
        }
        // Checked again after parsing; if the session ended or the generation moved on, the parsed
        // value is dropped and neither consumer is called.
        if (!session2.lifecycle.isAlive() || salesLookupController.generation != requestId) {
          return wa.k_2.a;
        }
        Candidate candidate = responseSource.getResult();
        // Same guard repeated after reading the result.
        if (!session2.lifecycle.isAlive() || salesLookupController.generation != requestId) {
          return wa.k_2.a;
        }
        jb.l_2 consumer2 = (jb.l_2) callback;
        // Only an accepted result is stored as scope; the callback gets the parsed value before
        // the consumer gets Ready, and a missing or rejected result clears state and logs
        // LOOKUP_SCOPE_CHANGED.
        if (candidate != null && session2.acceptScope(candidate)) {
          salesLookupController.scope = candidate;
          consumer2.a(parsed);
          consumer.a(new Ready(parsed, candidate));
        }
        else {
          salesLookupController.clearState();
          categoryActionHandler.a("LOOKUP_SCOPE_CHANGED");
        }
        return wa.k_2.a;
      }
    case 2: {
        LookupStatus lookupStatus = (LookupStatus) o;
        lookupStatus.getClass();
        ProductExtension productExtension = (ProductExtension) target;
        // A status for a product extension that has moved to another session or request is
        // ignored.
        if (ProductExtension.isCurrent((ProductExtension) productExtension, (CustomerData) session, requestId)) {
          // copyReserved is cleared for every status. Only ordinal 3 sets it again, and unlisted ordinals
          // just post nothing new.
          productExtension.copyReserved = false;
          // An error code takes priority over the ordinal, and then dataSource is left unchanged.
          if (lookupStatus.errorCode != null) {
            productExtension.runIfActive(new SwitchingLambda(15, AppUtils.toLookupError(lookupStatus.errorCode), productExtension));
          } else {
            switch (lookupStatus.ordinal()) {
              case 1:
                productExtension.dataSource = AccessState.PRODUCT_UNAVAILABLE;
                ProductExtension.postPending(productExtension);
                break;
              case 2:
                productExtension.dataSource = AccessState.PRODUCT_EMPTY;
                ProductExtension.postPending(productExtension);
                break;
              case 3:
                // Ordinal 3 saves a continuation under copyKey: the view's current scroll offset
                // and sort order, or 0 and false without an active view, replace those in payload,
                // while expires, query and selection are kept.
                wa.d_2 scrollState = null;
                ProductLookupView keyboardHost = productExtension.activeLoader;
                if (keyboardHost != null) {
                  scrollState = new wa.d_2(keyboardHost.bodyScroll.getScrollY(), keyboardHost.sortAscending);
                }
                Map map = ((CustomerData) session).getScrollStates();
                if (map != null) {
                  String str = productExtension.copyKey;
                  Continuation continuation = (Continuation) payload;
                  int intValue = scrollState != null ? ((Number) scrollState.a).intValue() : 0;
                  boolean booleanValue = scrollState != null ? ((Boolean) scrollState.b).booleanValue() : false;
                  long expires = continuation.expires;
                  String query = continuation.query;
                  Cache cache = continuation.selection;
                  query.getClass();

                  map.put(str, new Continuation(expires, query, cache, intValue, booleanValue));
                }
                // pendingCount takes the size of the list carried in callback before the reserved
                // copy is posted.
                productExtension.pendingCount = ((ArrayList) callback).size();
                productExtension.copyReserved = true;
                ProductExtension.postPending(productExtension);
                break;
              case 6:
                productExtension.dataSource = AccessState.PRODUCT_RESTRICTED;
                ProductExtension.postPending(productExtension);
                break;
              case 8:
                ProductExtension.postPending(productExtension);
                break;
            }
          }
        }
        return wa.k_2.a;
      }
    case 3: {
        jb.l_2 consumer = (jb.l_2) o;
        consumer.getClass();
        OctopusInputMethodService octopusInputMethodService = (OctopusInputMethodService) target;
        // Editing state and composition are cleared first, whichever way this branch ends.
        OctopusInputMethodService.resetEditing(octopusInputMethodService);
        octopusInputMethodService.clearComposition2();
        // Delivery is deferred only when input is active and the snapshot has non-empty preedit;
        // otherwise the consumer gets TRUE at once.
        if (!octopusInputMethodService.inputSuspended && !octopusInputMethodService.finishingInput) {
          EngineSnapshot engineSnapshot = octopusInputMethodService.currentSnapshot;
          String preedit = engineSnapshot != null ? engineSnapshot.getDisplayPreedit() : null;
          if (preedit != null && preedit.length() != 0) {
            long l = octopusInputMethodService.sessionId2;
            // The consumer is stored as pendingCallback and also passed to CommitCandidateLambda
            // together with sessionId2, requestId and the editor objects.
            octopusInputMethodService.pendingCallback = consumer;
            SessionController sessionController = octopusInputMethodService.controller;
            if (sessionController != null) {
              sessionController.requestDelivery(l, new CommitCandidateLambda(octopusInputMethodService, l, consumer, requestId, (InputConnection) session, (EditorInfo) payload, (EditorPolicy) callback));
              return wa.k_2.a;
            }
            kb.i_2.f("controller");
            throw null;
          }
        }
        consumer.a(Boolean.TRUE);
        return wa.k_2.a;
      }
    case 4: {
        Object value = ((wa.f) o).a;
        PhraseManagerActivity manager = (PhraseManagerActivity) target;
        // Only the latest save request is handled; an older result leaves the saving flag, state
        // and message untouched.
        if (requestId == manager.requestId) {
          manager.setSaving(false);
          UserPhrases original = (UserPhrases) session;
          jb.a_2 onDone = (jb.a_2) payload;
          // failed is set when the value is a wa.e_2; the exception read below comes from the same
          // value.
          boolean failed = value instanceof wa.e_2;
          UiAction uiAction = UiAction.SAVE;
          if (!failed) {
            UserPhrases saved = (UserPhrases) value;
            manager.recordOutcome(uiAction, ActionOutcome.SUCCESS);
            // If the saved phrases carry a different identity, search, selection and pending
            // groups are reset and the screen returns to the list.
            if (!kb.i_2.a(saved.identity, original.identity)) {
              manager.searchQuery = "";
              manager.clearSelection();
              manager.discardPendingGroups();
              manager.screen = "list";
            }
            manager.state = saved;
            manager.errorMessage = "";
            manager.externallyChanged = false;
            onDone.b();
            manager.refreshUi();
          }
          jb.l_2 consumer = (jb.l_2) callback;
          Throwable exception = wa.f.a(value);
          if (exception != null) {
            manager.recordOutcome(uiAction, ActionOutcome.FAILURE);
            String text = exception.getMessage();
            if (text == null) {
              text = "";
            }
            String message = null;
            // Each known error code maps to its own message; any other text, including an empty
            // message, gets the generic retry message.
            switch (text) {
              case "PHRASE_CONFLICT":
                message = "话术已在其他页面更新，本次未覆盖。草稿已保留，请刷新后核对。";
                break;
              case "PHRASE_DUPLICATE":
                message = "这条话术正文已存在。";
                break;
              case "PHRASE_READ_ONLY":
                message = "当前授权仅可浏览个人话术，草稿已保留。";
                break;
              case "PHRASE_TOO_LONG":
                message = "内容超出长度上限，草稿已保留。";
                break;
              case "PHRASE_LIMIT":
                message = "最多100条话术，请先删除不需要的内容。";
                break;
              case "PHRASE_GROUP_LIMIT":
                message = "最多30个分组。";
                break;
              case "PHRASE_GROUP_NAME_INVALID":
                message = "分组名称不能为空，且不能使用“全部”或“未分组”。";
                break;
              case "PHRASE_GROUP_DUPLICATE":
                message = "已有同名分组。";
                break;
              case "PHRASE_UNCONFIRMED":
                message = "上次保存尚未确认，请先核对保存结果，草稿已保留。";
                break;
              case "PHRASE_IDENTITY_CHANGED":
                message = "账号或话术库已变化，请重新打开当前话术。";
                break;
              case "PHRASE_IMPORT_INCOMPATIBLE":
                message = "本机内容超出云端限制（标题40字、组名20字、含未分组共30组）或分组名重复；原内容已保留，请先调整再导入。";
                break;
              default:
                message = "保存失败，内容已保留，可以直接重试。";
            }
            manager.errorMessage = message;
            // A conflict also flags the phrases as externally changed.
            if (text.equals("PHRASE_CONFLICT")) {
              manager.externallyChanged = true;
            }
            // UNCONFIRMED and READ_ONLY copy the current state with different masks, and a null
            // state stays null.
            if (text.equals("PHRASE_UNCONFIRMED")) {
              UserPhrases userPhrases2 = manager.state;
              manager.state = userPhrases2 != null ? UserPhrases.copy(userPhrases2, 0L, null, null, 57087) : null;
            }
            if (text.equals("PHRASE_READ_ONLY")) {
              UserPhrases userPhrases3 = manager.state;
              manager.state = userPhrases3 != null ? UserPhrases.copy(userPhrases3, 0L, null, null, 57343) : null;
            }
            // An identity change resets the whole manager instead of reporting; otherwise the
            // message goes to the consumer when one was given, else the UI is refreshed.
            if (text.equals("PHRASE_IDENTITY_CHANGED")) {
              manager.resetAll();
            }
            else if (consumer != null) {
              consumer.a(manager.errorMessage);
            }
            else
            {
              manager.refreshUi();
            }
          }
          // Runs after both success and failure, as long as the request was current.
          PhraseManagerActivity.reloadIfPending(manager);
        }
        return wa.k_2.a;
      }
    default: {
        // The stock index arrives as o and is applied only while the view still matches requestId
        // and action, just before its content is reloaded.
        int intValue = ((Number) o).intValue();
        ProductLookupView keyboardHost = (ProductLookupView) target;
        jb.a_2 action = (jb.a_2) session;
        if (ProductLookupView.isCurrent(keyboardHost, requestId, action)) {
          keyboardHost.stockIndex = intValue;
          ProductLookupView.reloadContent(keyboardHost, (ProductSearchState) payload, action, (ImageLoader2) callback);
        }
        return wa.k_2.a;
      }
    }
  }
}
