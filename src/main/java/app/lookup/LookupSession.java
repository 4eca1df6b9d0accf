/*
 * Runs keyword lookups against a LookupService, one request at a time, either as a fresh search or
 * as a load-more of the last page. Each request takes a new requestId, and responses, errors and a
 * 65-second timeout are bound to that id. isCurrent lets those handlers tell whether the session
 * has moved on. Network work runs on a shared three-thread pool, while the timeout is posted on
 * the main-thread handler. close marks the session closed, resets its state and releases the
 * backend.
 */
package app.lookup;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import collections.BlankList;
import collections.BlankMap;
import collections.MapUtils;
import common.Pair2;
import compat.CloseSupport;
import app.customer.ActionAdapter;
import app.customer.RecordsTask;
import app.util3.AppUtils;
import functions.Consumer;
import functions.ResultCallback;
import app.ime.input.ConnectionRunnable;
import lang.Checks;
import app.media.MediaHub;
import app.octopus.CustomerNavigationSelection;
import app.octopus.ProductCustomerPage;
import app.task.CallbackTask;
import app.task.NamedThreadFactory;
import app.task.ScopeValidator;
import text.StringUtils;
import app.camera2.Utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class LookupSession implements AutoCloseable {
    /**
     * Shared by every session, and close never shuts it down.
     */
    public static final ExecutorService IO_EXECUTOR = Executors.newFixedThreadPool(3, new NamedThreadFactory(9));
    public final LookupService backend;
    public final boolean useSearchEndpoints;
    public final ReadyCheck enabledCheck;
    public final ScopeValidator listener;
    public final Executor executor;
    public final Consumer threadPolicy;
    public final Handler handler;
    public final MediaHub lruCache;
    /**
     * closed and requestId are volatile so that pool threads calling isCurrent see the latest
     * main-thread writes.
     */
    public volatile boolean closed;
    public volatile long requestId;
    public CallbackTask timeoutTask;
    /**
     * Set by startRequest and cleared by reset. While it is true, a load-more call is ignored.
     */
    public boolean pending;
    public String lastKeyword;
    public ProductCustomerPage lastResult;
    public JSONObject pagingTokens;
    /** The customer the last accepted select named; product requests go out only for it. */
    public String activeCustomerId;

    public LookupSession(LookupService backend, boolean useSearchEndpoints, ReadyCheck enabledCheck, ScopeValidator listener) {
        this.backend = backend;
        this.useSearchEndpoints = useSearchEndpoints;
        this.enabledCheck = enabledCheck;
        this.listener = listener;
        this.executor = IO_EXECUTOR;
        this.threadPolicy = ParamFunction.POST_ON_MAIN;
        this.handler = new Handler(Looper.getMainLooper());
        this.lruCache = new MediaHub(BlankMap.INSTANCE);
    }

    /**
     * customerId is required, and getString throws JSONException if it is missing. name and mobile
     * are kept only when they are strings. A missing name falls back to a fixed default label,
     * while mobile may stay null. If parseContact rejects the data, the error is reported and null
     * is returned.
     */
    public static final CustomerNavigationSelection parseCustomer(LookupSession session, JSONObject object) throws JSONException {
        String customerId = object.getString("customerId");
        Object name = object.opt("name");
        String nameText = name instanceof String ? (String) name : null;
        Pair2 namePair = new Pair2("name", nameText == null ? "\u672a\u547d\u540d\u5ba2\u6237" : nameText);
        Object mobile = object.opt("mobile");
        String mobileText = mobile instanceof String ? (String) mobile : null;
        CustomerNavigationSelection customer = util.AppUtils.parseContact(customerId, MapUtils.mapOf(namePair, new Pair2("mobile", mobileText)));
        if (customer != null) {
            return customer;
        }
        AppUtils.reportError("LOOKUP_INVALID_RESPONSE");
        return null;
    }

    public final boolean isCurrent(long id) {
        // Worked example: after reset moves requestId from 4 to 5, any check for id 4 returns
        // false, even while the session is open and enabled.
        return (!this.closed && this.requestId == id && (Boolean) this.enabledCheck.invoke());
    }

    public final void reset() {
        if (this.timeoutTask != null)
            this.handler.removeCallbacks(this.timeoutTask);
        this.timeoutTask = null;
        // The old id is captured before the increment so that it can be cancelled. Example: 0
        // becomes 1 with no cancel, because no request was made yet. 3 becomes 4 and cancel(3) is
        // called.
        long l = this.requestId;
        this.requestId = 1L + this.requestId;
        this.pending = false;
        this.lastKeyword = null;
        this.lastResult = null;
        this.pagingTokens = null;
        this.activeCustomerId = null;
        if (l > 0L)
            this.backend.cancel(l);
    }

    public final void startRequest(String action, JSONObject body, Consumer onResponse, Consumer onError, Consumer onTimeout) {
        // Removing the previous timer first keeps only one timeout armed per session.
        if (this.timeoutTask != null)
            this.handler.removeCallbacks(this.timeoutTask);
        // The id is incremented before use, so the previous request's id no longer matches and
        // isCurrent returns false for it.
        this.requestId = 1L + this.requestId;
        long l = this.requestId;
        this.pending = true;
        this.timeoutTask = new CallbackTask(this, l, onTimeout);
        // Requests that do not answer within 65 seconds are timed out.
        this.handler.postDelayed(this.timeoutTask, 65000L);
        this.executor.execute(new ConnectionRunnable(this, l, action, body, onResponse, onTimeout, onError));
    }

    /**
     * Returns an empty object when no tokens are stored. Otherwise it copies scopeToken and
     * resultToken. A missing key throws JSONException, which is rethrown unchecked.
     */
    public final JSONObject currentTokensJson() {
        try {
            JSONObject tokens = new JSONObject();
            if (this.pagingTokens != null)
                tokens.put("scopeToken", this.pagingTokens.getString("scopeToken")).put("resultToken", this.pagingTokens.getString("resultToken"));
            return tokens;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void close() {
        try {
            if (this.closed)
                return;
            // Setting closed first makes isCurrent false before reset runs. A second close returns
            // at once.
            this.closed = true;
            reset();
            this.pagingTokens = null;
            this.lastResult = null;
            // The backend is released by the first matching kind, in this order: AutoCloseable,
            // ExecutorService, TypedArray, MediaMetadataRetriever, MediaDrm. Anything else is
            // reported as unsupported.
            AutoCloseable resource = this.backend;
            if (resource instanceof AutoCloseable) {
                resource.close();
                return;
            }
            // Release paths for resources that are not closed through AutoCloseable.
            if (!(resource instanceof ExecutorService)) {
                if (resource instanceof TypedArray) {
                    ((TypedArray) resource).recycle();
                    return;
                }
                if (resource instanceof MediaMetadataRetriever) {
                    ((MediaMetadataRetriever) resource).release();
                    return;
                }
                if (resource instanceof MediaDrm) {
                    ((MediaDrm) resource).release();
                    return;
                }
                CloseSupport.reportUnsupported();
                return;
            }
            ExecutorService service = (ExecutorService) resource;
            // The common pool is left running. Other executors are shut down and awaited in
            // one-day waits. The first interrupt escalates to shutdownNow, and the interrupt flag
            // is restored once termination is reached.
            if (service != ForkJoinPool.commonPool()) {
                boolean terminated = service.isTerminated();
                if (!terminated) {
                    service.shutdown();
                    boolean interrupted = false;
                    while (!terminated) {
                        try {
                            terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException exception) {
                            if (!interrupted) {
                                service.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final void lookup(String keyword, boolean loadMore, ResultCallback callback) {
        // When the session is closed or disabled the callback is not called at all.
        if (this.closed || !((Boolean) this.enabledCheck.invoke()).booleanValue())
            return;
        // Counts code points rather than chars. A keyword of 128 emoji, which is 256 chars,
        // passes, while 129 code points are rejected with LOOKUP_REQUEST_INVALID.
        if (keyword.codePointCount(0, keyword.length()) > 128) {
            callback.onResult(null, "LOOKUP_REQUEST_INVALID");
            return;
        }
        ProductCustomerPage previousPage = loadMore ? this.lastResult : null;
        // Loading more only continues an idle page that has more results for the same keyword.
        if (loadMore && (this.pending || previousPage == null || !previousPage.hasMore || !Checks.areEqual(previousPage.keyword, keyword)))
            return;
        if (!loadMore) {
            // reset cancels the in-flight request and bumps the id before the new search starts.
            reset();
            this.lastResult = null;
            this.pagingTokens = null;
            this.lastKeyword = null;
        }
        // A blank keyword sends no request and yields an empty page with total 0 and no more
        // pages. That empty page is stored as lastResult, so a later load-more is refused.
        if (StringUtils.isBlank(keyword)) {
            callback.onResult(this.lastResult = new ProductCustomerPage(keyword, BlankList.INSTANCE, 0L, false), null);
            return;
        }
        // Example: with useSearchEndpoints false and loadMore true, the action is "customerMore".
        String action = this.useSearchEndpoints ? (loadMore ? "more" : "search") : (loadMore ? "customerMore" : "customerSearch");
        JSONObject body = loadMore ? currentTokensJson() : Utils.jsonOf("keyword", keyword);
        // The response handler gets the previous page and keyword, the error handler wraps the
        // callback, and the timeout handler is an ActionAdapter over it.
        startRequest(action, body, new RecordsTask(previousPage, keyword, this, 19), new Context2(this, callback), new ActionAdapter(callback));
    }

    /**
     * Rethrows any Throwable unchecked and unwrapped, because the cast to T is erased. The return
     * type lets callers write throw at the call site.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
