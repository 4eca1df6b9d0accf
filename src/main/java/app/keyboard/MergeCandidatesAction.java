/*
 * Applies a loaded OrderPage to a PageState. A null page sets moreState (when signed) or state to
 * SuggestionMode.PLAIN. A real page appends its new items, records paging details, marks state as
 * ReadyState and sets moreState to EMOJI.
 */
package app.keyboard;

import java.util.ArrayList;
import java.util.Collection;

import app.paging.PageState;

public final class MergeCandidatesAction extends kb.j_2 implements jb.l_2 {
    public final boolean signed;
    public final PageState state;
    public final int mode;

    public MergeCandidatesAction(boolean signed, PageState state, int mode) {
        super(1);
        this.signed = signed;
        this.state = state;
        this.mode = mode;
    }

    @Override
    public final Object a(Object obj) {
        SuggestionMode plain;
        OrderPage page = (OrderPage) obj;
        plain = SuggestionMode.PLAIN;
        wa.k_2 result = wa.k_2.a;
        PageState state2 = state;
        if (page == null) {
            boolean z = signed;
            state2.getClass();
            if (z) {
                state2.moreState = plain;
            } else {
                state2.state = plain;
            }
        } else {
            // existing is read before the loop. The loop reads state2.items again, which is still
            // the same list because nothing is assigned until after the loop.
            Collection existing = (Collection) state2.items;
            ArrayList items = page.items;
            ArrayList fresh = new ArrayList<>();
            int size = items.size();
            int i = 0;
            // Keep only entries whose key is not already among the candidates.
            outer:
            while (i < size) {
                Object item = items.get(i);
                i++;
                OrderSummary entry = (OrderSummary) item;
                Iterable current = (Iterable) state2.items;
                // An empty collection skips the scan, so every page item is kept. An item whose
                // key equals a known key is skipped. Duplicates within the page itself are not
                // filtered, because fresh is never checked.
                if (!(current instanceof Collection) || !((Collection) current).isEmpty()) {
                    for (OrderSummary known : (Iterable<OrderSummary>) current) {
                        if (known.key.equals(entry.key)) {
                            continue outer;
                        }
                    }
                }
                fresh.add(item);
            }
            // Old items come first, followed by the fresh ones. pageCount is set from this
            // action's mode, and label and hasMore are copied from the page.
            state2.items = xa.k_2.u0(existing, fresh);
            state2.pageCount = mode;
            state2.label = page.range;
            state2.hasMore = page.hasMore;
            state2.state = new ReadyState(result);
            state2.moreState = SuggestionMode.EMOJI;
        }
        return result;
    }
}
