/*
 * Wraps a customer extension's session with guarded actions. refresh, reloadOrders and
 * reloadPromotions share one pattern: read extension.session and act only when its controller
 * reports active. On any exception they close the session with true, ignore a failure of that
 * close, and reset the extension only if the same session is still installed. onBeginTagInput
 * instead goes through activeSession() and adapts the two Kotlin functions into
 * app.functions.Consumer callbacks.
 */
package app.customer;

import app.channel.ChannelDispatcher;
import app.task.CustomerData;
import dev.octopus.ime.extension.commerce.CustomerExtension;

/** Forwards actions to the extension's current session; on failure the session is closed. */
public final class SessionRefresher {
    public final CustomerExtension extension;

    public SessionRefresher(CustomerExtension customerExtension) {
        this.extension = customerExtension;
    }

    /**
     * The order view's tag picker: starts a local draft on the active session's engine context, so
     * the keyboard types the new tag's name; onPicked gets the name, onClosed the cancel. False
     * when there is no session or the draft can't start (onEndTagInput restores the search).
     */
    public final boolean onBeginTagInput(kotlin.jvm.functions.Function1 onPicked, kotlin.jvm.functions.Function1 onClosed) {
        CustomerData session = this.extension.activeSession();
        // A missing session or engine context short-circuits to false without calling updateText;
        // otherwise the result is whatever updateText returns, starting from empty text.
        ChannelDispatcher context = session != null ? session.createEngineContext() : null;
        return context != null && context.updateText("", new app.functions.Consumer() {
            @Override
            public Object invoke(Object value) {
                return onPicked.invoke(value);
            }
        }, new app.functions.Consumer() {
            @Override
            public Object invoke(Object value) {
                return onClosed.invoke(value);
            }
        });
    }

    /** Closes the session while it is active. */
    public final void refresh() {
        CustomerExtension customerExtension = this.extension;
        CustomerData customerData = customerExtension.session;
        // A null session, or one whose controller is not active, leaves everything unchanged.
        if (customerData != null) {
            try {
                if (customerData.controller.isActive()) {
                    customerData.close(true);
                    return;
                }
            } catch (Exception e11) {
                try {
                    customerData.close(true);
                } catch (Exception unused) {
                }
                // The identity check keeps reset from clearing a different session that has since
                // replaced this one.
                if (customerExtension.session == customerData) {
                    customerExtension.reset();
                }
            }
        }
    }

    public final void reloadOrders() {
        CustomerExtension customerExtension = this.extension;
        CustomerData customerData = customerExtension.session;
        if (customerData != null) {
            try {
                if (customerData.controller.isActive()) {
                    // Only the composition is refreshed, through the session's dispatcher; a null
                    // dispatcher means nothing happens.
                    ChannelDispatcher dispatcher = customerData.getDispatcher();
                    if (dispatcher != null) {
                        dispatcher.refreshComposition();
                        return;
                    }
                    return;
                }
            } catch (Exception e11) {
                try {
                    // This is the same recovery as in refresh: close, swallow a second failure,
                    // and reset only if this session is still current.
                    customerData.close(true);
                } catch (Exception unused) {
                }
                if (customerExtension.session == customerData) {
                    customerExtension.reset();
                }
            }
        }
    }

    public final void reloadPromotions() {
        CustomerExtension customerExtension = this.extension;
        CustomerData customerData = customerExtension.session;
        if (customerData != null) {
            try {
                if (customerData.controller.isActive()) {
                    // This runs the dispatcher's search; as above, a null dispatcher does nothing.
                    ChannelDispatcher dispatcher = customerData.getDispatcher();
                    if (dispatcher != null) {
                        dispatcher.handleSearch();
                        return;
                    }
                    return;
                }
            } catch (Exception e11) {
                try {
                    customerData.close(true);
                } catch (Exception unused) {
                }
                if (customerExtension.session == customerData) {
                    customerExtension.reset();
                }
            }
        }
    }
}
