/*
 * Packs the captures of three unrelated callbacks into one function object whose method a switches
 * on a mode fixed by the constructor that ran. Mode 0 starts an original download with a fresh
 * ResultHandler, mode 1 sends a WeChat share request, and mode 2 refreshes lookup views with a
 * drag label. The ten generic slots are cast back to each mode's own types, so a slot's name fits
 * only some modes and each slot must hold the type its mode casts to. a returns the value
 * wa.k_2.a, or null when WeChat rejects the share request.
 */
package app.task;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import dev.octopus.ime.dalberel.DalbeRelMediaProvider;

import app.bridge.DispatchingCallback;
import app.customer.SwitchingLambda;
import app.dalberel.AdmissionCallback;
import app.dalberel.DispatchTask;
import app.dalberel.Listener;
import app.dalberel.ShareRecordReader;
import app.dalberel.WechatClient;
import app.dalberel.WechatShare;
import app.dalberel.WechatShareSession;
import app.keyboard.LookupImageView;
import app.keyboard.ProductLookupView;
import app.logging.Logger;
import app.octopus.ImageError;
import app.octopus.InsetsListener;
import app.octopus.util.OctopusUtils;
import app.state.Logger2;
import app.text.StringFormat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

// One function object shared by three callbacks; the mode picks which one runs.
public final class WechatShareAction extends kb.j_2 implements jb.l_2 {
    /**
     * Set to 0, 1 or 2 by the constructors; a sends any value other than 0 and 1 to the view
     * branch.
     */
    public final int mode;
    /**
     * Mode 1 sets its a to true when it shares an image; mode 2 reads a to decide whether to run
     * the action held in bytesHolder.
     */
    public final kb.l_2 flagHolder;
    public final Object sourceRef;
    public final Object itemsHolder;
    public final Object bytesHolder;
    /**
     * Holds an AtomicBoolean only in mode 1; mode 0 stores an ActionListener here and mode 2 a
     * LookupImageView.
     */
    public final Object cancelled;
    public final Object callbackHolder;
    public final Object listHolder;
    public final Serializable textHolder;
    public final Object contextHolder;

    /**
     * Mode 2 constructor; the action is stored cast to kb.g_2, matching the double cast the view
     * branch applies when reading it back.
     */
    public WechatShareAction(kb.p_2 ref, List list, kb.l_2 boolHolder, kb.p_2 ref2, LookupImageView lookupImageView, final jb.a_2 action, final List list2, kb.p_2 ref3, ProductLookupView productLookupView) {
        super(1);
        this.mode = 2;
        this.sourceRef = ref;
        this.itemsHolder = list;
        this.flagHolder = boolHolder;
        this.bytesHolder = ref2;
        this.cancelled = lookupImageView;
        this.callbackHolder = (kb.g_2) action;
        this.listHolder = list2;
        this.textHolder = ref3;
        this.contextHolder = productLookupView;
    }

    @Override
    public final Object a(final Object input) {
        // Every field is copied into a local once so each branch can cast just the slots it uses.
        final int mode = this.mode;
        kb.l_2 flagHolder = this.flagHolder;
        // Default result; only the share branch replaces it with null.
        wa.k_2 unit = wa.k_2.a;
        Object bytesHolder = this.bytesHolder;
        Object contextHolder = this.contextHolder;
        Serializable textHolder = this.textHolder;
        Object listHolder = this.listHolder;
        Object sourceRef = this.sourceRef;
        Object callbackHolder = this.callbackHolder;
        Object cancelled = this.cancelled;
        Object itemsHolder = this.itemsHolder;
        switch (mode) {
            case 0: {
                final ImageError imageError = (ImageError) input;
                final kb.p_2 ref = (kb.p_2) sourceRef;
                final ArrayList list = (ArrayList) textHolder;
                final CustomerData customerData = (CustomerData) itemsHolder;
                final InsertTextMapping customerEntity = (InsertTextMapping) contextHolder;
                final ActionListener actionListener = (ActionListener) cancelled;
                final Candidate candidate = (Candidate) bytesHolder;
                final LookupDispatcher lookupDispatcher = (LookupDispatcher) callbackHolder;
                final SwitchingLambda switchingLambda = (SwitchingLambda) listHolder;
                // The handler gets the same ref, listener, dispatcher and lambda as the download
                // call, plus the incoming ImageError.
                ResultHandler handler = new ResultHandler(candidate, actionListener, customerData, lookupDispatcher, imageError, switchingLambda, ref);
                // Passes the literal 0 and the new handler along with the captured slots, then
                // returns the unit value without waiting.
                CustomerData.startOriginalDownload(ref, list, this.flagHolder, customerData, customerEntity, actionListener, candidate, lookupDispatcher, switchingLambda, 0, handler);
                return unit;
            }
            case 1: {
                final JSONObject request = (JSONObject) input;
                final WechatShareSession session = (WechatShareSession) sourceRef;
                String shareId = session.token1;
                Context context = session.context;
                String mediaUri;
                // Only an image request gets a media URI; any other kind leaves mediaUri null and
                // is shared from the request and byte array.
                if (kb.i_2.a(request.optString("kind"), "image")) {
                    flagHolder.a = true;
                    int noFlags = DalbeRelMediaProvider.NO_FLAGS;
                    dalberel.DalbeRelManager store = session.store;
                    // Reads the stored imagePath for this share token through the store's cache,
                    // then turns it into a Uri with OctopusUtils.verifyDalbeRelUri using the
                    // context and token.
                    Object imagePath = store.runWithCache(new ShareRecordReader(store, shareId, "imagePath", 2));
                    Uri uri = OctopusUtils.verifyDalbeRelUri(context, shareId, (String) imagePath);
                    // Let WeChat read the shared image.
                    context.grantUriPermission("com.tencent.mm", uri, 1);
                    mediaUri = uri.toString();
                } else {
                    mediaUri = null;
                }
                // Set before sending, whatever the kind and whether or not the send succeeds.
                session.cancelled = true;
                Log.i("OctopusWechatShare", "dispatch_started");
                final Listener listener = (Listener) itemsHolder;
                byte[] byteArray = (byte[]) bytesHolder;
                // The completion callback is built from the remaining mode-1 slots plus the
                // listener.
                final AdmissionCallback admissionCallback = new AdmissionCallback((AtomicBoolean) cancelled, (DispatchTask) callbackHolder, (dalberel.DalbeRelManager) listHolder, (String) textHolder, (Context) contextHolder, listener);
                // The listener slot must also be a WechatClient, since its api field sends the
                // request.
                WechatClient wechatClient = (WechatClient) listener;
                IWXAPI api = wechatClient.api;
                Set allowedShareTargets = WechatShare.ALLOWED_SHARE_TARGETS;
                // The request is built from the JSON, token, media URI and bytes; a false return
                // from sendReq is reported as WECHAT_REJECTED and makes a return null.
                if (!api.sendReq(WechatShare.buildShareRequest(request, shareId, mediaUri, byteArray), new DispatchingCallback(20, admissionCallback))) {
                    Logger.report("WECHAT_REJECTED");
                    unit = null;
                }
                return unit;
            }
            default: {
                final InsetsListener insetsListener = (InsetsListener) input;
                final List list3 = (List) itemsHolder;
                // Nothing below runs unless the view check passes; the unit value is returned
                // either way.
                if (ProductLookupView.isVisibleNow((LookupImageView) cancelled, (jb.a_2) (kb.g_2) callbackHolder)) {
                    ((kb.p_2) sourceRef).b = insetsListener;
                    final List rawPairs = (List) listHolder;
                    kb.p_2 ref = (kb.p_2) textHolder;
                    final ProductLookupView productLookupView = (ProductLookupView) contextHolder;
                    // Exactly one item picks the fixed single-image label; any other count, zero
                    // included, goes to StringFormat.concatWithInt, e.g. three items pass 3 with
                    // the two fragments.
                    String string = list3.size() == 1 ? "长按拖动原图" : StringFormat.concatWithInt(list3.size(), "长按拖动 ", " 张原图");
                    Float f = 1.0F;
                    // The summary gets the same label that each paired view receives below.
                    ProductLookupView.updateSummary(ref, productLookupView, rawPairs, string);
                    Iterator it = rawPairs.iterator();
                    while (it.hasNext()) {
                        // Each pair's b must be a LookupImageView; it is shown the label with
                        // progress 1.0 and null as the third argument.
                        wa.d_2 pair = (wa.d_2) it.next();
                        final LookupImageView intObject = (LookupImageView) pair.b;
                        intObject.showProgress(string, f, null);
                    }
                    // The stored action runs only when flagHolder's a is set, which mode 1 does on
                    // an image share.
                    if (flagHolder.a) {
                        ((jb.a_2) ((kb.p_2) bytesHolder).b).b();
                    }
                }
                return unit;
            }
        }
    }

    /**
     * Mode 0 constructor; its slot order differs from the mode 2 one, e.g. the Candidate lands in
     * bytesHolder and the ArrayList in textHolder.
     */
    public WechatShareAction(kb.p_2 ref, CustomerData customerData, Candidate candidate, ActionListener actionListener, LookupDispatcher lookupDispatcher, SwitchingLambda switchingLambda, ArrayList list, kb.l_2 boolHolder, InsertTextMapping customerEntity) {
        super(1);
        this.mode = 0;
        this.sourceRef = ref;
        this.itemsHolder = customerData;
        this.bytesHolder = candidate;
        this.cancelled = actionListener;
        this.callbackHolder = lookupDispatcher;
        this.listHolder = switchingLambda;
        this.textHolder = list;
        this.flagHolder = boolHolder;
        this.contextHolder = customerEntity;
    }

    /**
     * Mode 1 constructor; slots are filled in the order the share branch reads them: session,
     * listener and bytes, then the AtomicBoolean, task, store, text and context that go to
     * AdmissionCallback.
     */
    public WechatShareAction(kb.l_2 boolHolder, WechatShareSession session, Listener listener, byte[] bytes, AtomicBoolean cancelled, DispatchTask dispatchTask, dalberel.DalbeRelManager store, String text,
            Context context) {
        super(1);
        this.mode = 1;
        this.flagHolder = boolHolder;
        this.sourceRef = session;
        this.itemsHolder = listener;
        this.bytesHolder = bytes;
        this.cancelled = cancelled;
        this.callbackHolder = dispatchTask;
        this.listHolder = store;
        this.textHolder = text;
        this.contextHolder = context;
    }
}
