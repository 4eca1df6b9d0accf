/*
 * Holds five unrelated deferred actions behind one b(), chosen by constructor: writing a share
 * authorization (0), scheduling a readiness retry (1), applying a candidate-bar edit key (2),
 * laying out the candidate toolbar (3) and loading more product results (4). The subject, target
 * and extra fields hold different objects per mode and are cast back in each case. deadline holds
 * an expiry time or a token. Modes 2 to 4 compare deadline with their view's current state and do
 * nothing once it has changed.
 */
package app.dalberel;

import android.widget.Button;

import app.customer.SearchMode;
import dev.octopus.ime.extension.commerce.ProductExtension;
import dev.octopus.ime.service.OctopusInputMethodService;
import app.state.Logger2;
import bridge.Callback;
import app.ime.input.ConfigurationResume;
import app.ime.input.RebindTask;
import app.keyboard.CandidateBar;
import app.keyboard.KeyType;
import app.keyboard.LegendButton;
import app.keyboard.ProductLookupView;
import app.keyboard.ProductSearchState;
import dalberel.DalbeRelManager;
import text.Patterns;

import java.util.List;

import org.json.JSONObject;

public final class ShareTask extends kb.j_2 implements jb.a_2 {

    public final int mode;

    public final Object subject;

    public final Object target;

    public final Object extra;

    public final long deadline;

    /**
     * Mode 0: str is the store id, j10 the expiry in wall-clock milliseconds, str2 the epoch.
     */
    public ShareTask(String str, long j10, DalbeRelManager dalbeRelManager, String str2) {
        super(0);
        this.mode = 0;
        this.subject = str;
        this.deadline = j10;
        this.extra = dalbeRelManager;
        this.target = str2;
    }

    @Override
    public final Object b() {
        try {
            boolean z = false;
            wa.k_2 unit = wa.k_2.a;
            switch (this.mode) {
                case 0: {
                    DalbeRelManager dalbeRelManager = (DalbeRelManager) this.extra;
                    String storeId = (String) this.subject;
                    // The store id is checked against a 1-to-128 character pattern of letters,
                    // digits, underscore and hyphen, and the expiry must be later than now;
                    // otherwise HOST_SHARE_INVALID is logged and null returned.
                    if (Patterns.matches("[A-Za-z0-9_-]{1,128}", storeId)) {
                        WallClock wallClock = WallClock.INSTANCE;
                        if (this.deadline > ((Number) wallClock.b()).longValue()) {
                            // The wall clock is read twice, once for the expiry test and once for
                            // issuedWall, so the two readings can differ slightly; boot comes from
                            // the store's primary DeviceStateProbe.
                            JSONObject authorization = new JSONObject().put("epoch", (String) this.target).put("storeId", storeId).put("expiresAt", this.deadline).put("issuedWall", ((Number) wallClock.b()).longValue()).put("issuedElapsed", ((Number) ElapsedClock.INSTANCE.b()).longValue()).put("boot", ((DeviceStateProbe) dalbeRelManager.primary).b());
                            authorization.getClass();
                            dalbeRelManager.writeJsonFile("authorization.json", authorization);
                            return unit;
                        }
                    }
                    Logger2.illegalArgument("HOST_SHARE_INVALID");
                    return null;
                }
                case 1: {
                    kb.p_2 resultRef = (kb.p_2) this.subject;
                    OctopusInputMethodService octopusInputMethodService = (OctopusInputMethodService) this.target;
                    ConfigurationResume pending = (ConfigurationResume) this.extra;
                    RebindTask task = new RebindTask(octopusInputMethodService, pending, 0);
                    int readinessState = OctopusInputMethodService.READINESS_STATE;
                    // The value from scheduleReadinessRetry is both assigned into resultRef and
                    // returned.
                    return resultRef.b = octopusInputMethodService.scheduleReadinessRetry(pending, this.deadline, task);
                }
                case 2: {
                    KeyType keyType = (KeyType) this.extra;
                    CandidateBar candidateBar = (CandidateBar) this.target;
                    // Mode 2 acts only while the bar is in the editing layout with the same edit
                    // tick the task was made with, and a key is applied only if the bar is not
                    // disabled.
                    if (kb.i_2.a(candidateBar.layoutName, "editing") && this.deadline == candidateBar.editTick && (!candidateBar.disabled || keyType == null)) {
                        if (keyType != null) {
                            candidateBar.colorScheme.onFlagChanged(keyType, candidateBar.compactLayout);
                        } else if (kb.i_2.a((String) this.subject, "选择")) {
                            candidateBar.compactLayout = !candidateBar.compactLayout;
                            candidateBar.rebuildBoard();
                        } else {
                            candidateBar.colorScheme.onFinish();
                            candidateBar.resetInput();
                        }
                    }
                    return unit;
                }
                case 3: {
                    CandidateBar candidateBar = (CandidateBar) this.subject;
                    LegendButton legendButton = candidateBar.activeKey;
                    kb.p_2 backRef = (kb.p_2) this.target;
                    Object value = backRef.b;
                    // An unset back reference stops here: kb.i_2.f is called with "back", and
                    // throw null ends the method.
                    if (value == null) {
                        kb.i_2.f("back");
                        throw null;
                    }
                    Button button = (Button) value;
                    // Layout is scheduled only while the active key is still this back button and
                    // isCandidatesUnchanged accepts the token and list; z is true only when the
                    // button is focused outside touch mode.
                    if (legendButton == button && CandidateBar.isCandidatesUnchanged(this.deadline, candidateBar, (List) this.extra, button)) {
                        Object value2 = backRef.b;
                        if (value2 == null) {
                            kb.i_2.f("back");
                            throw null;
                        }
                        if (((Button) value2).isFocused()) {
                            Object value3 = backRef.b;
                            if (value3 == null) {
                                kb.i_2.f("back");
                                throw null;
                            }
                            if (!((Button) value3).isInTouchMode()) {
                                z = true;
                            }
                        }
                        CandidateBar.scheduleToolbarLayout(candidateBar, z);
                    }
                    return unit;
                }
                default: {
                    ProductLookupView productLookupView = (ProductLookupView) this.subject;
                    // Mode 4 proceeds only while requestToken still equals the task's token and
                    // isCurrent agrees, and then only if the search is idle, has more results and
                    // has no error.
                    if (productLookupView.requestToken == this.deadline && ProductLookupView.isCurrent(productLookupView, this.deadline, (jb.a_2) this.extra)) {
                        ProductSearchState state = (ProductSearchState) this.target;
                        if (!state.loading && state.hasMore && state.error == null) {
                            Callback extensionHost = productLookupView.extensionHost;
                            ProductExtension productExtension = (ProductExtension) extensionHost.value;
                            // retryLimit becomes the visible product count plus 15, e.g. 30
                            // visible products give 45, before the MORE selection is posted.
                            productExtension.retryLimit = ProductExtension.filterVisible(productExtension, productExtension.headerState.state.products).size() + 15;
                            ProductExtension.postSelection((ProductExtension) extensionHost.value, SearchMode.MORE, null, 6);
                        }
                    }
                    return unit;
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Mode 1: the result reference, the service and the pending resume, with j10 passed on to
     * scheduleReadinessRetry.
     */
    public ShareTask(kb.p_2 resultRef, OctopusInputMethodService octopusInputMethodService, ConfigurationResume configurationResume, long j10) {
        super(0);
        this.mode = 1;
        this.subject = resultRef;
        this.target = octopusInputMethodService;
        this.extra = configurationResume;
        this.deadline = j10;
    }

    /**
     * Mode 2: j10 is the edit tick to match, keyType may be null, and str is the key label.
     */
    public ShareTask(CandidateBar candidateBar, long j10, KeyType keyType, String str) {
        super(0);
        this.mode = 2;
        this.target = candidateBar;
        this.deadline = j10;
        this.extra = keyType;
        this.subject = str;
    }

    /**
     * Mode 3: j10 and list are passed to isCandidatesUnchanged, and backRef must hold the back
     * button by the time b() runs.
     */
    public ShareTask(CandidateBar candidateBar, kb.p_2 backRef, long j10, List list) {
        super(0);
        this.mode = 3;
        this.subject = candidateBar;
        this.target = backRef;
        this.deadline = j10;
        this.extra = list;
    }

    /**
     * Mode 4: j10 is the request token that must still be current when b() runs.
     */
    public ShareTask(ProductLookupView productLookupView, long j10, ProductSearchState productSearchState, jb.a_2 action) {
        super(0);
        this.mode = 4;
        this.subject = productLookupView;
        this.deadline = j10;
        this.target = productSearchState;
        this.extra = action;
    }

    /**
     * Throws the caught throwable itself, so checked exceptions escape undeclared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
