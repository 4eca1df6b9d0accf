/*
 * Handles one string from the candidate bar. If CandidateBar.isArrowKey accepts it under the
 * configured separator and strictMode, the colorScheme listener is told to clear. Otherwise the
 * string is passed to onStringSet together with the startId and endId fixed at construction. A
 * null string throws before either call.
 */
package app.keyboard;

public final class SearchQueryHandler extends kb.j_2 implements jb.l_2 {
    public final Character separator;
    public final CandidateBar presenter;
    public final boolean strictMode;
    public final long startId;
    public final long endId;

    public SearchQueryHandler(CandidateBar presenter, long startId, long endId, Character separator, boolean strictMode) {
        super(1);
        this.presenter = presenter;
        this.startId = startId;
        this.endId = endId;
        this.separator = separator;
        this.strictMode = strictMode;
    }

    @Override
    public final Object a(Object obj) {
        String str = (String) obj;
        str.getClass();
        Character sep = this.separator;
        // The decision depends only on the separator, strictMode and the string, not on any bar
        // state. The same input therefore always takes the same branch.
        boolean x = CandidateBar.isArrowKey(sep, this.strictMode, str);
        InputEventListener colorScheme = this.presenter.colorScheme;
        if (x) {
            colorScheme.onClear();
        } else {
            colorScheme.onStringSet(str, this.startId, this.endId);
        }
        return wa.k_2.a;
    }
}
