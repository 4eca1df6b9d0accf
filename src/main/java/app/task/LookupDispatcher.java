package app.task;

import android.os.Handler;
import android.view.ContextThemeWrapper;

import app.customer.ActivityCallback;
import app.ime.input.CustomerLookup;
import app.ime.input.ImeScope;
import app.ime.session.SessionController;
import app.octopus.CloseReason;
import app.reply.ReplyHandler;

public final class LookupDispatcher {

    public final CustomerLookup imeBinding;
    public final ActivityCallback resolver;
    public final SessionController host;
    public final ReplyHandler listener;
    public final ExtensionFactory extension;
    public final int token;
    public final boolean canOpenUnavailableHint;
    public final ContextThemeWrapper context;
    public final Handler mainHandler;
    public CustomerData currentSession;
    public boolean cancelled;
    /**
     * Set when the app is configured with a sample back end (meta-data LOOKUP_MOCK and
     * SAMPLE_BACKEND): the panels then show sample data and send nothing to the account's back end.
     */
    public final boolean retrying;
    /** Panel state the extension saves between its sessions (CustomerData.savedState). */
    public final java.util.LinkedHashMap savedState = new java.util.LinkedHashMap();

    public LookupDispatcher(
        ContextThemeWrapper context,
        SessionController host,
        ReplyHandler listener,
        CustomerLookup imeBinding,
        ActivityCallback resolver,
        ExtensionFactory extension,
        int token,
        boolean canOpenUnavailableHint
    ) {
        this.context = context;
        this.host = host;
        this.listener = listener;
        this.imeBinding = imeBinding;
        this.resolver = resolver;
        this.extension = extension;
        this.token = token;
        this.canOpenUnavailableHint = canOpenUnavailableHint;
        mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
        retrying = app.bridge.DataUtils.readMockBackendUrl(context) != null;
    }

    /**
     * Runs only if expected is still the current session. The session is cleared before closing,
     * so anything that close triggers sees no current session.
     */
    public static final void restartOnScopeChange(CustomerData expected, LookupDispatcher dispatcher) {
        if (dispatcher.cancelled) return;
        if (dispatcher.currentSession != expected) return;
        dispatcher.currentSession = null;
        expected.close(CloseReason.SCOPE_CHANGED);
        // Closing can cancel this dispatcher or start another lookup, so both are checked again
        // before restarting.
        if (dispatcher.cancelled) return;
        if (dispatcher.currentSession != null) return;
        CustomerLookup lookup = dispatcher.imeBinding;
        ImeScope scope = lookup.session;
        if (lookup.service.isDisplayable(scope)) {
            dispatcher.startLookup("LOOKUP_SCOPE_CHANGED");
            return;
        }
        return;
    }

    /**
     * Does nothing once cancelled, or when the service reports the scope as not displayable.
     */
    public final void startLookup(String reason) {
        if (this.cancelled) return;
        CustomerLookup lookup = this.imeBinding;
        ImeScope scope = lookup.session;
        if (lookup.service.isDisplayable(scope)) {
            CustomerData next = null;
            try {
                next = new CustomerData(this, reason);
                // Set before start() so that callbacks made during start can compare themselves
                // against the current session.
                this.currentSession = next;
                next.start();
                // If start() replaced or cleared the session, whoever did that owns it now.
                if (this.currentSession != next) return;
                if (next.controller.isActive()) return;
                this.failSession(next);
            } catch (Exception e) {
                // If the constructor threw, next is still null, so failSession acts only when no
                // session is current.
                this.failSession(next);
            } catch (LinkageError e) {
                this.failSession(next);
            }
            return;
        }
        return;
    }

    /**
     * One-way: once cancelled is set, every entry point of this dispatcher returns early. The
     * service session is closed only if its pending request is this lookup's scope.
     */
    /** failSession under the name the image share asks it by. */
    public final void handleFailure(CustomerData expected) {
        failSession(expected);
    }

    /**
     * An answer that could not be read fails the session, and the user is told that the data
     * could not be confirmed (the INVALID_RESPONSE hint of RequestCallback).
     */
    public final void handleInvalidResponse(CustomerData expected) {
        new RequestCallback(this, expected).invoke("INVALID_RESPONSE");
    }

    public final void failSession(CustomerData expected) {
        if (this.cancelled) return;
        if (this.currentSession != expected) return;
        this.cancelled = true;
        this.currentSession = null;
        if (expected != null) expected.close(CloseReason.FAILURE);

        // Closing the session is best effort; errors here are ignored.
        try {
            CustomerLookup lookup = this.imeBinding;
            if (lookup.service.pendingRequest == lookup.session) lookup.service.closeSession(true, CloseReason.CLOSED);
        } catch (Exception e) {
        } catch (LinkageError e) {
        }

    }
}
