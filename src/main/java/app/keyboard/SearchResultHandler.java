/*
 * Receives an async result for OrderDetailView. It first drops the holder's pending action from
 * pendingRequests. It forwards the value and fires the view's callback only if the request id and
 * order key still match and pageArg's check returns true.
 */
package app.keyboard;

// ── 异步回调处理：仅在请求仍有效时转发结果 ──────────────────────────────────

public final class SearchResultHandler extends kb.j_2 implements jb.l_2 {

    public final OrderDetailView state;
    public final int requestId;
    public final String query;
    public final kb.j_2 callback;
    public final kb.p_2 holder;

    public SearchResultHandler(kb.p_2 holder, OrderDetailView state,
                              int requestId, String query, jb.l_2 callback) {
        super(1);
        this.holder = holder;
        this.state = state;
        this.requestId = requestId;
        this.query = query;
        this.callback = (kb.j_2) callback;
    }

    @Override
    public final Object a(Object p1 ) {

        jb.a_2 action = (jb.a_2)holder.b;
        if (action != null) {
            // Removal happens before the staleness check, so a discarded result still clears its
            // pending entry.
            state.pendingRequests.remove(action);
        }
        if ( requestId == state.requestId
                && kb.i_2.a(query, state.orderKey)
                && ((Boolean)((jb.a_2) state.pageArg).b()).booleanValue() ) {

            ((jb.l_2)callback).a(p1);
            state.callback.invoke();
        }
        return wa.k_2.a;
    }
}
