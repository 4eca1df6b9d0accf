package app.core;

import android.content.ClipData;
import android.view.View;
import android.widget.Button;

/**
 * Long press on a symbol's move handle: starts dragging its row; the list's drag listener
 * (ActionButton) moves the symbol where it is dropped. kind is the caller's (0).
 */
public final class DetailRequest implements View.OnLongClickListener {
    public final SymbolEditorDialog editor;
    public final Button handle;
    public final int index;
    public final int kind;

    public DetailRequest(SymbolEditorDialog editor, Button handle, int index, int kind) {
        this.editor = editor;
        this.handle = handle;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (!editor.canInteract(handle)) {
            return false;
        }
        View row = handle.getParent() instanceof View ? (View) handle.getParent() : handle;
        return handle.startDragAndDrop(ClipData.newPlainText("symbol", String.valueOf(index)), new View.DragShadowBuilder(row),
                Integer.valueOf(index), 0);
    }
}
