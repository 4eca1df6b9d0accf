/*
 * Implements a two-argument callback whose behavior is fixed by kind, with the three captured
 * objects cast differently for each kind. Kind 0 turns an inventory JSON reply into a
 * ProductDetail. It then reports success or failure for the inventory action and hands the detail,
 * or null, to a callback, but only while the candidate is still current for the session. Kinds 1
 * to 3 test whether the query input session matches an engine snapshot with an empty display
 * preedit, then run follow-up callbacks. Kind 4 throttles posts to the main handler, and any other
 * kind forwards a snapshot to an InputEventListener.
 */
package app.task;

import app.keyboard.InputEventListener;
import app.ime.session.EngineSnapshot;
import app.keyboard.ActionCallback;
import app.keyboard.ImageDragSession;
import app.keyboard.QueryInputSession;
import app.octopus.ActionOutcome;
import app.octopus.GroupItem;
import app.octopus.ProductDetail;
import app.octopus.UiAction;
import app.galdezo.PhraseRunnable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BatchLambda extends kb.j_2 implements jb.p_2 {
    /**
     * Selects the branch in g; values 0 to 4 have their own branches and any other value takes the
     * default one.
     */
    public final int kind;
    public final Object second;
    public final Object third;
    public final Object first;

    /**
     * Stores y as first, renderSession as second and scope as third; the parameter names fit only
     * some kinds, since each branch of g casts these three objects differently.
     */
    public BatchLambda(Object y, Object renderSession, Object scope, int i) {
        super(2);
        this.kind = i;
        this.first = y;
        this.second = renderSession;
        this.third = scope;
    }

    @Override
    public final Object g(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                JSONObject data = (JSONObject) p0;
                CustomerData session = (CustomerData) this.first;
                // A reply for a candidate that is no longer current is dropped entirely: no
                // outcome is reported and the callback is not invoked.
                if (session.isCurrent((Candidate) this.second)) {
                    if (data != null) {
                        // The payload is kept only when the status field passes the check against
                        // "OK"; otherwise data becomes null and the result ends as a failure.
                        if (!kb.i_2.a(data.optString("status"), "OK")) {
                            data = null;
                        }
                        if (data != null) {
                            data = data.optJSONObject("data");
                        } else {
                            data = null;
                        }
                    } else {
                        data = null;
                    }
                    JSONObject form = null;
                    if (data != null) {
                        form = data.optJSONObject("form");
                    }
                    // Any malformed row discards the whole inventory result.
                    ProductDetail detail = null;
                    // Both the form and stock objects are required, as are a string name and a
                    // string onHand; if any of them is absent, detail stays null.
                    if (form != null) {
                        JSONObject stock = data.optJSONObject("stock");
                        if (stock != null) {
                            Object nameValue = form.opt("name");
                            String name = nameValue instanceof String ? (String) nameValue : null;
                            if (name != null) {
                                Object onHandValue = stock.opt("onHand");
                                String onHand = onHandValue instanceof String ? (String) onHandValue : null;
                                JSONArray rowArray;
                                if (onHand != null && (rowArray = stock.optJSONArray("rows")) != null) {
                                    ArrayList rows = new ArrayList(rowArray.length());
                                    int length = rowArray.length();
                                    int i = 0;
                                    while (true) {
                                        // The detail is built only after every row has been read;
                                        // leaving the loop through any break skips this and leaves
                                        // detail null.
                                        if (i >= length) {
                                            // Unlike name and onHand, these top-level fields are
                                            // optional: absent or non-string values become null
                                            // instead of failing the parse.
                                            Object colors = form.opt("colors");
                                            Object sizes = form.opt("sizes");
                                            Object specification = form.opt("specification");
                                            Object inTransit = stock.opt("inTransit");
                                            detail = new ProductDetail(name,
                                                    colors instanceof String ? (String) colors : null,
                                                    sizes instanceof String ? (String) sizes : null,
                                                    specification instanceof String ? (String) specification : null,
                                                    onHand,
                                                    inTransit instanceof String ? (String) inTransit : null,
                                                    rows);
                                            break;
                                        }
                                        // A non-object entry in rows, such as a bare number, stops
                                        // parsing and fails the whole result.
                                        JSONObject row = rowArray.optJSONObject(i);
                                        if (row == null) {
                                            break;
                                        }
                                        Object pointIdValue = row.opt("pointId");
                                        String pointId = pointIdValue instanceof String ? (String) pointIdValue : null;
                                        if (pointId == null) {
                                            break;
                                        }
                                        // If either colorId or sizeId is present, both must be
                                        // strings. For example, a row with colorId "c1" but no
                                        // sizeId sets hasVariant, finds sizeId null and breaks, so
                                        // the whole inventory fails. Rows with neither key keep
                                        // both ids null.
                                        boolean hasVariant = row.has("colorId");
                                        if (!hasVariant) {
                                            hasVariant = row.has("sizeId");
                                        }
                                        String colorId = null;
                                        if (hasVariant) {
                                            Object colorIdValue = row.opt("colorId");
                                            colorId = colorIdValue instanceof String ? (String) colorIdValue : null;
                                            if (colorId == null) {
                                                break;
                                            }
                                        }
                                        String sizeId = null;
                                        if (hasVariant) {
                                            Object sizeIdValue = row.opt("sizeId");
                                            sizeId = sizeIdValue instanceof String ? (String) sizeIdValue : null;
                                            if (sizeId == null) {
                                                break;
                                            }
                                        }
                                        // Display fields in a row are optional: a numeric onHand
                                        // of 5 in a row, for example, is stored as null rather
                                        // than rejected.
                                        Object pointName = row.opt("pointName");
                                        Object color = row.opt("color");
                                        Object size = row.opt("size");
                                        Object rowOnHand = row.opt("onHand");
                                        Object rowInTransit = row.opt("inTransit");
                                        rows.add(new GroupItem(pointId,
                                                pointName instanceof String ? (String) pointName : null,
                                                color instanceof String ? (String) color : null,
                                                size instanceof String ? (String) size : null,
                                                rowOnHand instanceof String ? (String) rowOnHand : null,
                                                rowInTransit instanceof String ? (String) rowInTransit : null,
                                                colorId, sizeId));
                                        i++;
                                    }
                                }
                            }
                        }
                    }
                    // The outcome depends only on whether parsing produced a detail, and it is
                    // reported before the callback receives that same detail or null.
                    ActionOutcome outcome = detail != null ? ActionOutcome.SUCCESS : ActionOutcome.FAILURE;
                    session.notifyAction(UiAction.INVENTORY, outcome);
                    ((kotlin.jvm.functions.Function1) this.third).invoke(detail);
                }
                return wa.k_2.a;
            case 1:
                EngineSnapshot snapshot = (EngineSnapshot) p0;
                String prefix = (String) p1;
                QueryInputSession inputSession = (QueryInputSession) this.first;
                // The second callback runs only when the session matches the snapshot and prefix,
                // is still active, and the snapshot has no display preedit; the third callback
                // runs afterwards in every case.
                if (QueryInputSession.matchesResult(inputSession, snapshot, prefix) && inputSession.active && snapshot != null && snapshot.getDisplayPreedit().length() == 0) {
                    ((jb.a_2) this.second).b();
                }
                ((jb.a_2) this.third).b();
                return wa.k_2.a;
            case 2:
                EngineSnapshot snapshot2 = (EngineSnapshot) p0;
                String prefix2 = (String) p1;
                ActionCallback callback = (ActionCallback) this.first;
                QueryInputSession inputSession2 = (QueryInputSession) this.second;
                // Uses the same test as kind 1, but passes its result to the callback as a Boolean
                // instead of using it to decide whether to run a callback; the third callback then
                // always runs.
                callback.a(Boolean.valueOf(QueryInputSession.matchesResult(inputSession2, snapshot2, prefix2) && inputSession2.active && snapshot2 != null && snapshot2.getDisplayPreedit().length() == 0));
                ((jb.a_2) this.third).b();
                return wa.k_2.a;
            case 3:
                EngineSnapshot snapshot3 = (EngineSnapshot) p0;
                String prefix3 = (String) p1;
                ActionCallback callback2 = (ActionCallback) this.first;
                QueryInputSession inputSession3 = (QueryInputSession) this.second;
                // Identical to kind 2.
                callback2.a(Boolean.valueOf(QueryInputSession.matchesResult(inputSession3, snapshot3, prefix3) && inputSession3.active && snapshot3 != null && snapshot3.getDisplayPreedit().length() == 0));
                ((jb.a_2) this.third).b();
                return wa.k_2.a;
            case 4:
                long nanoTime = ((Number) p0).longValue();
                Long last = (Long) p1;
                // throttle.a holds the nanoTime of the last post and keeps it between calls, so
                // every call through this throttle object shares one window.
                kb.o_2 throttle = (kb.o_2) this.first;
                long current = nanoTime;
                long ts = System.nanoTime();
                // Posts at most every 100 ms, except when the value is zero or repeats the last one.
                if (current != 0 && (last == null || current != last.longValue()) && ts - throttle.a < 100000000) {
                } else {
                    // The timestamp moves only when a post happens. For example, value 7 with last
                    // 3, arriving 40 ms after the previous post, is dropped; value 7 with last 7
                    // is posted at once and restarts the window.
                    throttle.a = ts;
                    // The runnable receives the second and third captured objects along with the
                    // current and last values, and it runs on the main handler rather than on the
                    // calling thread.
                    ImageDragSession.mainHandler.post(new PhraseRunnable((kb.l_2) this.second, (jb.p_2) this.third, current, last, 2));
                }
                return wa.k_2.a;
            default:
                EngineSnapshot snapshot4 = (EngineSnapshot) p0;
                String prefix4 = (String) p1;
                ((InputEventListener) this.first).handle(snapshot4, ((kb.l_2) this.second).a, ((kb.p_2) this.third).b, prefix4);
                return wa.k_2.a;
        }
    }
}
