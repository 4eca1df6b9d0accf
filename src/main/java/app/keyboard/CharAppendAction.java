/*
 * Appends one fixed character to a SymbolPanel's search query, but only while the panel is in
 * search mode and the query is shorter than 256 characters. It then refreshes the search button
 * and starts a new search; a query already at 256 characters is left alone.
 */
package app.keyboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CharAppendAction extends kb.j_2 implements Function1, app.functions.Callback1 {

    public final SymbolPanel editor;
    public final char ch;

    public CharAppendAction(SymbolPanel editor, char c) {
        super(1);
        this.editor = editor;
        this.ch = c;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).longValue();
        SymbolPanel symbolPanel = this.editor;
        if (symbolPanel.searchMode && symbolPanel.searchQuery.length() < 256) {
            symbolPanel.searchQuery = symbolPanel.searchQuery + this.ch;
            symbolPanel.refreshSearchButton();
            symbolPanel.startSearch();
        }
        return Unit.INSTANCE;
    }
}
