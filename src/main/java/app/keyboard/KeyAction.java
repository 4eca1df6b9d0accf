/*
 * Dispatches one-argument callbacks for a SymbolPanel, with `kind` choosing among six jobs. Four
 * of them switch the panel's search mode, lock or visibility. One forwards a long to the action
 * sink, and one removes the last character of the search query. Each path returns wa.k_2.a.
 */
package app.keyboard;

public final class KeyAction extends kb.j_2 implements jb.l_2 {
    public final int kind;
    public final SymbolPanel owner;

    public KeyAction(SymbolPanel symbolPanel, int i) {
        // super(1) records an arity of one: the single argument is a Number for kinds 0 to 4 and a
        // Boolean for the default kind.
        super(1);
        this.kind = i;
        this.owner = symbolPanel;
    }

    @Override // jb.l_2
    public final Object a(Object v) {
        switch (this.kind) {
            case 0:
                ((Number) v).longValue();
                SymbolPanel symbolPanel = this.owner;
                // In search mode this key first leaves search; only outside search does it reach
                // theme.b().
                if (symbolPanel.searchMode) {
                    SymbolPanel.toggleSearchMode(symbolPanel);
                    break;
                } else {
                    symbolPanel.theme.b();
                    break;
                }
            case 1:
                ((Number) v).longValue();
                SymbolPanel.toggleSearchMode(this.owner);
                break;
            case 2:
                ((Number) v).longValue();
                SymbolPanel symbolPanel2 = this.owner;
                symbolPanel2.locked = !symbolPanel2.locked;
                symbolPanel2.refreshLockButton();
                break;
            case 3:
                long longValue = ((Number) v).longValue();
                // Kind 3 is the only kind that uses the numeric value itself; kinds 0, 1, 2 and 4
                // only cast it.
                this.owner.actionSink.a(longValue);
                break;
            case 4:
                ((Number) v).longValue();
                SymbolPanel symbolPanel3 = this.owner;
                // Runs only in search mode with a non-empty query; otherwise the key does nothing.
                if (symbolPanel3.searchMode && symbolPanel3.searchQuery.length() > 0) {
                    String str = symbolPanel3.searchQuery;
                    if (str == null) {
                        throw null;
                    }
                    // Passes the length minus one, floored at 0, to pb.h_2.C0. Example: with query
                    // "ab", 1 is passed; the floor keeps the count from going negative.
                    symbolPanel3.searchQuery = pb.h_2.C0(Math.max(str.length() - 1, 0), str);
                    symbolPanel3.refreshSearchButton();
                    // The button label is refreshed before the search restarts with the shortened
                    // query.
                    symbolPanel3.startSearch();
                    break;
                }
                break;
            default:
                boolean booleanValue = ((Boolean) v).booleanValue();
                SymbolPanel symbolPanel4 = this.owner;
                // Any call of this kind clears `detached`, even when the panel is not shown
                // afterwards.
                symbolPanel4.detached = false;
                // theme.b() runs only when the flag is true, the panel reports ready and the lock
                // is off.
                if (booleanValue && symbolPanel4.isReadyToShow() && !symbolPanel4.locked) {
                    symbolPanel4.theme.b();
                    break;
                }
                break;
        }
        return wa.k_2.a;
    }
}
