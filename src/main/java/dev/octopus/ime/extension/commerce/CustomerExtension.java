/*
 * Drives a customer search panel inside the keyboard host. onBind stores the host, and createView
 * builds either a popup CommerceView or a CustomerSearchView backed by CustomerTagStore or
 * RemoteCustomerData. onShow, onHide and onClose all tear state down through reset. A generation
 * counter, bumped on every reset, lets deferred work tell whether the session it captured is still
 * current. Actions against the session go through runIfActive, which skips inactive sessions and
 * closes and resets on failure.
 */
package dev.octopus.ime.extension.commerce;

import app.events.Callback;

import app.http.ActionLambda;
import app.channel.ChannelDispatcher;
import app.customer.CommerceView;
import app.customer.GarmentImageLoader;
import app.customer.RemoteCustomerData;
import app.customer.CustomerEventHandler;
import app.customer.LookupKind;
import app.customer.OrderLookup;
import app.customer.ResetSuggestionsAction;
import app.customer.SessionRefresher;
import app.keyboard.AccessState;
import app.keyboard.CustomerSearchView;
import app.keyboard.CustomerTagStore;
import app.keyboard.SearchService;
import app.octopus.CloseReason;
import app.octopus.DraftState;
import app.octopus.PanelController;
import app.state.Logger2;
import app.task.Candidate;
import app.task.DelayedAction;
import app.task.PluginContextWrapper;
import app.task.CustomerData;
import app.task.ImportCallback;

import android.view.View;
import android.widget.PopupWindow;

import jb.l_2;

import app.util3.AppUtils;

public final class CustomerExtension extends PanelController {
    public final OrderLookup store = new OrderLookup();
    public AccessState pending;
    public CustomerData session;
    public PluginContextWrapper host;
    public CustomerSearchView renderer;
    public CommerceView popup;
    public Candidate surface;
    public DraftState state = new DraftState(0L, 31, false);
    public long generation;

    @Override
    public final void onHide(){
        // reset leaves host alone, so the host is cleared here afterwards; createView then has no
        // host until the next onBind.
        reset();
        host = null;
    }

    @Override
    public final void onShow() {
        reset();
    }

    @Override
    public final void onBind(Callback callback) {
        host = (PluginContextWrapper)callback.action;
    }

    @Override
    public final View createView(CustomerData extensionSession) {
        View result = null;
        // Clears whatever an earlier createView built before the new session is stored; this also
        // advances generation.
        reset();
        session = extensionSession;


        // Both branches return null after logging when no host is bound, and session stays set
        // even then.
        if(extensionSession.usesPopup()){
            PluginContextWrapper hostRef = host;
            if(hostRef != null) {
                popup = new CommerceView(hostRef, extensionSession);
                result = popup;
                return result;
            } else {
                Logger2.reportMissing("Required value was null.");
            }

            return result;
        }

        ChannelDispatcher channel = extensionSession.channel();

        if(channel != null){
            // The draft state is taken from the channel's target session instead of the default
            // that reset installed.
            state = ((CustomerData)channel.target).state;
            pending = AppUtils.toLookupError(extensionSession.source);

            PluginContextWrapper hostRef = host;

            if(hostRef != null) {
                SessionRefresher refresher = new SessionRefresher(this);
                GarmentImageLoader garmentImageLoader = new GarmentImageLoader(null, extensionSession);

                SearchService searchService;
                // Tag search uses CustomerTagStore. Otherwise RemoteCustomerData is wired with the
                // suggestion, filter, long-click and reset actions.
                if(extensionSession.options.tagSearch){
                    searchService = new CustomerTagStore(hostRef);
                } else {
                    DelayedAction suggestionTask = new DelayedAction(9, this, extensionSession);
                    ActionLambda filterTask = new ActionLambda(3,this
                    );

                    CustomerEventHandler longClickListener = new CustomerEventHandler(this, extensionSession, 2);
                    ResetSuggestionsAction resetAction = new ResetSuggestionsAction(this,  3);

                    searchService = new RemoteCustomerData(extensionSession, suggestionTask, filterTask, longClickListener, resetAction);
                }


                renderer = new CustomerSearchView(hostRef, refresher, garmentImageLoader, searchService);
                // The channel is read again, and the handlers built with modes 0 and 1 are
                // attached to its target session as move and resize listeners.
                ChannelDispatcher boundChannel = extensionSession.channel();

                if(boundChannel != null) {
                    CustomerEventHandler onMoveListener = new CustomerEventHandler(this, extensionSession, 0);
                    CustomerEventHandler onResizeListener = new CustomerEventHandler(this, extensionSession, 1);
                    CustomerData boundSession = ((CustomerData)boundChannel.target);

                    boundSession.moveListener = onMoveListener;
                    boundSession.resizeListener = onResizeListener;
                }

                // Runs only after renderer is assigned and the listeners are attached; it goes
                // through runIfActive, so nothing happens if the session is not active.
                refresh();
                result = (View)renderer;
            } else {
                Logger2.reportMissing("Required value was null.");
            }

            return result;
        }

        Logger2.reportMissing("Required value was null.");

        return result;

    }

    @Override
    public final void onClose(CloseReason reason) {
        // Throws NullPointerException for a null reason before any state is reset.
        reason.getClass();
        reset();
    }

    public final void reset() {
        // The popup is torn down only when compact2 is true, and the flag is cleared first. When
        // it is false, the popup reference below is dropped without any of these calls.
        if (popup != null && popup.compact2 != false) {
            popup.compact2 = false;
            popup.requestId += 1L;
            popup.pendingSearch = null;
            popup.cancelPendingRequests();
            popup.clearSuggestions();
            PopupWindow menuPopup = popup.menuPopup;
            if (menuPopup != null) {
                menuPopup.dismiss();
            }
            popup.menuPopup = null;
            popup.hideOverlay();
            popup.lookupManager.reset();
            popup.listContainer.removeAllViews();
            popup.headerLayout.removeAllViews();
        }

        popup = null;
        ++generation;
        session = null;
        surface = null;
        store.reset();
        state = new DraftState(0L, 31, false);
        pending = null;
        // renderer is nulled before the old one is reset, so a nested reset triggered from
        // oldRenderer.reset finds nothing to reset again. Exceptions from that call are swallowed,
        // so reset itself never throws from it.
        CustomerSearchView oldRenderer = renderer;
        renderer = null;

        if (oldRenderer != null) {
            try {
                oldRenderer.reset();
            } catch (Exception ignored) {
            }
        }

    }

    public final CustomerData activeSession() {
        CustomerData current = this.session;
        return current != null && current.lifecycle.isActive() ? current : null;
    }

    /**
     * Example: a task captures session S and generation 5; createView then calls reset (generation
     * becomes 6) and stores S again, so this check returns false even though S is still the active
     * session.
     */
    public static final boolean isCurrentSession(
            CustomerExtension extension,
            CustomerData session,
            long generation
    ) {
        CustomerData current = extension.activeSession();
        return current == session && extension.generation == generation;
    }

    // Bits 2 and 4 of the mask drop the matching optional argument.
    public static void dispatchWithDefaults(
            CustomerExtension extension,
            LookupKind kind,
            String query,
            String label,
            int defaultsMask
    ) {
        // With mask 6 both query and label become null; with mask 2 only the query does.
        String effectiveQuery = (defaultsMask & 2) != 0 ? null : query;
        String effectiveLabel = (defaultsMask & 4) != 0 ? null : label;
        extension.runIfActive(new ImportCallback(kind, extension, effectiveQuery, effectiveLabel, 4));
    }


    /**
     * Does nothing when there is no session or it is inactive. If the action throws, the session
     * is closed with close(true) and any close failure is ignored. reset then runs only if the
     * field still holds that session, so a session replaced during the action is left alone.
     */
    public final void runIfActive(l_2 action) {
        CustomerData current = this.session;
        if (current != null) {
            try {
                if (current.lifecycle.isActive()) {
                    action.a(current);
                }
            } catch (Exception e) {
                try {
                    current.close(true);
                } catch (Exception ignored) {
                }

                if (this.session == current) {
                    this.reset();
                }
            }
        }

    }

    public final void refresh() {
        this.runIfActive(
                new ResetSuggestionsAction(
                        this, 4
                )
        );
    }

}
