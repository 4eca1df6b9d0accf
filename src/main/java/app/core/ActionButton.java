package app.core;

import android.view.DragEvent;
import android.view.View;

/**
 * Drop target of the symbol list: a row dragged by its handle (DetailRequest) moves to the row
 * under the drop point. kind is the caller's (0).
 */
public final class ActionButton implements View.OnDragListener {
    public final int kind;
    public final SymbolEditorDialog editor;

    public ActionButton(int kind, SymbolEditorDialog editor) {
        this.kind = kind;
        this.editor = editor;
    }

    @Override
    public final boolean onDrag(View view, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                return event.getLocalState() instanceof Integer;
            case DragEvent.ACTION_DROP: {
                if (!(event.getLocalState() instanceof Integer) || editor.busy) {
                    return false;
                }
                int from = ((Integer) event.getLocalState()).intValue();
                // The drop point in the list's own coordinates: the scroll view scrolls the list.
                float y = event.getY() + editor.scrollView.getScrollY() - editor.listLayout.getTop();
                int count = editor.listLayout.getChildCount();
                int to = count - 1;
                for (int i = 0; i < count; i++) {
                    if (y < editor.listLayout.getChildAt(i).getBottom()) {
                        to = i;
                        break;
                    }
                }
                if (to >= 0 && to < editor.symbols.size() && to != from) {
                    editor.moveSymbol(from, to);
                }
                return true;
            }
            default:
                return true;
        }
    }
}
