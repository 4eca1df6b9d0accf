/*
 * Implements a one-argument callback whose meaning depends on kind, and each case reads or changes
 * state on the shared CandidateBar owner. Cases 1 and 2 together manage owner.compositionState:
 * case 1 installs a new state and cancels the old one, and case 2 clears the field only if it
 * still holds the state passed in. Cases 3 and 5 set up a key, cases 4 and default commit text,
 * and case 6 stores the keyboard mode.
 */
package app.keyboard;

import android.widget.Button;

import java.util.List;

public final class KeyboardCallback extends kb.j_2 implements jb.l_2 {
    public final int kind;
    public final CandidateBar owner;

    public KeyboardCallback(CandidateBar owner, int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object a(Object arg) {
        switch (this.kind) {
            case 0:
                return this.owner.colorScheme.resolve(arg);
            case 1: {
                // A replaced state is cancelled before the new one is stored. For example, with A
                // stored, passing B calls A.cancel(true) and leaves B in the field.
                SwipeTouchListener2 newState = (SwipeTouchListener2) arg;
                CandidateBar candidateBar1 = this.owner;
                SwipeTouchListener2 previousState = candidateBar1.compositionState;
                if (previousState != null) {
                    previousState.cancel(true);
                }
                candidateBar1.compositionState = newState;
                return wa.k_2.a;
            }
            case 2: {
                SwipeTouchListener2 state = (SwipeTouchListener2) arg;
                CandidateBar candidateBar2 = this.owner;
                // The comparison is by identity. If A finishes after B has replaced it, passing A
                // here leaves B in place.
                if (candidateBar2.compositionState == state) {
                    candidateBar2.compositionState = null;
                }
                return wa.k_2.a;
            }
            case 3: {
                Button button1 = (Button) arg;
                // Cases 3 and 5 differ only in the description: this one is fixed, while case 5
                // puts the button's own text in front of the same suffix.
                button1.setContentDescription("！；上滑输入 0；长按零选项");
                // Buttons that are not a LegendButton still get the description and the touch
                // listeners, but no alternative legend.
                LegendButton legendButton = button1 instanceof LegendButton ? (LegendButton) button1 : null;
                if (legendButton != null) {
                    legendButton.setAlternativeLegend("0");
                }
                List alternativeLegend = xa.l_2.R(new String[]{"⁰", "₀"});
                CandidateBar.bindKeyTouchListeners(this.owner, button1, alternativeLegend, null, null, 12);
                return wa.k_2.a;
            }
            case 4: {
                // The number is committed as its decimal text, so 7 becomes "7". A non-integer
                // Number is cut down by intValue first, so 7.9 also gives "7".
                int letter = ((Number) arg).intValue();
                this.owner.colorScheme.commitText(String.valueOf(letter));
                return wa.k_2.a;
            }
            case 5: {
                Button button2 = (Button) arg;
                button2.setContentDescription(button2.getText() + "；上滑输入 0；长按零选项");
                LegendButton legendButton2 = button2 instanceof LegendButton ? (LegendButton) button2 : null;
                if (legendButton2 != null) {
                    legendButton2.setAlternativeLegend("0");
                }
                List alternativeLegend2 = xa.l_2.R(new String[]{"⁰", "₀"});
                CandidateBar.bindKeyTouchListeners(this.owner, button2, alternativeLegend2, null, null, 12);
                return wa.k_2.a;
            }
            case 6: {
                int modeValue = ((Number) arg).intValue();
                this.owner.keyboardMode = modeValue;
                return wa.k_2.a;
            }
            default: {
                String text = (String) arg;
                CandidateBar candidateBar = this.owner;
                // The text is committed together with the active candidate id and compose cursor
                // as they are at call time.
                candidateBar.colorScheme.commitCandidate(text, candidateBar.getActiveCandidateId(), candidateBar.composeCursor);
                return wa.k_2.a;
            }
        }
    }
}
