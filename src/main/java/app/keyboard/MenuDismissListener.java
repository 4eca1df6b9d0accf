/*
 * Dismiss handler that ties a popup menu to the candidate bar that showed it.
 */
package app.keyboard;

import android.widget.PopupMenu;

public final class MenuDismissListener implements PopupMenu.OnDismissListener {
    public final CandidateBar host;
    public final PopupMenu menu;

    public MenuDismissListener(CandidateBar candidateBar, PopupMenu popupMenu) {
        this.host = candidateBar;
        this.menu = popupMenu;
    }

    @Override // android.widget.PopupMenu.OnDismissListener
    public final void onDismiss(PopupMenu popupMenu) {
        PopupMenu shownMenu = this.menu;
        CandidateBar candidateBar = this.host;
        // Acts only if the bar still holds this menu. Dismissing an older, replaced menu therefore
        // neither clears the newer one nor fires actionListener.
        if (candidateBar.overflowMenu == shownMenu) {
            candidateBar.overflowMenu = null;
            jb.a_2 action = candidateBar.actionListener;
            if (action != null) {
                action.b();
            }
        }
    }
}
