/*
 * A Runnable that delivers one finished request's JSON to its callback for a LookupHandler. It
 * first drops the response when its token is no longer current or the primary backend check fails,
 * and it clears the matching timeout. It then picks one outcome: shut the handler down on an
 * invalid response, invalidate the account and run the fallback on a login status, swap OK for
 * LOOKUP_SCOPE_CHANGED when the scope check fails, or pass the JSON through.
 */
package app.lookup;

import app.account.AccountClient;
import collections.ArrayUtils;
import functions.Action;
import lang.Checks;
import lang.ValueRef;
import scheduling.CacheEntry;
import app.task.CallbackDispatch;
import app.task.ImportCallback;

import org.json.JSONObject;

public final class ResponseDispatcher implements Runnable {
    public final LookupHandler host;

    public final CacheEntry cacheEntry;

    public final String action;

    public final kb.p_2 validator;

    public final JSONObject requestJson;

    public final kb.p_2 scopeCheck;

    public final ImportCallback callback;

    public final long token;

    public ResponseDispatcher(LookupHandler host, CacheEntry cacheEntry, String action, kb.p_2 validator, JSONObject requestJson, kb.p_2 scopeCheck, ImportCallback callback, long token) {
        this.host = host;
        this.cacheEntry = cacheEntry;
        this.action = action;
        this.validator = validator;
        this.requestJson = requestJson;
        this.scopeCheck = scopeCheck;
        this.callback = callback;
        this.token = token;
    }

    @Override
    public final void run() {
        try {
            if (!LookupHandler.isRequestCurrent(this.host, this.token)) {
                return;
            }
            if (!((Boolean) this.host.primaryBackend.invoke()).booleanValue()) {
                return;
            }
            // The timeout entry is removed before any outcome runs. The handler's field is cleared
            // only while it still points at this entry, so a newer request's timeout is left in
            // place.
            this.host.mainHandler.removeCallbacks(this.cacheEntry);
            if (this.host.timeoutTask == this.cacheEntry) {
                this.host.timeoutTask = null;
            }
            // Detail and share actions skip the invalid-response shutdown.
            if (!ArrayUtils.asList(new String[]{"productDetail", "couponDetails", "prepareBusinessShare"}).contains(this.action) && (this.validator.b != null || Checks.areEqual(this.requestJson.optString("status"), "LOOKUP_INVALID_RESPONSE"))) {
                String str = (String) this.validator.b;
                if (str == null) {
                    str = "INVALID_RESPONSE";
                }
                // The listener is read before close so it can still be told after the handler
                // shuts down. Exceptions and linkage errors it throws are swallowed.
                CallbackDispatch failureHandler = this.host.listener;
                this.host.close();
                if (failureHandler != null)
                    try {
                        failureHandler.a(str);
                    } catch (Exception | LinkageError exception) {
                        return;
                    }
                return;
            }
            // LOGIN_REQUIRED or LOOKUP_SESSION_INVALID invalidates the account through the
            // provider, ignoring any failure, then runs fallbackBackend instead of the callback.
            if (ArrayUtils.asList(new String[]{"LOGIN_REQUIRED", "LOOKUP_SESSION_INVALID"}).contains(this.requestJson.optString("status"))) {
                try {
                    AccountClient.queryProvider(this.host.context, "invalidate", (String) this.host.account.primary, 56);
                } catch (Throwable throwable) {
                    // Invalidation is best effort.
                }
                this.host.fallbackBackend.invoke();
                return;
            }
            kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.scopeCheck.b;
            // The scope check runs only for an OK status and only when one is set. Example: status
            // OK with a check answering false delivers {status: LOOKUP_SCOPE_CHANGED} in place of
            // the response.
            if (Checks.areEqual(this.requestJson.optString("status"), "OK") && action != null && !((Boolean) action.invoke()).booleanValue()) {
                this.callback.invoke(new JSONObject().put("status", "LOOKUP_SCOPE_CHANGED"));
                return;
            }
            this.callback.invoke(this.requestJson);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
