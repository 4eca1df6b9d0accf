/*
 * Lets accessibility services move a symbol row up or down. Actions 8192 and 4096 are advertised
 * under the same index bounds as the popup menu. Performing either one calls moveSymbol with an
 * offset of -1 or +1 when canInteract accepts the view.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class SymbolMoveAccessibilityDelegate extends View.AccessibilityDelegate {
    public final int position;
    public final SymbolEditorDialog owner;

    public SymbolMoveAccessibilityDelegate(int position, SymbolEditorDialog owner) {
        this.position = position;
        this.owner = owner;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo info) {
        view.getClass();
        info.getClass();
        super.onInitializeAccessibilityNodeInfo(view, info);
        final int i = this.position;
        // Action 8192 is offered only above position 0. Action 4096 is offered only while position
        // is below xa.l_2.Q(owner.symbols).
        if (i > 0) {
            info.addAction(new AccessibilityNodeInfo.AccessibilityAction(8192, (CharSequence)"\u4e0a\u79fb"));
        }
        if (i < xa.l_2.Q(this.owner.symbols)) {
            info.addAction(new AccessibilityNodeInfo.AccessibilityAction(4096, (CharSequence)"\u4e0b\u79fb"));
        }
    }

    @Override // android.view.View.AccessibilityDelegate
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        view.getClass();
        final Integer[] moveActions = new Integer[] { 8192, 4096 };
        // Both move ids return true even when canInteract refuses, so they never reach the default
        // handler; every other id goes to super.
        if (xa.i_2.Y(moveActions).contains(i)) {
            final SymbolEditorDialog editor = this.owner;
            if (editor.canInteract(view)) {
                int offset;
                // For example, from position 3, action 8192 moves the symbol to 2 and action 4096
                // moves it to 4.
                if (i == 8192) {
                    offset = -1;
                } else {
                    offset = 1;
                }
                final int from = this.position;
                editor.moveSymbol(from, from + offset);
            }
            return true;
        }
        return super.performAccessibilityAction(view, i, bundle);
    }
}
