/*
 * Tracks one sales lookup flow for a customer session: the held scope, the latest results map and
 * the selected detail. Every request goes through requestLookup, which first bumps the generation
 * and cancels the session's pending work, so each new request supersedes earlier ones, and the
 * CommerceHandler gets the generation at issue time. A request that needs the date scope is
 * refused with LOOKUP_SCOPE_CHANGED when no valid scope is held. clearState bumps the generation
 * and drops all cached data.
 */
package app.customer;

import app.state.Logger2;
import app.task.CallbackDispatch;
import app.task.Candidate;
import app.task.CustomerData;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import org.json.JSONObject;

public final class SalesLookupController {
    public final CustomerData session;
    public final CategoryActionHandler logger;
    public Candidate scope;
    public DocumentBusinessQuery lookupResult;
    public BusinessDocumentPage detail;
    public Object results;
    public BusinessDocumentDetail selection;
    /**
     * Goes up by one for every request and every clearState. pendingGeneration records it only for
     * a request that was actually sent.
     */
    public long generation;
    public Long pendingGeneration;

    public SalesLookupController(CustomerData customerData, CategoryActionHandler categoryActionHandler) {
        this.session = customerData;
        this.logger = categoryActionHandler;
        this.results = xa.u_2.a;
    }

    /**
     * Returns the string at key, or null when the key is absent, holds JSON null, holds a
     * non-string or holds more than 2048 characters; the last two cases also report through
     * Logger2.
     */
    public static String optNonEmptyText(String str, JSONObject jSONObject) {
        Object objOpt = jSONObject.opt(str);
        if (objOpt == null || objOpt.equals(JSONObject.NULL)) {
            return null;
        }
        if (!(objOpt instanceof String)) {
            Logger2.failExpectation("Expected text");
            return null;
        }
        String str2 = (String) objOpt;
        if (str2.length() > 2048) {
            Logger2.failRequirement("Failed requirement.");
            return null;
        }
        return str2;
    }

    public final void resetGeneration() {
        this.generation++;
        this.pendingGeneration = null;
        this.session.cancelPending();
    }

    public final void loadDetail(String str, Function1 function1) {
        try {
            BusinessDocument businessDocument = (BusinessDocument) ((Map) this.results).get(str);
            // A sale id that is missing from the current results means the list has changed, so
            // the logger gets LOOKUP_RESULTS_CHANGED and no request is sent.
            if (businessDocument == null) {
                this.logger.a("LOOKUP_RESULTS_CHANGED");
                return;
            }
            // The previous selection is cleared before the detail request is issued.
            this.selection = null;
            JSONObject payload = new JSONObject().put("saleId", str);
            // A detail request passes ignoreDate false, so it needs the held scope to still be
            // valid.
            requestLookup("detail", payload, false, new SwitchingLambda(12, str, businessDocument),
                    new CallbackDispatch(5, this), function1);
        } catch (Throwable th) {
            // rethrows the checked JSONException without declaring it
            throw sneakyThrow(th);
        }
    }

    public final void requestLookup(String endpoint, JSONObject payload, boolean ignoreDate, Function1 onResponse, Function1 onResult, Function1 onStatus) {
        // Runs before the connection check, so even a request that is refused still invalidates
        // any earlier one in flight.
        resetGeneration();
        long j = this.generation;
        CustomerData customerData = this.session;
        if (!customerData.connection.isConnected()) {
            return;
        }
        // With ignoreDate no scope is sent; otherwise the held scope must exist and still be valid
        // for the session.
        Candidate candidate = ignoreDate ? null : this.scope;
        if (!ignoreDate && (candidate == null || !customerData.isScopeValid(candidate))) {
            this.logger.a("LOOKUP_SCOPE_CHANGED");
            return;
        }
        // Set only once every check has passed and the lookup is really issued.
        this.pendingGeneration = Long.valueOf(j);
        customerData.lookup(endpoint, payload, candidate, new CommerceHandler(this, j, (jb.l_2) onStatus, (jb.l_2) onResponse, (jb.l_2) onResult));
    }

    public final void clearState() {
        resetGeneration();
        this.scope = null;
        this.lookupResult = null;
        this.detail = null;
        this.results = xa.u_2.a;
        this.selection = null;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
