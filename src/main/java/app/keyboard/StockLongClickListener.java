/*
 * Decides on a long press whether to commit a fixed label through the bar's colorScheme. It reads
 * three shared boolean holders and one shared long holder, all owned by the creator. After a
 * press, pendingFlag mirrors selectedFlag. The press is always reported as consumed.
 */
package app.keyboard;

import android.view.View;
import android.widget.Button;

public final class StockLongClickListener implements View.OnLongClickListener {
    public final kb.o_2 lastSeen;
    public final long stockId;
    public final CandidateBar presenter;
    public final kb.l_2 pendingFlag;
    public final String label;
    public final Button button;
    public final kb.l_2 favoriteFlag;
    public final kb.l_2 selectedFlag;

    public StockLongClickListener(CandidateBar candidateBar, Button button, long j, kb.l_2 boolHolder, kb.l_2 boolHolder2, kb.o_2 touchState, kb.l_2 boolHolder3, String str) {
        this.presenter = candidateBar;
        this.button = button;
        this.stockId = j;
        this.selectedFlag = boolHolder;
        this.favoriteFlag = boolHolder2;
        this.lastSeen = touchState;
        this.pendingFlag = boolHolder3;
        this.label = str;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        boolean z = false;
        String str = this.label;
        CandidateBar candidateBar = this.presenter;
        kb.o_2 touchState = this.lastSeen;
        kb.l_2 boolHolder = this.pendingFlag;
        kb.l_2 boolHolder2 = this.selectedFlag;
        long j = this.stockId;
        Button button = this.button;
        kb.l_2 boolHolder3 = this.favoriteFlag;
        button.getClass();
        // A commit is possible only when the bar accepts this button for stockId. In that case it
        // commits if the item is not selected. It also commits when the item is selected but not a
        // favorite, and the last-seen id is positive and equals the active candidate. Example:
        // selected, not favorite, lastSeen 7, active 7 commits; with lastSeen 0 it does not.
        if (candidateBar.isViewEligible(button, j)) {
            if (!boolHolder2.a) {
                z = true;
            } else if (!boolHolder3.a) {
                long j2 = touchState.a;
                if (j2 > 0 && j2 == candidateBar.getActiveCandidateId()) {
                    z = true;
                }
            }
        }
        // This runs on every long press, eligible or not, and before any commit.
        boolHolder.a = boolHolder2.a;
        if (z) {
            candidateBar.colorScheme.commitText(str);
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
