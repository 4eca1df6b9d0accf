/*
 * Implements one two-argument callback for a CandidateBar, with `kind` choosing among four jobs:
 * selecting an item at an index, toggling an item on or off, wiring a digit key, or creating a key
 * for a label and action. Every branch works on the same owner bar.
 */
package app.keyboard;

import android.widget.Button;

/**
 * super(2) records an arity of two, matching the two arguments of g.
 */
public final class BindingAction extends kb.j_2 implements jb.p_2 {
    public final int kind;
    public final CandidateBar owner;

    public BindingAction(CandidateBar candidateBar, int i) {
        super(2);
        this.kind = i;
        this.owner = candidateBar;
    }

    @Override // jb.p_2
    public final Object g(Object obj, Object obj2) {
        // Kinds 0, 1 and 2 are chosen by number; any other kind falls through to key creation.
        switch (this.kind) {
            case 0:
                int intValue = ((Number) obj2).intValue();
                obj.getClass();
                // obj2 is the index and obj the item; a non-Number obj2 fails the cast with a
                // ClassCastException.
                this.owner.colorScheme.selectItem(intValue, obj);
                return wa.k_2.a;
            case 1:
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                obj.getClass();
                this.owner.colorScheme.toggleItem(obj, booleanValue);
                return wa.k_2.a;
            case 2:
                Button button = (Button) obj;
                int intValue2 = ((Number) obj2).intValue();
                button.getClass();
                LegendButton legendButton = null;
                // Only LegendButton instances get the digit as a secondary legend; plain Buttons
                // still get the touch listeners below.
                if (button instanceof LegendButton) {
                    legendButton = (LegendButton) button;
                }
                if (legendButton != null) {
                    legendButton.setAlternativeLegend(String.valueOf(intValue2));
                }
                // The key gets the letters SymbolTables maps to this digit, with the digit itself
                // boxed as its value; 20 is the flag mask passed through to bindKeyTouchListeners.
                CandidateBar.bindKeyTouchListeners(this.owner, button, SymbolTables.lettersForDigit(intValue2), null, Integer.valueOf(intValue2), 20);
                return wa.k_2.a;
            default:
                String str = (String) obj;
                jb.a_2 action = (jb.a_2) obj2;
                str.getClass();
                action.getClass();
                CandidateBar candidateBar = this.owner;
                // Builds a key in the bar's key colour at text size 14 that runs `action`; 24 is
                // the flag mask passed to createKey, and the new key is the result.
                return CandidateBar.createKey(candidateBar, str, candidateBar.keyColor, 14.0f, false, false, true, action, 24);
        }
    }
}
