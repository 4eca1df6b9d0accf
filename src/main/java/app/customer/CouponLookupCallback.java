/*
 * Handles the two kinds of asynchronous reply to a coupon lookup for an SspdCouponExtension, with
 * mode choosing which. Mode 0 parses a page of coupon items from a ResponseSource, and any other
 * mode turns a LookupStatus into a message. Each instance holds the session and request sequence
 * that were current when the request was issued. Both branches drop the reply unless the extension
 * still holds that same session, is active and has the same sequence. Accepted replies clear
 * loadingMore, update the extension's query, entries, paging flag or error message, and then
 * rebuild the attached CouponPanel, if there is one.
 */
package app.customer;

import app.octopus.LookupStatus;
import app.octopus.ResponseSource;
import app.task.Candidate;
import app.task.CustomerData;
import dev.octopus.ime.extension.commerce.SspdCouponExtension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONObject;

public final class CouponLookupCallback extends kb.j_2 implements Function1 {
    /**
     * Chooses the branch in invoke and is fixed at construction.
     */
    public final int mode;
    public final SspdCouponExtension extension;
    public final CustomerData session;
    /**
     * Sequence of the request this callback answers; it is compared with the extension's current
     * sequence to spot replies that a newer request has superseded.
     */
    public final long requestSeq;

    public CouponLookupCallback(SspdCouponExtension sspdCouponExtension, CustomerData customerData, long j, int i) {
        super(1);
        this.mode = i;
        this.extension = sspdCouponExtension;
        this.session = customerData;
        this.requestSeq = j;
    }

    @Override
    public final Object invoke(Object obj) {
        // Mode 0 casts its argument to ResponseSource, and every other mode value casts it to
        // LookupStatus.
        switch (this.mode) {
            case 0: {
                ResponseSource responseSource = (ResponseSource) obj;
                SspdCouponExtension sspdCouponExtension = this.extension;
                CustomerData currentSession = sspdCouponExtension.session;
                ArrayList items = sspdCouponExtension.entries;
                CustomerData expectedSession = this.session;
                // Guards against stale replies: a reply for another session, an inactive session
                // or an older sequence is ignored and changes no state at all.
                if (currentSession == expectedSession && sspdCouponExtension.isSessionActive()) {
                    long currentSeq = sspdCouponExtension.requestSeq;
                    long expectedSeq = this.requestSeq;
                    if (currentSeq == expectedSeq) {
                        // Cleared only after the reply is known to be current, so a stale reply
                        // cannot end the loading state of a newer request.
                        sspdCouponExtension.loadingMore = false;
                        JSONObject data = responseSource.getData();
                        Object parsed;
                        try {
                            // A name other than OK, or missing data, is thrown into the catch
                            // below, so it takes the same failure path as a malformed item.
                            if (!Intrinsics.areEqual(responseSource.getName(), "OK") || data == null) {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            JSONArray jSONArray = data.getJSONArray("items");
                            mb.a_2 range = x.g_2.G(0, jSONArray.length());
                            ArrayList arrayList = new ArrayList<>(xa.m_2.X(range, 10));
                            Iterator it = range.iterator();
                            while (((mb.b_2) it).c) {
                                JSONObject jSONObject = jSONArray.getJSONObject(((mb.b_2) it).nextInt());
                                // The id and title reads keep no value; they make a missing field
                                // throw, which rejects the whole page.
                                jSONObject.getString("id");
                                jSONObject.getString("title");
                                // Only sendType 2 is accepted, and a single item with any other
                                // value fails the entire page rather than being skipped.
                                if (jSONObject.getInt("sendType") != 2) {
                                    throw new IllegalArgumentException("Failed requirement.");
                                }
                                arrayList.add(jSONObject);
                            }
                            // A missing hasMore also throws here and lands in the catch, like any
                            // other parse error.
                            Boolean hasMore = data.getBoolean("hasMore");
                            parsed = new wa.d_2(arrayList, hasMore);
                        } catch (Throwable th) {
                            // Any Throwable from the parsing block ends up here, and the next line
                            // treats that outcome as no page.
                            parsed = new wa.e_2(th);
                        }
                        wa.d_2 page = (wa.d_2) (parsed instanceof wa.e_2 ? null : parsed);
                        Candidate pageScope;
                        if (page != null) {
                            // The reply's result scope is taken only when a page parsed
                            // successfully.
                            pageScope = responseSource.getResult();
                        } else {
                            pageScope = null;
                        }
                        // Repeats the session, activity and sequence conditions just before any
                        // extension state is written.
                        if (sspdCouponExtension.session == expectedSession && sspdCouponExtension.isSessionActive()
                                && sspdCouponExtension.requestSeq == expectedSeq) {
                            if (pageScope != null && page != null) {
                                sspdCouponExtension.query = pageScope;
                                // Appends to the existing entries instead of replacing them, so
                                // pages build up over successive load-more replies.
                                items.addAll((Collection) page.a);
                                sspdCouponExtension.hasMorePages = (Boolean) page.b;
                            } else {
                                // On failure, the text from couponErrorMessage for the reply name
                                // is stored in sessionKey.
                                sspdCouponExtension.sessionKey = SspdCouponExtension.couponErrorMessage(sspdCouponExtension, responseSource.getName());
                                // For these five names the entries, query and paging flag are all
                                // reset and the session gets updateState(false, false). Any other
                                // failure keeps the loaded entries and only sets the message.
                                if (xa.i_2.Y(new String[]{"LOOKUP_SCOPE_CHANGED", "LOOKUP_RESULTS_CHANGED",
                                        "LOGIN_REQUIRED", "LOOKUP_SESSION_INVALID", "LOOKUP_ACCESS_DENIED"})
                                        .contains(responseSource.getName())) {
                                    items.clear();
                                    sspdCouponExtension.query = null;
                                    sspdCouponExtension.hasMorePages = false;
                                    expectedSession.updateState(false, false);
                                }
                            }
                            // Rebuilt after success and after failure alike, but only while a
                            // panel is attached.
                            CouponPanel panel = sspdCouponExtension.listHolder;
                            if (panel != null) {
                                panel.rebuild();
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                LookupStatus lookupStatus = (LookupStatus) obj;
                SspdCouponExtension sspdCouponExtension2 = this.extension;
                // Applies the same stale-reply guard as mode 0, in a single condition.
                if (sspdCouponExtension2.session == this.session && sspdCouponExtension2.isSessionActive() && sspdCouponExtension2.requestSeq == this.requestSeq) {
                    sspdCouponExtension2.loadingMore = false;
                    String message;
                    // Two statuses get fixed messages. Every other status is mapped through
                    // couponErrorMessage from its code, and a null code is replaced before the
                    // mapping.
                    if (lookupStatus == LookupStatus.ACCEPTED_UNCONFIRMED) {
                        message = "\u8bf7\u5728\u5fae\u4fe1\u9009\u62e9\u597d\u53cb";
                    } else if (lookupStatus == LookupStatus.UNSUPPORTED) {
                        message = "\u8bf7\u5148\u6253\u5f00\u5bbf\u4e3b App \u542f\u7528\u5fae\u4fe1\u5206\u4eab";
                    } else {
                        String code = lookupStatus.code;
                        message = SspdCouponExtension.couponErrorMessage(sspdCouponExtension2, code == null ? "" : code);
                    }
                    sspdCouponExtension2.sessionKey = message;
                    // Unlike the failure path of mode 0, every accepted status clears the query
                    // and stops paging but keeps the entries already loaded.
                    sspdCouponExtension2.query = null;
                    sspdCouponExtension2.hasMorePages = false;
                    CouponPanel panel = sspdCouponExtension2.listHolder;
                    if (panel != null) {
                        panel.rebuild();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
