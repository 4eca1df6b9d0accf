/*
 * Handles the reply to a coupon lookup and applies it only while the extension still holds the
 * same CustomerData, its session is active and its request sequence equals this lookup's id. The
 * body is parsed and checked in full before any shared state changes. In recipients mode, the
 * checked rows then replace or extend extension.recipients and the paging fields are updated. A
 * body that passes becomes pendingPayload, while any failure sets an error message from the
 * status, and some statuses also clear the results. The list panel is rebuilt afterwards in either
 * case.
 */
package app.customer;

import app.octopus.ApiResponse;
import app.octopus.CouponListMode;
import app.task.Candidate;
import app.task.CustomerData;
import dev.octopus.ime.extension.commerce.SspdCouponExtension;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks a coupon lookup response against the request (coupon id, and for recipients
 * page and sort order) before replacing or appending rows, so stale or cross-coupon
 * responses cannot change the result set.
 */
public final class CouponLookupHandler extends kb.j_2 implements Function1 {
    public final SspdCouponExtension extension;
    public final CustomerData customerData;
    /**
     * Sequence number of the request this handler answers; it is compared with
     * extension.requestSeq, so a reply to an older request is ignored.
     */
    public final long lookupId;
    public final Candidate session;
    public final JSONObject coupon;
    public final CouponListMode mode;
    /**
     * Requested page number: the reply's pageNo must equal it, and on success it becomes
     * extension.pageIndex.
     */
    public final int page;
    /**
     * False replaces the recipient rows, and true adds the new page after them.
     */
    public final boolean append;

    public CouponLookupHandler(SspdCouponExtension extension, CustomerData customerData, long lookupId, Candidate session, JSONObject jSONObject, CouponListMode couponListMode, int page, boolean append) {
        super(1);
        this.extension = extension;
        this.customerData = customerData;
        this.lookupId = lookupId;
        this.session = session;
        this.coupon = jSONObject;
        this.mode = couponListMode;
        this.page = page;
        this.append = append;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            ApiResponse apiResponse = (ApiResponse) obj;
            String str = apiResponse.status;
            SspdCouponExtension extension = this.extension;
            CustomerData current = extension.session;
            ArrayList<JSONObject> arrayList = extension.recipients;
            CustomerData customerData = this.customerData;
            // Identity comparison: if the extension now holds another CustomerData or the session
            // is no longer active, the reply is dropped with no state change and no rebuild.
            if (current == customerData && extension.isSessionActive()) {
                if ((extension.requestSeq == this.lookupId) && customerData.accepts(this.session)) {
                    // Cleared as soon as the reply is known to match and before the body is
                    // checked, so it is reset whether the checks pass or fail.
                    extension.loadingMore = false;
                    String body = apiResponse.body;
                    JSONObject jSONObject2 = null;
                    // obj is reused: it holds the parsed body, or a Result.Failure after the
                    // catch. A null body leaves it null and fails the check below. A malformed
                    // body also leaves it null and fails the same check.
                    obj = null;
                    if (body != null) {
                        try {
                            JSONObject jSONObject3 = new JSONObject(body);
                            jSONObject2 = jSONObject3;
                            obj = jSONObject3;
                        } catch (JSONException e) {
                            jSONObject2 = null;
                        }
                    }
                    JSONObject jSONObject4 = this.coupon;
                    try {
                        // A failed check, or a missing key (getString throws JSONException), lands
                        // in the catch below and turns obj into a Result.Failure. A reply with
                        // status OK whose body is for another coupon therefore counts as an error
                        // too.
                        if (!str.equals("OK") || jSONObject2 == null || !Intrinsics.areEqual(jSONObject2.getString("couponId"), jSONObject4.getString("id"))) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        CouponListMode couponListMode = CouponListMode.RECIPIENTS;
                        CouponListMode couponListMode2 = this.mode;
                        if (couponListMode2 == couponListMode) {
                            int i = jSONObject2.getInt("pageNo");
                            int i2 = this.page;
                            // Both page and sort order must match the request; for example, a page
                            // 2 reply when page 3 was asked for, or rows sorted by a key other
                            // than extension.sortKey, are rejected.
                            if (i != i2 || !Intrinsics.areEqual(jSONObject2.getString("order"), extension.sortKey)) {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            JSONArray jSONArray = jSONObject2.getJSONArray("items");
                            mb.c_2 range = x.g_2.G(0, jSONArray.length());
                            ArrayList<JSONObject> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
                            IntIterator indices = range.iterator();
                            while (indices.hasNext()) {
                                JSONObject jSONObject5 = jSONArray.getJSONObject(indices.nextInt());
                                // These values are read only to require id and name as strings; a
                                // row without them fails the whole reply.
                                jSONObject5.getString("id");
                                jSONObject5.getString("name");
                                Iterator it = xa.l_2.R(new String[]{"received", "used", "remaining"}).iterator();
                                while (it.hasNext()) {
                                    Object obj2 = jSONObject5.get((String) it.next());
                                    // Each count must parse as a whole number that is not
                                    // negative: 5 passes, -1 fails the requirement, and 1.5 throws
                                    // NumberFormatException. Any of these failures rejects the
                                    // whole page.
                                    if (new BigInteger(obj2.toString()).signum() < 0) {
                                        throw new IllegalArgumentException("Failed requirement.");
                                    }
                                }
                                arrayList2.add(jSONObject5);
                            }
                            boolean z = jSONObject2.getBoolean("hasMore");
                            int i3 = jSONObject2.getInt("total");
                            if (i3 < 0) {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            boolean z2 = this.append;
                            // Shared state changes only from here, after every row, hasMore and
                            // total have been checked, so a rejected page leaves the list as it
                            // was. Example: with 20 rows held and append true, a valid 20-row page
                            // 2 gives 40 rows and pageIndex 2.
                            if (!z2) {
                                arrayList.clear();
                            }
                            arrayList.addAll(arrayList2);
                            extension.pageIndex = i2;
                            extension.totalCount = i3;
                            extension.hasNext = z;
                        } else {
                            // Other modes only require both arrays to exist; no rows are copied,
                            // and the whole body is kept as pendingPayload.
                            jSONObject2.getJSONArray("shops");
                            jSONObject2.getJSONArray("products");
                        }
                    } catch (Throwable th) {
                        obj = new Result.Failure(th);
                    }
                    // On success obj still holds the parsed body; after a failure or a null body
                    // this yields null.
                    boolean z3 = obj instanceof Result.Failure;
                    Object obj3 = obj;
                    if (z3) {
                        obj3 = null;
                    }
                    JSONObject jSONObject6 = (JSONObject) obj3;
                    if (jSONObject6 == null) {
                        // The message is built from the raw status, even when the status is OK and
                        // only the body failed the checks.
                        extension.sessionKey = SspdCouponExtension.couponErrorMessage(extension, str);
                        if (xa.i_2.Y(new String[]{"LOOKUP_SCOPE_CHANGED", "LOOKUP_RESULTS_CHANGED", "LOGIN_REQUIRED", "LOOKUP_SESSION_INVALID", "LOOKUP_ACCESS_DENIED"}).contains(str)) {
                            // For these statuses the rows, the payload and further paging are all
                            // dropped; for any other failure the earlier rows and payload stay as
                            // they were.
                            arrayList.clear();
                            extension.pendingPayload = null;
                            extension.hasNext = false;
                        }
                    } else {
                        extension.pendingPayload = jSONObject6;
                    }
                    CouponPanel couponPanel = extension.listHolder;
                    if (couponPanel != null) {
                        // The panel is rebuilt after success and failure alike, so it shows either
                        // the new rows or the error message.
                        couponPanel.rebuild();
                    }
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Exceptions outside the inner try, such as a ClassCastException for an argument that
            // is not an ApiResponse, propagate unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
