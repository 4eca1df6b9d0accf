/*
 * Handles actions for one symbol row, bound to its list index. Mode 0 deletes the symbol at that
 * index and redraws the list. Any other mode opens a PopupMenu on the row's button with two move
 * entries, which SymbolMoveMenuListener handles.
 */
package app.core;

import android.widget.Button;
import android.widget.PopupMenu;

public final class SymbolItemActions extends kb.j_2 implements jb.l_2, app.functions.Callback1 {
    public final int mode;
    public final SymbolEditorDialog owner;
    public final int index;

    public SymbolItemActions(SymbolEditorDialog owner, int index, int mode) {
        super(1);
        this.mode = mode;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final Object a(Object o) {
        switch (this.mode) {
            case 0: {
                ((Button)o).getClass();
                final SymbolEditorDialog editor = this.owner;
                // remove(int) removes by position, not by value; refreshList then redraws the
                // rows.
                editor.symbols.remove(this.index);
                editor.refreshList();
                return wa.k_2.a;
            }
            default: {
                final Button button = (Button)o;
                button.getClass();
                final SymbolEditorDialog editor = this.owner;
                final PopupMenu popupMenu = new PopupMenu(editor.getContext(), button);
                // The first entry is disabled at index 0. The second is enabled only while index
                // is below xa.l_2.Q(editor.symbols).
                popupMenu.getMenu().add("\u4e0a\u79fb").setEnabled(this.index > 0);
                popupMenu.getMenu().add("\u4e0b\u79fb").setEnabled(this.index < xa.l_2.Q(editor.symbols));
                // The listener tells the two entries apart by title, so the first entry's title
                // here must match the text it compares against.
                popupMenu.setOnMenuItemClickListener(new SymbolMoveMenuListener(editor, button, this.index));
                popupMenu.show();
                return wa.k_2.a;
            }
        }
    }
}
