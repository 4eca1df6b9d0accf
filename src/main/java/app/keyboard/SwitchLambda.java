/*
 * Zero-argument callback whose b() runs one of four actions chosen by caseId, casting state and
 * payload to types that fit each case. Case 0 builds one page of up to three orders listed for a
 * tag in a CustomerTagStore. Case 1 stores an order and index as an OrderDetailView's view state.
 * Case 2 acts on a touched candidate of a CandidateBar, and any other id selects a candidate from
 * a CandidatePanel2 key. Every case except 0 returns wa.k_2.a.
 */
package app.keyboard;

import android.widget.Button;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.ime.session.Reference;
import app.ime.session.CandidateWindowBuffer;

public final class SwitchLambda extends kb.j_2 implements jb.a_2 {
    public final int caseId;
    public final Object state;
    public final Object payload;
    public final int page;

    public SwitchLambda(Object state, Object payload, int page, int caseId) {
        super(0);
        this.caseId = caseId;
        this.state = state;
        this.payload = payload;
        this.page = page;
    }

    @Override
    public final Object b() {
        switch (caseId) {
            case 0: {
                CustomerTagStore store = (CustomerTagStore) state;
                String tag = (String) payload;
                List items = CustomerTagStore.lookupScreenState(store, tag).entries;
                int total = items.size();
                // Pages are 1-based with three orders each. Example: page 2 skips 3 entries and
                // takes up to 3, so with 7 entries it shows entries 4 to 6, and hasMore is 2 * 3 <
                // 7, which is true.
                int startOffset = (page - 1) * 3;
                Iterable dropped = (Iterable) xa.k_2.g0((Iterable) items, startOffset);
                Iterable visible = (Iterable) xa.k_2.A0(dropped, 3);
                ArrayList orders = new ArrayList<>(xa.m_2.X(visible, 10));
                for (OrderTotals order : (Iterable<OrderTotals>) visible) {
                    BigDecimal orderTotal = order.total();
                    BigDecimal orderSubtotal = order.priceSum();
                    Iterable lines = (Iterable) order.items;
                    ArrayList labels = new ArrayList<>(xa.m_2.X(lines, 10));
                    for (OrderLine2 line : (Iterable<OrderLine2>) lines) {
                        // The thumbnail URL is null when the product has no image.
                        labels.add(new OrderItemSummary(line.product.code, line.product.name, line.product.image != null ? line.product.image.thumbnailUrl : null));
                    }
                    OrderSummary summary = new OrderSummary(order.name, order.code, orderTotal, orderSubtotal, labels, order.name);
                    orders.add(summary);
                }
                boolean hasMore = page * 3 < items.size();
                String rangeLabel = "26-08-06 \u81f3 26-11-04"; // "26-08-06 至 26-11-04"
                return new OrderPage(rangeLabel, total, orders, hasMore);
            }

            case 1: {
                OrderDetailView detailView = (OrderDetailView) state;
                OrderSummary order = (OrderSummary) payload;
                detailView.viewState = new ImageIndex(order, page);
                return wa.k_2.a;
            }

            case 2: {
                CandidateBar bar = (CandidateBar) payload;
                kb.p_2 slot = (kb.p_2) state;
                Object obj = slot.b;
                CandidateAction action = null;
                if (obj == null) {
                    // A null slot value ends in kb.i_2.f followed by throw null, so the slot must
                    // be filled before this runs.
                    kb.i_2.f("slot");
                    throw null;
                }
                TouchTracker tracker = (TouchTracker) obj;
                Object item = tracker.getTouchedItem();
                // overrideItem is cleared right after the touched item is read, whether or not
                // that item is used below.
                tracker.overrideItem = null;
                CandidateAction touched = (CandidateAction) item;
                // The action counts only when its generation and revision still equal the bar's
                // anchor and composeCursor. A touch recorded under other values is ignored.
                if (touched != null && touched.generation == bar.anchor && touched.revision == bar.composeCursor) {
                    action = touched;
                }
                if (action == null || bar.inputPending) {
                    return wa.k_2.a;
                }
                bar.cancelPending();
                int targetIndex = page;
                // Indices inside candidates2 go to colorScheme.onLayoutChanged. Larger indices
                // continue to the session buffer path, which needs a ready candidate and a
                // non-null inputSession.
                if (targetIndex < bar.candidates2.size()) {
                    bar.colorScheme.onLayoutChanged(targetIndex, action.generation, action.revision);
                    return wa.k_2.a;
                }
                if (!bar.isCandidateReady()) {
                    return wa.k_2.a;
                }
                CandidateWindowBuffer buffer = bar.inputSession;
                if (buffer == null) {
                    return wa.k_2.a;
                }
                Reference ref = buffer.referenceAt(targetIndex);
                int sessionStart = ref.windowStartIndex();
                // The counter is bumped first so the new request and onTimingRecorded carry the
                // same value. For example, generation 5 makes both use 6.
                long nextGen = 1L + bar.generation;
                bar.generation = nextGen;
                InlineCandidateRequest req = new InlineCandidateRequest(nextGen, sessionStart, ref, false);
                bar.composeBuffer = req;
                bar.colorScheme.onTimingRecorded(bar.anchor, bar.composeCursor, nextGen, sessionStart);
                return wa.k_2.a;
            }

            default: {
                CandidatePanel2 panel = (CandidatePanel2) state;
                kb.p_2 slot = (kb.p_2) payload;
                Object obj = slot.b;
                if (obj == null) {
                    // Same null guard as case 2, here for the key slot.
                    kb.i_2.f("key");
                    throw null;
                }
                Button key = (Button) obj;
                // Selects the candidate at page only while the key can be used.
                if (panel.canInteract(key)) {
                    panel.selectAction.invoke(page, Boolean.FALSE);
                }
                return wa.k_2.a;
            }
        }
    }
}
