/*
 * Drives a customer lookup panel bound to one host session at a time. createView resets, binds the
 * session, installs listeners on the dispatcher's target and, when the session has no source,
 * starts a search seeded with the selected customer's id. Every request goes through sendRequest,
 * which bumps the generation counter, marks one request pending and passes the host a
 * CustomerLookupFunction built with that generation and the action. reset runs on show, hide and
 * close and at the start of createView. It bumps the generation, cancels pending host work and
 * clears the per-session state. errorMessage maps lookup error codes to display text.
 */
package dev.octopus.ime.extension.commerce;

import app.events.Callback;

import app.channel.ChannelDispatcher;

import app.customer.CustomerListView;
import app.customer.CustomerLookupFunction;
import app.customer.SspdCustomerLambda;

import app.octopus.CloseReason;
import app.octopus.CustomerNavigationSelection;
import app.octopus.DraftState;
import app.octopus.PanelController;

import app.task.CallbackDispatch;
import app.task.Candidate;
import app.task.CustomerData;
import app.task.PluginContextWrapper;

import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class SspdCustomerExtension extends PanelController {
    public PluginContextWrapper context;
    public CustomerData hostView;
    public CustomerListView resultView;
    public Candidate request;
    public JSONObject customerData;
    public JSONObject detailData;
    public String customerId;
    public String moreToken;
    public boolean hasMore;
    /**
     * Set by sendRequest; while true, any further sendRequest call returns without dispatching.
     * search and reset clear it.
     */
    public boolean requestPending;
    public String sourceId;
    public String analysisToken;
    public int analysisAttempts;
    public int pageCount;
    /**
     * Incremented by sendRequest, search and reset; each dispatched request carries the value that
     * sendRequest produced.
     */
    public long generation;
    public int itemCount;
    public boolean dirty;
    public boolean selected;
    public final ArrayList items = new ArrayList();
    public boolean enabled = true;

    /**
     * Does nothing until customerData is loaded; otherwise it sends "analysis" with the customerId
     * read from that object.
     */
    public static final void requestAnalysis(SspdCustomerExtension extension) {
        JSONObject customerData = extension.customerData;
        if (customerData == null) {
            return;
        }
        try {
            sendRequest(extension, "analysis", new JSONObject().put("customerId", customerData.getString("customerId")));
        } catch (JSONException e) {
            // getString throws when customerData has no customerId key; that failure surfaces as
            // an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Drops the call, without queueing it, when no session is bound, the connection is closed or a
     * request is already pending.
     */
    public static void sendRequest(SspdCustomerExtension extension, String action, JSONObject jsonObject) {
        // The current request is read before any state changes and is passed along with the
        // dispatch.
        Candidate currentRequest = extension.request;
        SspdCustomerExtension self = extension;
        CustomerData hostView = self.hostView;
        if (hostView == null || !self.isReady() || self.requestPending) {
            return;
        }
        long generation = self.generation + 1;
        self.generation = generation;
        self.requestPending = true;
        // "analysis" clears only analysisToken, and every other action clears sourceId. "more"
        // also clears moreToken, so for example "select" clears sourceId alone.
        if (action.equals("analysis")) {
            self.analysisToken = null;
        } else {
            self.sourceId = null;
        }
        if (action.equals("more")) {
            self.moreToken = null;
        }
        CustomerListView customerListView = self.resultView;
        if (customerListView != null) {
            // Rerenders after the pending flag and tokens change, so the view reads the updated
            // state.
            customerListView.render();
        }
        // The callback is given the generation computed above, which a later reset or search will
        // have moved past.
        hostView.dispatch(action, jsonObject, currentRequest, new CustomerLookupFunction(self, hostView, generation, action, 2));
    }

    @Override
    public final void onHide() {
        reset();
    }

    @Override
    public final void onBind(Callback callback) {
        // The cast throws ClassCastException if the callback's action is not a
        // PluginContextWrapper.
        this.context = (PluginContextWrapper) callback.action;
    }

    @Override
    public final View createView(CustomerData session) {
        // Resetting first cancels pending work on any previously bound session before the new one
        // is stored.
        reset();
        this.hostView = session;
        ChannelDispatcher queryRegistry = session.getDispatcher();
        if (queryRegistry != null) {
            queryRegistry.cancelSearch();
        }
        CustomerListView view = new CustomerListView(this);
        this.resultView = view;
        ChannelDispatcher queryRegistry2 = session.getDispatcher();
        if (queryRegistry2 != null) {
            // Both listeners are installed on the dispatcher's target, which is cast to
            // CustomerData, not on the session itself.
            SspdCustomerLambda onPage = new SspdCustomerLambda(this, view, 3);
            CallbackDispatch onHostInvalid = new CallbackDispatch(10, this);
            CustomerData host = (CustomerData) queryRegistry2.target;
            host.moveListener = onPage;
            host.resizeListener = onHostInvalid;
        }
        // A non-null source suppresses the automatic search below.
        this.sourceId = session.source;
        view.render();
        if (this.sourceId == null) {
            CustomerNavigationSelection initialSelection = session.getSelection();
            // Mode 1 clears the list view and searches by the selected customer's id, or by the
            // draft keyword when nothing is selected.
            search(this, initialSelection != null ? initialSelection.customerId : null, 1);
        }
        return view;
    }

    @Override
    public final void onClose(CloseReason reason) {
        reset();
    }

    @Override
    public final void onShow() {
        reset();
    }

    /**
     * Leaves context, enabled, dirty and analysisAttempts untouched; only per-session state is
     * cleared.
     */
    public final void reset() {
        this.generation++;
        CustomerData customerData = this.hostView;
        if (customerData != null) {
            // Pending host work must be cancelled before hostView is nulled, because afterwards no
            // handle to it remains.
            customerData.cancelPending();
        }
        this.hostView = null;
        this.resultView = null;
        this.request = null;
        this.items.clear();
        this.customerData = null;
        this.detailData = null;
        this.customerId = null;
        this.moreToken = null;
        this.hasMore = false;
        this.requestPending = false;
        this.sourceId = null;
        this.analysisToken = null;
        this.pageCount = 0;
        this.itemCount = 0;
        this.selected = false;
    }

    public final boolean isReady() {
        CustomerData session = this.hostView;
        // True only when a session is bound and its connection reports open.
        return session != null && session.connection.isOpen();
    }

    public static void search(SspdCustomerExtension extension, String customerId, int mode) {
        // Bit 1 resets the list view; bit 2 searches by keyword instead of the given customer id.
        boolean reset = (mode & 1) != 0;
        boolean clearCustomerId = (mode & 2) != 0;
        String forcedCustomerId = clearCustomerId ? null : customerId;
        // Returns before touching any state when not ready, so a failed search leaves the old
        // results in place.
        if (!extension.isReady()) {
            return;
        }
        SspdCustomerExtension self = extension;
        if (reset) {
            CustomerListView customerListView = self.resultView;
            if (customerListView != null) {
                customerListView.scrollPositions.clear();
                customerListView.stateKey = "list";
                ScrollView scrollView = customerListView.scrollView;
                if (scrollView != null) {
                    scrollView.scrollTo(0, 0);
                }
            }
        }
        // Clearing requestPending after the generation bump lets the sendRequest call below go
        // through even while an older request is in flight.
        long j = self.generation;
        self.generation = j + 1;
        self.requestPending = false;
        CustomerData session = self.hostView;
        if (session != null) {
            session.cancelPending();
        }
        session = self.hostView;
        if (session != null) {
            session.clearSelection(false, false);
        }
        self.request = null;
        self.items.clear();
        self.customerData = null;
        self.detailData = null;
        self.analysisToken = null;
        self.moreToken = null;
        self.pageCount = 0;
        self.itemCount = 0;
        self.selected = false;
        // For example, with mode 3 the given id is ignored, customerId becomes null and the search
        // runs by keyword.
        self.customerId = forcedCustomerId;
        JSONObject jsonObject = new JSONObject();
        String str = "";
        // The keyword comes from the dispatcher target's draft query and falls back to "" when
        // there is no session, dispatcher, draft or query.
        if (forcedCustomerId == null) {
            if (session != null) {
                ChannelDispatcher queryRegistry = session.getDispatcher();
                if (queryRegistry != null) {
                    DraftState editSession = ((CustomerData) queryRegistry.target).state;
                    if (editSession != null) {
                        str = editSession.query;
                    }
                }
            }
            String str2 = str == null ? "" : str;
            str = str2;
        }
        JSONObject jSONObject;
        try {
            // keyword is always sent, and it stays "" when a customer id is given.
            jSONObject = jsonObject.put("keyword", str);
            if (forcedCustomerId != null) {
                jSONObject.put("customerId", forcedCustomerId);
            }
        } catch (JSONException e) {
            // The keys are constant and non-null, so put cannot fail here.
            throw new IllegalStateException(e);
        }
        sendRequest(self, "search", jSONObject);
    }

    /**
     * selected and customerId are updated even when sendRequest then drops the request because one
     * is already pending.
     */
    public final void selectCustomer(String customerId, boolean autoTriggered) throws JSONException {
        this.selected = autoTriggered;
        this.customerId = customerId;
        CustomerData session = this.hostView;
        if (session != null) {
            ChannelDispatcher queryRegistry = session.getDispatcher();
            if (queryRegistry != null) {
                queryRegistry.cancelSearch();
            }
        }
        sendRequest(this, "select", new JSONObject().put("customerId", customerId));
    }

    /**
     * The extension argument is not read. The two session codes share one message, the two change
     * codes share another, and any unlisted code gets the default message.
     */
    public static final String errorMessage(SspdCustomerExtension extension, String errorCode) {
        String loginPrompt = "\u8bf7\u91cd\u65b0\u767b\u5f55\u5e76\u9009\u62e9\u8d26\u5957";
        String message = "\u6682\u65f6\u65e0\u6cd5\u8bfb\u53d6\uff0c\u8bf7\u91cd\u8bd5";
        switch (errorCode) {
            case "LOGIN_REQUIRED":
            case "LOOKUP_SESSION_INVALID":
                return loginPrompt;
            case "LOOKUP_ACCESS_DENIED":
                return "\u5f53\u524d\u8d26\u53f7\u65e0\u6743\u67e5\u770b\u6b64\u5185\u5bb9";
            case "LOOKUP_SCOPE_CHANGED":
            case "LOOKUP_RESULTS_CHANGED":
                return "\u6570\u636e\u5df2\u53d8\u5316\uff0c\u8bf7\u91cd\u65b0\u67e5\u8be2";
            default:
                return message;
        }
    }
}
