/*
 * Handles a pick from the candidate bar's overflow PopupMenu by committing the chosen item's title
 * as text through the bar's colorScheme. The constructor captures the popup, the bar's detach
 * count, the active candidate id and the compose cursor. onMenuItemClick commits only if all of
 * these still match and the anchor is attached and shown.
 */
package app.keyboard;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

public final class MenuClickListener implements PopupMenu.OnMenuItemClickListener {

    public final long expectedDetachCount;

    public final long expectedCandidateId;

    public final CandidateBar candidateBar;

    public final PopupMenu popupMenu;

    public final View anchor;

    public final long expectedCursor;

    public MenuClickListener(CandidateBar candidateBar, PopupMenu popupMenu, long detachCount, long candidateId, long cursor, View anchor) {
        this.candidateBar = candidateBar;
        this.popupMenu = popupMenu;
        this.expectedDetachCount = detachCount;
        this.expectedCandidateId = candidateId;
        this.expectedCursor = cursor;
        this.anchor = anchor;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        CandidateBar candidateBar = this.candidateBar;
        // Ignore clicks from a stale menu or after the bar state has moved on.
        if (candidateBar.overflowMenu != this.popupMenu || this.expectedDetachCount != candidateBar.detachCount || this.expectedCandidateId <= 0 || this.expectedCandidateId != candidateBar.getActiveCandidateId() || this.expectedCursor != candidateBar.composeCursor || !this.anchor.isAttachedToWindow() || !this.anchor.isShown()) {
            // Both paths return true, so the click is marked handled and a stale pick is silently
            // dropped. A captured candidate id of zero or less never commits.
            return true;
        }
        this.candidateBar.colorScheme.commitText(String.valueOf(menuItem.getTitle()));
        return true;
    }
}
