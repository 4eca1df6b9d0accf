/*
 * Runs the coupon panel: createView resets the controller, cancels the dialog's search, builds a
 * CouponPanel, wires the dialog target's listeners and starts a fresh search when the session has
 * no source. loadCoupons sends "search" or "more" requests, and openCoupons switches to one
 * coupon's rules or recipients, which loadCouponDetails fetches. Every request takes a new
 * requestSeq value that its callback captures, and loadingMore blocks a second load while one
 * runs. resetSession, clearFilters and resetAndLoad share the clearing of list, paging and detail
 * state.
 */
package dev.octopus.ime.extension.commerce;

import app.account.AccountCredential;

import android.view.View;

import app.events.Callback;

import app.channel.ChannelDispatcher;

import java.util.ArrayList;

import app.camera2.Utils;

import kb.i_2;

import app.lookup.LookupHandler;

import org.json.JSONObject;

import app.octopus.ApiResponse;
import app.octopus.CloseReason;
import app.octopus.CouponListMode;
import app.octopus.DraftState;
import app.octopus.PanelController;

import app.ime.input.RemoteCallSession;

import app.task.CallbackDispatch;
import app.task.Candidate;
import app.task.CouponLookupTask;
import app.task.CustomerData;
import app.task.LookupDispatcher;
import app.task.ActionListener;
import app.task.PluginContextWrapper;

import store.Cache;

import app.customer.CouponLookupCallback;
import app.customer.CouponLookupHandler;
import app.customer.CouponPanel;
import app.customer.SwitchingLambda;

import xa.v_2;

/**
 * Manages coupon list fetching, pagination, sorting, and detail expansion
 * for the SSPD coupon API.
 */
public final class SspdCouponExtension extends PanelController {
    public CustomerData session;
    public CouponPanel listHolder;

    // ── cache ────────────────────────────────────────────────────────────────
    public final ArrayList entries = new ArrayList();
    /**
     * Emptied by clearFilters, so it is reset whenever another coupon is opened.
     */
    public final ArrayList recipients = new ArrayList();

    // ── scope guards ─────────────────────────────────────────────────────────
    public long requestSeq = 0L;
    /**
     * Candidate sent with "more" requests and required by detail loads; null after any reset.
     */
    public Candidate query = null;

    // ── pagination ───────────────────────────────────────────────────────────
    public int pageSize = 20;
    /**
     * loadCouponDetails asks for pageIndex + 1 when moving forward and for page 1 otherwise.
     */
    public int pageIndex = 0;
    public int totalCount = 0;
    public boolean hasNext = false;
    public String sortKey = "couponNum";
    public boolean sortAscending = false;

    // ── coupon detail state ────────────────────────────────────────────────
    public JSONObject currentCoupon = null;
    public CouponListMode listKind = null;
    public JSONObject pendingPayload = null;

    // ── search state ─────────────────────────────────────────────────────────
    public boolean searching = false;
    /**
     * Set when a list or detail request starts; while it is set, no further load or openCoupons
     * goes ahead.
     */
    public boolean loadingMore = false;
    // Whether the running coupon load appends a further page to the cards already shown.
    public boolean appending = false;
    public boolean hasMorePages = false;
    /**
     * Copied from session.source in createView, where null triggers the first search; every load
     * clears it.
     */
    public String sessionKey = null;
    /**
     * List scroll position saved by openCoupons before it switches to a coupon's details.
     */
    public int scrollOffset = 0;

    public PluginContextWrapper host = null;

    @Override
    public final void onBind(Callback contextRef) {
        this.host = (PluginContextWrapper) contextRef.action;
    }

    @Override
    public final void onShow() {
        resetSession();
    }

    @Override
    public final void onHide() {
        resetSession();
    }

    @Override
    public final void onClose(CloseReason reason) {
        resetSession();
    }

    // ── createView ────────────────────────────────────────────────────────────

    @Override
    public final View createView(CustomerData session) {
        // Resetting first bumps requestSeq, so callbacks from the previous panel no longer match.
        resetSession();
        this.session = session;

        ChannelDispatcher dialog = session.getDialog();
        if (dialog != null) {
            dialog.cancelSearch();
        }

        CouponPanel couponListView = new CouponPanel(this);
        this.listHolder = couponListView;

        // Attach change listeners — listHolder is always set before callbacks run.
        ChannelDispatcher channel = session.getDialog();
        if (channel != null) {
            SwitchingLambda onReady = new SwitchingLambda(19, this, couponListView);
            CallbackDispatch onError = new CallbackDispatch(8, this);
            CustomerData cd = (CustomerData) channel.target;
            cd.moveListener = onReady;
            cd.resizeListener = onError;
        }

        this.sessionKey = session.source;
        couponListView.rebuild();

        // Auto-trigger search for fresh entries
        if (sessionKey == null) {
            resetAndLoad();
        }

        return couponListView;
    }

    public final void resetSession() {
        // The requestSeq bump orphans any request in flight before the session it ran on is closed
        // and dropped.
        requestSeq++;
        CustomerData s = session;
        if (s != null) s.close();
        session = null;
        listHolder = null;
        query = null;
        entries.clear();
        loadingMore = false;
        searching = false;
        hasMorePages = false;
        sessionKey = null;
        clearFilters();
        scrollOffset = 0;
    }

    // ── session validity guard ───────────────────────────────────────────────

    public final boolean isSessionActive() {
        CustomerData s = session;
        return s != null && s.lifecycle.isActive();
    }

    // ── coupon fetching ──────────────────────────────────────────────────────

    /**
     * Fetches the coupon list from the SSPD backend.
     *
     * @param advance when `true`, appends the next page; otherwise starts
     *                a fresh search using the current keyword.
     */
    public final void loadCoupons(boolean advance) {
        // Checked exceptions such as JSONException from put are rethrown unchecked through
        // sneakyThrow.
        try {
            CustomerData s = session;
            if (s == null) return;
            // A call while a load runs is dropped, and an advance is also dropped when no further
            // page is known.
            if (!isSessionActive() || loadingMore) return;
            if (advance && !hasMorePages) return;

            // Pre-increment hands the callback the new value: from 4 the request carries 5, and
            // any later reset or load moves past it.
            long seq = ++requestSeq;
            searching = true;
            loadingMore = true;
            appending = advance;
            sessionKey = null;
            CouponPanel vh = listHolder;
            if (vh != null) vh.rebuild();

            // A fresh search sends the dialog's current query as keyword, or "" without one, and a
            // null Candidate; an advance sends an empty payload with the current query Candidate.
            String method = advance ? "more" : "search";
            JSONObject payload;
            if (advance) {
                payload = new JSONObject();
            } else {
                payload = new JSONObject();
                ChannelDispatcher dialog = s.getDialog();
                DraftState state = null;
                if (dialog != null) {
                    state = ((CustomerData) dialog.target).state;
                }
                String keyword = state != null ? state.query : null;
                payload.put("keyword", keyword == null ? "" : keyword);
            }
            CouponLookupCallback callback = new CouponLookupCallback(
                    this, s, seq, 0);
            s.request(method, payload, advance ? query : null, callback);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Loads the rules or recipients of currentCoupon. It needs a session, a query still valid for
     * it, a coupon, a list kind and no load running, and a forward call also needs hasNext.
     */
    public final void loadCouponDetails(boolean isForward) {
        try {
            CustomerData s = session;
            Candidate q = query;
            if (s == null || q == null) return;
            JSONObject coupon = currentCoupon;
            if (coupon == null) return;
            CouponListMode mode = listKind;
            if (mode == null) return;
            if (!isSessionActive() || loadingMore || !s.isValidFor(q)) return;
            if (isForward && !hasNext) return;

            int page = isForward ? pageIndex + 1 : 1;
            long seq = ++requestSeq;
            loadingMore = true;
            appending = false;
            sessionKey = null;
            CouponPanel vh = listHolder;
            if (vh != null) vh.rebuild();

            // getString throws JSONException when the coupon has no "id", and that is rethrown
            // unchecked.
            String couponId = coupon.getString("id");
            String order = sortKey;
            boolean ascending = sortAscending;
            CouponLookupHandler callback = new CouponLookupHandler(
                    this, s, seq, q, coupon, mode, page, isForward);

            // The request is only sent for a non-retrying "sspd.coupons" dispatcher whose
            // LookupHandler has a coupon handler and a provider passing the "sspd" check, with an
            // idle session and a still-valid query; every other case reports LOOKUP_SCOPE_CHANGED
            // to the callback.
            ActionListener stamp = s.scopes.getStamp(q);
            if (stamp != null) {
                LookupDispatcher dispatcher = s.dispatcher;
                if (!dispatcher.retrying && dispatcher.extension.id.equals("sspd.coupons")) {
                    RemoteCallSession remote = s.remoteCall;
                    LookupHandler rc = remote instanceof LookupHandler ? (LookupHandler) remote : null;
                    if (rc != null && rc.couponHandler != null
                            && i_2.a(((AccountCredential) rc.account.secondary).providerType, "sspd")
                            && !s.busy && s.isValidFor(q)) {
                        Cache cache = s.cache;
                        cache.current = null;
                        cache.keys = v_2.a;
                        JSONObject payload = Utils.jsonOf("couponId", couponId)
                                .put("scopeToken", q.scopeToken)
                                .put("resultToken", q.resultToken)
                                .put("kind", mode == CouponListMode.RULES
                                        ? "couponRules" : "couponRecipients");
                        // Only recipient lists are paged and sorted; a rules request carries just
                        // the coupon id, the tokens and the kind.
                        if (mode == CouponListMode.RECIPIENTS) {
                            payload.put("page", page).put("order", order)
                                    .put("ascending", ascending);
                        }
                        CouponLookupTask cmd = new CouponLookupTask(s, q, mode, couponId, callback);
                        s.sessionController.sendRequest("couponDetails", payload, stamp,
                                "couponDetails", cmd);
                        return;
                    }
                }
            }
            callback.invoke(new ApiResponse("LOOKUP_SCOPE_CHANGED", null));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // ── helpers ──────────────────────────────────────────────────────────────

    public static final String couponErrorMessage(SspdCouponExtension value, String code) {
        // Maps the two sign-in codes, the two change codes and the access code to one message per
        // group; any other code gets the default message, and a null code throws
        // NullPointerException from the String switch.
        switch (code) {
            case "LOGIN_REQUIRED":
            case "LOOKUP_SESSION_INVALID":
                return "请重新登录并授权笑铺";
            case "LOOKUP_RESULTS_CHANGED":
            case "LOOKUP_SCOPE_CHANGED":
                return "优惠券或授权已变化，请刷新";
            case "LOOKUP_ACCESS_DENIED":
                return "当前账号没有优惠券查看或发放权限";
            default:
                return "暂时无法准备优惠券，请刷新后重试";
        }
    }

    /**
     * Restores the detail defaults: no kind or coupon, page 0 with size 20, sorted by "couponNum"
     * with sortAscending false.
     */
    public final void clearFilters() {
        listKind = null;
        recipients.clear();
        currentCoupon = null;
        pendingPayload = null;
        pageSize = 20;
        pageIndex = 0;
        totalCount = 0;
        hasNext = false;
        sortKey = "couponNum";
        sortAscending = false;
    }

    public static final void openCoupons(SspdCouponExtension owner,
            JSONObject coupon, CouponListMode state) {
        // Ignored unless the session is active, the query still valid for it and no load running.
        CustomerData open = owner.session;
        if (open == null || owner.query == null || !owner.isSessionActive()
                || owner.loadingMore || !open.isValidFor(owner.query)) {
            return;
        }

        // remember where the list was scrolled before switching to the detail view
        CouponPanel vh = owner.listHolder;
        // Prefers the panel's pending scroll value, falls back to the scroll view's current
        // offset, and is 0 when neither exists.
        int scroll = 0;
        if (vh != null) {
            Integer saved = vh.pendingScrollY;
            if (saved != null) {
                scroll = saved;
            } else {
                View content = vh.scrollView;
                if (content != null) {
                    scroll = content.getScrollY();
                }
            }
        }
        owner.scrollOffset = scroll;
        // clearFilters runs before the new kind and coupon are set, so the previous coupon's page,
        // sort and recipients do not carry over.
        owner.clearFilters();
        owner.listKind = state;
        owner.currentCoupon = coupon;

        ChannelDispatcher dialog = open.getDialog();
        if (dialog != null) {
            dialog.cancelSearch();
        }
        CouponPanel panel = owner.listHolder;
        // The panel is scrolled to the top for the detail list, while scrollOffset keeps the list
        // position.
        if (panel != null) panel.restoreScroll(0);

        // Opening a coupon always loads page 1 of its list.
        owner.loadCouponDetails(false);
    }

    public final void resetAndLoad() {
        // Only runs with an active session: it cancels the current request, clears the selection
        // and all list state, then starts a fresh search.
        if (!isSessionActive()) return;
        requestSeq++;
        if (session != null) session.cancelRequest();
        if (session != null) session.clearSelection(false, false);
        entries.clear();
        query = null;
        loadingMore = false;
        hasMorePages = false;
        sessionKey = null;
        clearFilters();
        scrollOffset = 0;
        loadCoupons(false);
    }

    // rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
