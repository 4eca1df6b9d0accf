package app.paging;

import app.keyboard.SuggestionMode;
import java.util.Collections;

/**
 * One paged record list of the customer insight panel (拿货记录 or 订货单): the orders loaded so
 * far, the last page number, the date range label, whether more pages exist, and the load state of
 * the list (state) and of the load-more request (moreState): SuggestionMode EMOJI idle, NUMERIC
 * loading, PLAIN failed, or a ReadyState.
 */
public final class PageState {
    public Object items = Collections.emptyList();
    public int pageCount;
    public Object label;
    public boolean hasMore;
    public Object state = SuggestionMode.EMOJI;
    public Object moreState = SuggestionMode.EMOJI;
}
