/*
 * Handles clicks on the move menu built in SymbolItemActions. When canInteract accepts the anchor
 * button, it moves the symbol at index by one place through moveSymbol.
 */
package app.core;

import android.view.MenuItem;
import android.widget.Button;
import android.widget.PopupMenu;

public final class SymbolMoveMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final SymbolEditorDialog owner;
    public final Button button;
    public final int index;

    public SymbolMoveMenuListener(SymbolEditorDialog owner, Button button, int index) {
        this.owner = owner;
        this.button = button;
        this.index = index;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        final Button button = this.button;
        button.getClass();
        final SymbolEditorDialog editor = this.owner;
        if (editor.canInteract(button)) {
            int offset;
            // The title is compared with the first entry's text through kb.i_2.a. Any other title
            // moves the symbol by +1, for example from index 2 to 3.
            if (kb.i_2.a(menuItem.getTitle(), "\u4e0a\u79fb")) {
                offset = -1;
            } else {
                offset = 1;
            }
            final int from = this.index;
            editor.moveSymbol(from, from + offset);
        }
        // Returns true whether or not the move ran, so the click always counts as handled.
        return true;
    }
}
