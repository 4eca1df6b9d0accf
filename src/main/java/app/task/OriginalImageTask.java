/*
 * Checks a product's images and downloads their original-size versions, in one of two modes chosen
 * by the constructor used. Mode 1 runs when the lookup image view is visible. It marks which tiles
 * are already loading and updates the summary and progress UI. It then checks the session, the
 * product selection, the page token and the matched images, registers a new cancel handler in the
 * session's currentCancel, and starts the download. As the continuation of that download it passes
 * a mode-0 task built with the first constructor. Mode 0 schedules the per-URL downloads, then
 * either runs the completion step at once or leaves it in the shared result holder.
 */
package app.task;

import android.os.Handler;
import android.view.ContextThemeWrapper;

import app.camerax.PluginUtils;
import app.customer.FieldComparator;
import app.customer.Outcome;
import app.customer.SwitchingLambda;
import app.keyboard.ActionLambda;
import app.keyboard.ImageDragSession;
import app.keyboard.ImageKey;
import app.keyboard.LookupImageView;
import app.keyboard.OriginalImageProgressUpdater;
import app.keyboard.PresetTask;
import app.keyboard.ProductLookupView;
import app.keyboard.StockStatus;
import app.octopus.ImageError;
import app.util.MiscUtils;

import dev.octopus.ime.extension.commerce.ProductExtension;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class OriginalImageTask extends kb.j_2 implements jb.a_2 {
  // 0: runs the original-image downloads, 1: checks the selection and starts them
  public final int kind;
  /**
   * Each field below holds a different object depending on kind, and b() casts them differently in
   * each branch, so a field's name fits only one of its uses.
   */
  public final Object loaderHandle;
  public final kb.p_2 cancelSignal, resultHolder;
  public final Object productHandle, owner;
  public final Object session, requestHandle;
  public final List images, targets;
  public final Object pageState;
  public final Serializable imageSpec, callback;
  public final kb.l_2 loadState;

  /**
   * Builds a mode-0 task; the error callback goes into imageSpec and the share action into
   * callback, which b() casts back in case 0.
   */
  public OriginalImageTask(LookupDispatcher dispatcher, ArrayList urls, CustomerData dataSession, kb.p_2 cancelRef, kb.p_2 resultRef, Candidate candidate, ActionListener listener, OriginalImageProgressUpdater progressUpdater, WechatShareAction wechatShareAction, ArrayList items, kb.l_2 doneFlag, InsertTextMapping insertMapping, SwitchingLambda errorCallback) {
    super(0);
    this.kind = 0;
    this.owner = dispatcher;
    this.images = urls;
    this.session = dataSession;
    this.cancelSignal = cancelRef;
    this.resultHolder = resultRef;
    this.productHandle = candidate;
    this.requestHandle = listener;
    this.loaderHandle = progressUpdater;
    this.callback = wechatShareAction;
    this.targets = items;
    this.loadState = doneFlag;
    this.pageState = insertMapping;
    this.imageSpec = errorCallback;
  }

  /**
   * Builds a mode-1 task; owner receives the set that b() refills with the positions of ready
   * images, and loaderHandle receives the visibility check.
   */
  public OriginalImageTask(kb.p_2 cancelRef, kb.p_2 resultRef, LinkedHashSet readyIndices, List imageKeys, List imageTargets, ProductLookupView lookupView, Object candidate, LookupImageView imageView, jb.a_2 visibilityCheck, kb.p_2 summaryRef, kb.l_2 doneFlag, kb.p_2 pageRef, kb.p_2 specRef) {
    super(0);
    this.kind = 1;
    this.cancelSignal = cancelRef;
    this.resultHolder = resultRef;
    this.owner = readyIndices;
    this.images = imageKeys;
    this.targets = imageTargets;
    this.session = lookupView;
    this.productHandle = candidate;
    this.requestHandle = imageView;
    this.loaderHandle = visibilityCheck;
    this.callback = summaryRef;
    this.loadState = doneFlag;
    this.pageState = pageRef;
    this.imageSpec = specRef;
  }

  @Override
  public final Object b() {
    wa.k_2 unit = wa.k_2.a;
    int kind = this.kind;
    kb.l_2 doneFlag = this.loadState;
    Serializable spec = this.imageSpec;
    Object pageRef = this.pageState;
    Object candidate = this.productHandle;
    Object loader = this.loaderHandle;
    Object ownerRef = this.owner;
    Object sessionRef = this.session;
    ImageError imageError = ImageError.UNAVAILABLE;
    Serializable callbackRef = this.callback;
    Object request = this.requestHandle;
    switch (kind) {
      case 0: {
        Handler mainHandler = ImageDragSession.mainHandler;
        LookupDispatcher supervisor = (LookupDispatcher) ownerRef;
        ContextThemeWrapper contextThemeWrapper = supervisor.context;
        ArrayList urls = (ArrayList) this.images;
        String packageName = supervisor.imeBinding.info.packageName;
        CustomerData dataSession = (CustomerData) sessionRef;
        app.cache.FileIndex ruleSession = dataSession.pendingGate;
        kb.p_2 ruleRegex = this.cancelSignal;
        RetryContinuation ruleIndex = new RetryContinuation(dataSession, ruleRegex, (Candidate) candidate, (ActionListener) request, supervisor, (OriginalImageProgressUpdater) loader);
        WechatShareAction wechatShareAction = (WechatShareAction) callbackRef;
        ArrayList items = (ArrayList) this.targets;
        InsertTextMapping layerChangeNotifier = (InsertTextMapping) pageRef;
        SwitchingLambda switchingLambda = (SwitchingLambda) spec;
        LayerLoader loadCallback = new LayerLoader(dataSession, wechatShareAction, ruleRegex, (Candidate) candidate, (ActionListener) request, supervisor, items, doneFlag, layerChangeNotifier, switchingLambda);
        WechatShareAction action = new WechatShareAction(ruleRegex, dataSession, (Candidate) candidate, (ActionListener) request, supervisor, switchingLambda, items, doneFlag, layerChangeNotifier);
        ArrayList completed = new ArrayList();
        ArrayList failures = new ArrayList();
        kb.l_2 flag = new kb.l_2();
        jb.a_2 action2;
        // The download limit is one to nine URLs; for example, ten URLs are never scheduled, the
        // share action gets UNAVAILABLE and the preset unit task becomes the completion step.
        if (urls.isEmpty() || urls.size() > 9) {
          action.invoke(imageError);
          action2 = PresetTask.UNIT_TASK_1;
        } else {
          // scheduleDownloads fills completed, failures and flag, and the ActionLambda built next
          // is given those same objects.
          PluginUtils.scheduleDownloads(0, ruleIndex, loadCallback, action, contextThemeWrapper, packageName, urls, completed, failures, ruleSession, flag);
          action2 = new ActionLambda(flag, failures, completed, 2);
        }
        jb.a_2 currentCancel = dataSession.currentCancel;
        Object cancel = ruleRegex.b;
        // The cancel holder must already hold a value, which mode 1 sets before starting the
        // download; if it is unset, throw null raises a NullPointerException.
        if (cancel == null) {
          kb.i_2.f("cancel");
          throw null;
        }
        // still the active download: hand the result over instead of running it
        if (currentCancel == (jb.a_2) cancel) {
          this.resultHolder.b = action2;
          return unit;
        }
        // The session has moved on to another cancel handle, so nothing will collect the step
        // later and it runs right away.
        action2.b();
        return unit;
      }
      default: {
        kb.p_2 ruleIndexRef = (kb.p_2) callbackRef;
        ProductLookupView searchCommandRef = (ProductLookupView) sessionRef;
        Set loadingTiles = searchCommandRef.loadingTiles;
        LinkedHashSet ruleUrlSet = (LinkedHashSet) ownerRef;
        LookupImageView dataSessionRef = (LookupImageView) request;
        jb.a_2 layerKeyRef = (jb.a_2) loader;
        // When the view is not visible by this check, nothing is changed and the final return is
        // reached.
        if (ProductLookupView.isVisibleNow(dataSessionRef, (jb.a_2) layerKeyRef)) {
          kb.p_2 layerSpecRef = this.cancelSignal;
          // Before recomputing, b() is called on whatever the cancel holder still held, and both
          // holders and the ready set are emptied, so state from an earlier run never mixes with
          // this one.
          jb.a_2 previousCancel = (jb.a_2) layerSpecRef.b;
          if (previousCancel != null) {
            previousCancel.b();
          }
          layerSpecRef.b = null;
          kb.p_2 resultRef = this.resultHolder;
          resultRef.b = null;
          ruleUrlSet.clear();
          List listKey = this.images;
          // Stores positions, not keys: with image keys [A, B, C] and loadingTiles {A, C},
          // ruleUrlSet becomes {0, 2}.
          mb.a_2 indices = xa.l_2.P((Collection) listKey);
          ArrayList readyIndices = new ArrayList();
          Iterator indexIterator = indices.iterator();
          while (true) {
            mb.b_2 intRange = (mb.b_2) indexIterator;
            if (!intRange.c) {
              break;
            }
            Object index = intRange.next();
            if (loadingTiles.contains(listKey.get(((Number) index).intValue()))) {
              readyIndices.add(index);
            }
          }
          ruleUrlSet.addAll(readyIndices);
          // When every image is ready the fixed checking text is shown; otherwise the text is
          // built from the ready count and the total, e.g. 2 and 3.
          String summary = ruleUrlSet.size() == listKey.size() ? "正在核对原图" : ic.b_2.i(ruleUrlSet.size(), listKey.size(), "原图准备中 ", "/");
          List<wa.d_2> ruleIndexList = this.targets;
          ProductLookupView.updateSummary(ruleIndexRef, searchCommandRef, ruleIndexList, summary);
          // Each tile shows full progress (1.0) when its key is already loading and zero
          // otherwise.
          for (wa.d_2 pair : ruleIndexList) {
            ImageKey imageKey = (ImageKey) pair.a;
            LookupImageView searchCommand = (LookupImageView) pair.b;
            boolean ready = loadingTiles.contains(imageKey);
            searchCommand.showProgress(ready ? "原图已就绪" : "等待下载原图", ready ? 1.0f : 0.0f, null);
          }
          bridge.Callback extensionHost = searchCommandRef.extensionHost;
          LookupImageView layerKey2 = (LookupImageView) request;
          // These three helpers are created before any check, so layerLoader2 can report the early
          // failures below.
          OriginalImageProgressUpdater ruleIndexLoader = new OriginalImageProgressUpdater(ruleUrlSet, searchCommandRef, listKey, ruleIndexList, layerKey2, (jb.a_2) layerKeyRef, ruleIndexRef);
          WechatShareAction wechatShareAction2 = new WechatShareAction(resultRef, listKey, doneFlag, (kb.p_2) pageRef, layerKey2, (jb.a_2) layerKeyRef, ruleIndexList, ruleIndexRef, searchCommandRef);
          ImageLoadContinuation layerLoader2 = new ImageLoadContinuation(layerKey2, (jb.a_2) layerKeyRef, (kb.p_2) spec, ruleIndexList, ruleIndexRef, searchCommandRef);
          ProductExtension productExtension = (ProductExtension) extensionHost.b;
          CustomerData dataSession3 = productExtension.currentSession();
          Candidate productSelection = productExtension.productSelection;
          // Each early failure reports through layerLoader2 and leaves CANCEL_UNAVAILABLE in
          // cancelSignal where a cancel handle would otherwise go.
          if (dataSession3 == null) {
            layerLoader2.invoke(imageError);
            layerSpecRef.b = Outcome.CANCEL_UNAVAILABLE;
            return unit;
          }
          LookupDispatcher ownerSession = dataSession3.dispatcher;
          // The selection is compared by reference, so an equal but distinct Candidate object is
          // still refused.
          if (productSelection == null || productSelection != candidate || listKey.isEmpty()) {
            layerLoader2.invoke(imageError);
            layerSpecRef.b = Outcome.CANCEL_UNAVAILABLE;
            return unit;
          }
          Iterable iterable = (Iterable) listKey;
          // every image must belong to the product page that is shown now
          if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator sessionToken = iterable.iterator();
            while (sessionToken.hasNext()) {
              ImageKey item = (ImageKey) sessionToken.next();
              if (!kb.i_2.a(productExtension.pageToken, item.productId)) {
                layerLoader2.invoke(imageError);
                layerSpecRef.b = Outcome.CANCEL_UNAVAILABLE;
                return unit;
              }
            }
          }
          // A reserved copy or any loading state, in the header or in the stock status, refuses
          // the request instead of waiting.
          if (productExtension.copyReserved || productExtension.headerState.state.loading || productExtension.loadState == StockStatus.LOADING) {
            layerLoader2.invoke(imageError);
            layerSpecRef.b = Outcome.CANCEL_UNAVAILABLE;
            return unit;
          }
          // The keys are sorted with FieldComparator(3) before matching; a null result is reported
          // as RESULTS_CHANGED rather than UNAVAILABLE.
          ArrayList matchedItems = PluginUtils.matchImages(dataSession3, productSelection, xa.k_2.z0(iterable, new FieldComparator(3)), productExtension.headerState.state.providerType);
          ImageError imageError2 = ImageError.RESULTS_CHANGED;
          if (matchedItems == null) {
            layerLoader2.invoke(imageError2);
            layerSpecRef.b = Outcome.CANCEL_RESULTS_CHANGED;
            return unit;
          }
          // From here on, failures go through ruleSessionKey, which wraps the extension and
          // layerLoader2, and cancelSignal receives NoOpAction.ALT_INSTANCE instead of an outcome.
          SwitchingLambda ruleSessionKey = new SwitchingLambda(16, productExtension, layerLoader2);
          SnapshotController ruleSessionData = dataSession3.snapshots;
          NoOpAction extensionRef = NoOpAction.ALT_INSTANCE;
          // The session must be active and not closing; the IME session must be valid; the
          // dispatcher must not be retrying; and product images must be enabled.
          if (!dataSession3.isActive() || !ownerSession.imeBinding.service.isSessionValid(ownerSession.imeBinding.session) || ownerSession.retrying || !ownerSession.extension.productImages || dataSession3.closing) {
            ruleSessionKey.invoke(imageError);
            layerSpecRef.b = extensionRef;
            return unit;
          }
          ActionListener stamp = ruleSessionData.getStamp(productSelection);
          if (stamp == null) {
            ruleSessionKey.invoke(imageError2);
            layerSpecRef.b = extensionRef;
            return unit;
          }
          // Matches must number one to nine and contain no duplicates; for example, four matches
          // with only three unique values are refused as RESULTS_CHANGED.
          if (matchedItems.isEmpty() || matchedItems.size() > 9 || app.bridge.PluginUtils.countUnique(matchedItems) != matchedItems.size()) {
            ruleSessionKey.invoke(imageError2);
            layerSpecRef.b = extensionRef;
            return unit;
          }
          // a new stamp drops the running download and its gate
          if (dataSession3.boundAction != stamp) {
            jb.a_2 action = dataSession3.currentCancel;
            if (action != null) {
              action.b();
            }
            dataSession3.pendingGate = new app.cache.FileIndex();
            dataSession3.boundAction = stamp;
          }
          // The original items come from the same snapshot controller that supplied the stamp, so
          // a null list means the snapshot no longer fits the selection.
          ArrayList originalItems = ruleSessionData.buildItemList(productSelection, matchedItems);
          if (originalItems == null) {
            ruleSessionKey.invoke(imageError2);
            layerSpecRef.b = extensionRef;
            return unit;
          }
          ArrayList originalUrls = new ArrayList(xa.m_2.X(originalItems, 10));
          for (Object item : originalItems) {
            String str2 = ((AccountRecord) item).url;
            // A URL is kept only when it is non-null and passes the HTTPS check; one failing item
            // aborts the whole batch with MISSING_ORIGINAL.
            String url = str2 != null ? MiscUtils.isSecureHttpsUrl(str2) ? str2 : null : null;
            if (url == null) {
              ruleSessionKey.invoke(ImageError.MISSING_ORIGINAL);
              layerSpecRef.b = extensionRef;
              return unit;
            }
            originalUrls.add(url);
          }
          InsertTextMapping auth = ownerSession.extension.insertMapping;
          if (auth == null) {
            ruleSessionKey.invoke(imageError);
            layerSpecRef.b = extensionRef;
            return unit;
          }
          // The running download is cancelled even when the stamp has not changed, because the
          // block above cancels only when the stamp changes.
          jb.a_2 currentCancel = dataSession3.currentCancel;
          if (currentCancel != null) {
            currentCancel.b();
          }
          // Fresh flag and holders are created for each download, so a continuation from an older
          // run cannot write into this one.
          kb.l_2 downloadFlag = new kb.l_2();
          kb.p_2 downloadResultRef = new kb.p_2(false);
          kb.p_2 downloadCancelRef = new kb.p_2(false);
          CancelHandler layerLoader3 = new CancelHandler(dataSession3, downloadCancelRef, downloadFlag, downloadResultRef);
          // The same handler goes into both the cancel holder and the session's currentCancel;
          // mode 0 compares these two to decide whether to park its completion step.
          downloadCancelRef.b = layerLoader3;
          dataSession3.currentCancel = layerLoader3;
          // The continuation shares downloadCancelRef and downloadResultRef with this call, which
          // lets its case-0 branch leave the completion step in downloadResultRef.
          CustomerData.startOriginalDownload(downloadCancelRef, originalItems, downloadFlag, dataSession3, auth, stamp, productSelection, ownerSession, ruleSessionKey, 0, new OriginalImageTask(ownerSession, originalUrls, dataSession3, downloadCancelRef, downloadResultRef, productSelection, stamp, ruleIndexLoader, wechatShareAction2, originalItems, downloadFlag, auth, ruleSessionKey));
          Object cancel = downloadCancelRef.b;
          if (cancel == null) {
            kb.i_2.f("cancel");
            throw null;
          }
          // The handle is published to cancelSignal so that the next visible run calls b() on it
          // at the start of this branch.
          layerSpecRef.b = (jb.a_2) cancel;
          return unit;
        }
        // Also reached when the view was not visible, with no state changed.
        return unit;
      }
    }
  }
}
