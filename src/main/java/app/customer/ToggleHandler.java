/*
 * Runs a no-argument action bound to a row and an integer id. For the sale document view, it
 * toggles the id in the expanded-row set and re-renders the details. For the candidate bar, it
 * sends the id either as committed text or as a key press.
 */
package app.customer;

import android.widget.LinearLayout;

import app.keyboard.CandidateBar;
import app.keyboard.InputEventListener;

import java.util.Set;

public final class ToggleHandler extends kb.j_2 implements jb.a_2 {
    public final int $r8$classId;
    public final LinearLayout $row;
    public final boolean $expanded;
    public final int $id;

    public ToggleHandler(boolean z, LinearLayout linearLayout, int i, int i2) {
        super(0);
        this.$r8$classId = i2;
        this.$expanded = z;
        this.$row = linearLayout;
        this.$id = i;
    }

    @Override
    public final Object b() {
        wa.k_2 unit = wa.k_2.a;
        boolean z = this.$expanded;
        int i = this.$id;
        switch (this.$r8$classId) {
            case 0:
                SaleDocumentView saleDocumentView = (SaleDocumentView) this.$row;
                Set expandedRows = saleDocumentView.expandedRows;
                Integer valueOf = Integer.valueOf(i);
                // $expanded true means the row is open, so its id is removed to collapse it; false
                // adds the id.
                if (z) {
                    expandedRows.remove(valueOf);
                } else {
                    expandedRows.add(valueOf);
                }
                saleDocumentView.renderDetails();
                return unit;
            default:
                InputEventListener inputEventListener = ((CandidateBar) this.$row).colorScheme;
                if (z) {
                    inputEventListener.commitText(String.valueOf(i));
                } else {
                    // Id 1 is sent as an apostrophe key; any other id is sent as its decimal
                    // digits, so 3 becomes "3".
                    inputEventListener.onKeyPressed(i == 1 ? "'" : String.valueOf(i));
                }
                return unit;
        }
    }
}
