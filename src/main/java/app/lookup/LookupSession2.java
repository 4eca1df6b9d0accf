/*
 * Runs the customer, product and coupon lookups for one session and turns each into a JSON request
 * sent through a shared SharedSspd channel. That channel is created on first use and closed with
 * the session. A single lock guards the mutable state: the closed flag, the generation high-water
 * mark, the last published result, the request counter and the channel. Every call passes a
 * generation, and ensureFresh rejects it once advance has reached that number or the session is
 * closed. Calls other than search must carry scopeToken and resultToken matching lastResult, which
 * requireScope checks before any request is built.
 */
package app.lookup;

import app.account.AccountCredential;
import app.camera2.Utils;
import app.errors.Errors;
import app.keyboard.ProductRequestTask;
import app.keyboard.ScrollTask;
import app.media.MediaHub;
import app.octopus.AccountException;
import app.platform2.PlatformChannelHandler;
import dev.octopus.ime.resources.SharedSspd;
import java.util.Iterator;
import java.util.Objects;
import org.json.JSONObject;

public final class LookupSession2 implements AutoCloseable {

    public final MediaHub context;

    public final ProductRequestTask sspdFactory;

    /**
     * Switches every list request to its coupon kind and changes the allowed select keys to
     * couponId. It also rejects resolveCustomer, customerProducts and analysis.
     */
    public final boolean couponMode;

    /**
     * Guards closed, highWater, lastResult, requestCounter and sharedSspd; send never holds it
     * during the exchange with the channel.
     */
    public final Object lock;

    public SharedSspd sharedSspd;

    /**
     * Largest generation seen by advance; it starts at 0, so a generation must be at least 1 to
     * pass ensureFresh.
     */
    public long highWater;

    /**
     * The result whose tokens requireScope checks; a search and close both set it to null.
     */
    public PublishedState lastResult;

    public long requestCounter;

    public boolean closed;

    public LookupSession2(MediaHub secondary, ProductRequestTask sspdFactory, boolean couponMode) {
        super();
        this.context = secondary;
        this.sspdFactory = sspdFactory;
        this.couponMode = couponMode;
        this.lock = new Object();
    }

    /**
     * Returns lastResult only if the session is fresh for this generation and both payload tokens
     * match it; otherwise fails with LOOKUP_SCOPE_CHANGED.
     */
    public final PublishedState requireScope(JSONObject payload, long generation) {
        synchronized (lock) {
            ensureFresh(generation);
            PublishedState last = lastResult;
            // With no lastResult, for example right after a search or close, every scoped call
            // fails here.
            if (last == null ||
                    !kb.i_2.a(payload.opt("scopeToken"), last.scope) ||
                    !kb.i_2.a(payload.opt("resultToken"), last.token)) {
                fail("LOOKUP_SCOPE_CHANGED");
                throw null;
            }
            return last;
        }
    }

    public final void advance(long generation) {
        synchronized (lock) {
            // Math.max keeps the mark from moving back: advance(7) then advance(3) leaves
            // highWater at 7, so generation 7 and below stay rejected.
            highWater = Math.max(highWater, generation);
            SharedSspd sspd = sharedSspd;
            if (sspd != null) {
                sspd.c(generation);
            }
        }
    }

    /**
     * Validates the payload keys and scope, then sends a productDetail or verifyProduct request
     * for the given id against the current snapshot. The reply is returned only if its snapshot
     * and the session scope are unchanged.
     */
    public final JSONObject fetchDetail(
            long generation,
            JSONObject payload,
            String id,
            boolean detailOnly,
            boolean withImages) {
        try {
            // Any key outside this list fails the call; keys are not required to be present, and
            // the id argument, not productId, is what gets sent.
            String[] allowed = new String[] {"scopeToken", "resultToken", "productId"};
            Iterator<String> keys = payload.keys();
            for (Iterator keyIterator = ob.i_2.T(keys).iterator(); keyIterator.hasNext();) {
                String k = (String) keyIterator.next();
                if (!xa.i_2.Y(allowed).contains(k)) {
                    fail("LOOKUP_REQUEST_INVALID");
                    throw null;
                }
            }
            PublishedState last = requireScope(payload, generation);
            JSONObject request = new JSONObject()
                    .put("kind", detailOnly ? "productDetail" : "verifyProduct")
                    .put("snapshot", last.snapshot)
                    .put("id", id);
            if (!detailOnly) {
                // The images flag is sent only with verifyProduct requests.
                request.put("images", withImages);
            }
            wa.d_2 reply = send(request, generation);
            // A reply tied to another snapshot than the one requested is rejected.
            if (((Number) reply.a).longValue() != last.snapshot) {
                fail("LOOKUP_INVALID_RESPONSE");
                throw null;
            }
            JSONObject data = (JSONObject) reply.b;
            // The lock was released during send, so a search, close or advance may have run
            // meanwhile; comparing lastResult by identity catches a replaced result.
            synchronized (lock) {
                ensureFresh(generation);
                if (lastResult != last) {
                    fail("LOOKUP_SCOPE_CHANGED");
                    throw null;
                }
            }
            return data;
        } catch (Throwable t) {
            // Rethrows the original throwable unwrapped, including the AccountException raised by
            // fail.
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void close() {
        synchronized (lock) {
            closed = true;
            lastResult = null;
            SharedSspd sspd = sharedSspd;
            if (sspd != null) {
                sspd.close();
            }
            sharedSspd = null;
        }
    }

    /**
     * Callers hold lock; every call shown does. Example: with highWater 5, generation 5 fails and
     * 6 passes.
     */
    public final void ensureFresh(long generation) {
        if (closed || generation <= highWater) {
            fail("LOOKUP_SCOPE_CHANGED");
            throw null;
        }
    }

    /**
     * Builds one request from type and payload, sends it and wraps the reply with new scope and
     * result tokens. It also returns a ScrollTask carrying the request id and the new
     * PublishedState.
     */
    public final PlatformChannelHandler runLookup(
            long generation,
            String type,
            JSONObject payload,
            boolean detailOnly) {
        try {
            // Search is the only type that needs no prior scope; every other type fails here
            // unless its tokens match lastResult.
            PublishedState previous = type.equals("search") ? null : requireScope(payload, generation);
            long requestId;
            synchronized (lock) {
                ensureFresh(generation);
                // Taken under the lock so each call in a session gets a distinct, increasing id.
                requestId = ++requestCounter;
                if (type.equals("search")) {
                    // A new search drops the previous result at once, so scoped calls fail until a
                    // later result replaces it.
                    lastResult = null;
                }
            }
            JSONObject request = new JSONObject();
            switch (type) {
                case "search": {
                    if (!(payload.opt("keyword") instanceof String)) {
                        fail("LOOKUP_REQUEST_INVALID");
                        throw null;
                    }
                    Object customerId = payload.opt("customerId");
                    String customerIdStr = customerId instanceof String ? (String) customerId : null;
                    if (customerIdStr != null) {
                        // Example: {"keyword":"","customerId":"c1"} outside coupon and detail mode
                        // becomes resolveCustomer with id c1; a non-empty keyword or any third key
                        // fails.
                        if (!detailOnly && !couponMode && payload.length() == 2 && payload.getString("keyword").length() <= 0) {
                            request.put("kind", "resolveCustomer").put("id", customerIdStr);
                        } else {
                            fail("LOOKUP_REQUEST_INVALID");
                            throw null;
                        }
                    } else {
                        // Without customerId the keyword must be the only key.
                        if (payload.length() != 1) {
                            fail("LOOKUP_REQUEST_INVALID");
                            throw null;
                        }
                        // Kind is coupons in coupon mode, else products when detailOnly, else
                        // customers.
                        JSONObject kwOut = request.put("kind", couponMode ? "coupons" : (detailOnly ? "products" : "customers"));
                        String kw = payload.getString("keyword");
                        kwOut.put("keyword", pb.h_2.E0(kw).toString());
                    }
                    break;
                }
                case "more": {
                    // Any payload of exactly two keys is accepted here; the tokens were already
                    // checked by requireScope.
                    if (payload.length() != 2) {
                        fail("LOOKUP_REQUEST_INVALID");
                        throw null;
                    }
                    request.put("kind", couponMode ? "couponsMore" : (detailOnly ? "productsMore" : "customersMore"));
                    if (previous != null) {
                        request.put("snapshot", previous.snapshot);
                    } else {
                        Errors.fail("Required value was null.");
                        return null;
                    }
                    break;
                }
                case "select": {
                    // In coupon mode a select sends selectCoupon with the couponId from the
                    // payload.
                    if (couponMode) {
                        String[] allowed = new String[] {"scopeToken", "resultToken", "couponId"};
                        Iterator<String> keys = payload.keys();
                        for (Iterator keyIterator = ob.i_2.T(keys).iterator(); keyIterator.hasNext();) {
                            String k = (String) keyIterator.next();
                            if (!xa.i_2.Y(allowed).contains(k)) {
                                fail("LOOKUP_REQUEST_INVALID");
                                throw null;
                            }
                        }
                        JSONObject out = request.put("kind", "selectCoupon");
                        if (previous != null) {
                            out.put("snapshot", previous.snapshot).put("id", payload.getString("couponId"));
                        } else {
                            Errors.fail("Required value was null.");
                            return null;
                        }
                    } else {
                        // A customer select is refused in detail mode.
                        if (detailOnly) {
                            fail("LOOKUP_REQUEST_INVALID");
                            throw null;
                        }
                        String[] allowed = new String[] {"scopeToken", "resultToken", "customerId"};
                        Iterator<String> keys = payload.keys();
                        for (Iterator keyIterator = ob.i_2.T(keys).iterator(); keyIterator.hasNext();) {
                            String k = (String) keyIterator.next();
                            if (!xa.i_2.Y(allowed).contains(k)) {
                                fail("LOOKUP_REQUEST_INVALID");
                                throw null;
                            }
                        }
                        JSONObject out = request.put("kind", "customerDetail");
                        if (previous != null) {
                            out.put("snapshot", previous.snapshot).put("id", payload.getString("customerId"));
                        } else {
                            Errors.fail("Required value was null.");
                            return null;
                        }
                    }
                    break;
                }
                case "customerProducts": {
                    // customerProducts and analysis exist only in plain customer mode.
                    if (detailOnly || couponMode) {
                        fail("LOOKUP_REQUEST_INVALID");
                        throw null;
                    }
                    String[] allowed = new String[] {"scopeToken", "resultToken", "customerId"};
                    Iterator<String> keys = payload.keys();
                    for (Iterator keyIterator = ob.i_2.T(keys).iterator(); keyIterator.hasNext();) {
                        String k = (String) keyIterator.next();
                        if (!xa.i_2.Y(allowed).contains(k)) {
                            fail("LOOKUP_REQUEST_INVALID");
                            throw null;
                        }
                    }
                    JSONObject out = request.put("kind", "customerProducts");
                    if (previous != null) {
                        out.put("snapshot", previous.snapshot).put("id", payload.getString("customerId"));
                    } else {
                        Errors.fail("Required value was null.");
                        return null;
                    }
                    break;
                }
                case "analysis": {
                    if (detailOnly || couponMode) {
                        fail("LOOKUP_REQUEST_INVALID");
                        throw null;
                    }
                    String[] allowed = new String[] {"scopeToken", "resultToken", "customerId"};
                    Iterator<String> keys = payload.keys();
                    for (Iterator keyIterator = ob.i_2.T(keys).iterator(); keyIterator.hasNext();) {
                        String k = (String) keyIterator.next();
                        if (!xa.i_2.Y(allowed).contains(k)) {
                            fail("LOOKUP_REQUEST_INVALID");
                            throw null;
                        }
                    }
                    JSONObject out = request.put("kind", "customerAnalysis");
                    if (previous != null) {
                        out.put("snapshot", previous.snapshot).put("id", payload.getString("customerId"));
                    } else {
                        Errors.fail("Required value was null.");
                        return null;
                    }
                    break;
                }
                default:
                    fail("LOOKUP_REQUEST_INVALID");
                    throw null;
            }
            wa.d_2 sent = send(request, generation);
            long lookupId = ((Number) sent.a).longValue();
            JSONObject data = (JSONObject) sent.b;
            // Adds accountSetId from the scope of the session's account credential to the reply
            // data before it is returned.
            data.put("accountSetId", xa.x_2.J(
                    ((AccountCredential) context.secondary).scope, "accountSetId"));
            // A search starts a new scope token, while follow-up calls keep the previous one; the
            // result token is always new and the snapshot is the reply's lookup id. Only a coupon
            // select records the couponId.
            PublishedState state = new PublishedState(
                    previous != null ? previous.scope : Utils.randomUuid(),
                    Utils.randomUuid(),
                    lookupId,
                    couponMode && type.equals("select") ? payload.getString("couponId") : null);
            PlatformChannelHandler wrapper = new PlatformChannelHandler(
                    Objects.requireNonNull(new JSONObject()
                            .put("status", "OK")
                            .put("scopeToken", state.scope)
                            .put("resultToken", state.token)
                            .put("data", data)),
                    new ScrollTask(this, generation, requestId, previous, type, lookupId, state));
            return wrapper;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Checks freshness and creates the channel under the lock, then exchanges the request outside
     * it. It maps any non-2 status to a lookup error code and returns the lookup id with the
     * parsed body.
     */
    public final wa.d_2 send(JSONObject request, long generation) {
        SharedSspd sspd;
        synchronized (lock) {
            ensureFresh(generation);
            sspd = sharedSspd;
            if (sspd == null) {
                // Lazy creation under the lock makes concurrent first calls share a single
                // channel.
                SharedSspd created = (SharedSspd) sspdFactory.b();
                sharedSspd = created;
                sspd = created;
            }
        }
        // Runs without the lock, so advance and close can proceed during the exchange.
        SharedSspd.Reply result = sspd.d(generation, request.toString());
        Object jsonResult;
        try {
            byte[] raw = result.c;
            if (raw == null) {
                // A missing body becomes empty bytes, which fails JSON parsing below and leaves
                // response null.
                raw = new byte[0];
            }
            jsonResult = new JSONObject(new String(raw, pb.a_2.a));
        } catch (Throwable t) {
            jsonResult = new wa.e_2(t);
        }
        JSONObject response = jsonResult instanceof wa.e_2 ? null : (JSONObject) jsonResult;

        if (result.a == 2 && response != null) {
            // The read marker is looked up but not used; it is stripped below.
            response.optJSONObject("_sspdRead");
        }
        if (response != null) {
            // The marker key is removed before any caller sees the body.
            response.remove("_sspdRead");
        }
        if (result.a != 2) {
            String code = null;
            // Example: status 9 yields LOOKUP_ACCESS_DENIED, while an unlisted status such as 3
            // yields LOOKUP_UPSTREAM_UNAVAILABLE.
            switch (result.a) {
                case 4: code = "LOOKUP_SESSION_INVALID"; break;
                case 6: code = "LOOKUP_SCOPE_CHANGED"; break;
                case 7: code = "LOOKUP_RESULTS_CHANGED"; break;
                case 8: code = "LOOKUP_INVALID_RESPONSE"; break;
                case 9: code = "LOOKUP_ACCESS_DENIED"; break;
                case 12: code = "LOOKUP_REQUEST_INVALID"; break;
            }
            fail(code != null ? code : "LOOKUP_UPSTREAM_UNAVAILABLE");
            throw null;
        }
        // Status 2 with an unparseable body falls through to Errors.fail.
        if (response != null) {
            return new wa.d_2(result.b, response);
        }
        Errors.fail("Required value was null.");
        return null;
    }

    /**
     * Always throws an unchecked AccountException carrying the code; it never returns, so the
     * throw null after each call is never reached.
     */
    public static void fail(String code) {
        throw sneakyThrow(new AccountException(code));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
